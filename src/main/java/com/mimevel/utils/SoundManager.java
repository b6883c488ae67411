/*
 * Plays short sound effects from raw resources that are looked up by name at call time. Each play
 * method creates a new MediaPlayer, stores it in the shared player field, starts it, and releases
 * it when playback ends.
 */
package com.mimevel.utils;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundManager {

    private static SoundManager instance;
    /**
     * Refers only to the most recently started player; a new call replaces the reference without
     * stopping earlier ones.
     */
    static MediaPlayer player;

    public static Boolean sound = true;

    /**
     * Creates the instance on first call and returns that same one afterwards.
     */
    public static SoundManager getInstance() {

        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    public static void wonSound (Context ctx) {
        int id = ctx.getResources().getIdentifier("winner", "raw", ctx.getPackageName());
        player = MediaPlayer.create(ctx, id);
        // Releasing on completion frees each one-shot player's resources once its clip finishes.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    public static void loseSound (Context ctx) {
        int id = ctx.getResources().getIdentifier("wrong", "raw", ctx.getPackageName());
        player = MediaPlayer.create(ctx, id);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    public static void clickOnSound(Context ctx){
        int id = ctx.getResources().getIdentifier("click_on", "raw", ctx.getPackageName());
        player = MediaPlayer.create(ctx, id);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

}
