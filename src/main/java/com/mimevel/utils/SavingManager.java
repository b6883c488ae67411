/*
 * Persists app settings in the private "MyPreferences" SharedPreferences store through one lazily
 * created shared instance. The sound flag moves both ways: reading loads the stored flag into
 * SoundManager.sound, and the context-only write saves it back.
 */
package com.mimevel.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SavingManager {

    public static final String MY_PREF = "MyPreferences";
    private static SavingManager instance;

    /**
     * Builds the instance on the first call and returns that same object afterwards.
     */
    public static SavingManager getInstance() {

        if (instance == null) {
            instance = new SavingManager();
        }
        return instance;
    }

    public void writeSharePerferences(Context ctx, String levelsKey, int levelsValue,
                                      String stepsKey, int stepsValue,
                                      String audioKey, Boolean audioValue) {
        SharedPreferences pref = ctx.getSharedPreferences(MY_PREF, ctx.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(levelsKey, levelsValue);
        editor.putInt(stepsKey, stepsValue);
        // A null audioValue throws when unboxed for putBoolean.
        editor.putBoolean(audioKey, audioValue);
        // commit writes synchronously before returning.
        editor.commit();
    }

    public void readSharePerferences(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences(MY_PREF, ctx.MODE_PRIVATE);
        if (pref != null) {
            // Falls back to true when no "sound" entry has been saved.
            SoundManager.sound = pref.getBoolean("sound", true);
        }

    }

    public void writeSharePerferences(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences(MY_PREF, ctx.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("sound", SoundManager.sound);
        editor.commit();
    }

}
