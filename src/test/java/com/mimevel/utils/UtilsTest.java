/*
 * Tests three static utilities. SavingManager round-trips the static sound flag through shared
 * preferences, SoundManager chooses a raw resource and releases its players, and NetworkManager
 * checks connectivity. SoundManager keeps its flag and current player in static fields, so that
 * state carries from one test to the next unless it is reset.
 */
package com.mimevel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void soundOn() {
        // sound is static and outlives each test, so it is switched back on after every test
        // whatever value the test left.
        SoundManager.sound = true;
    }

    @Test
    public void savingManagerRestoresTheSoundFlagItWrote() {
        SavingManager.getInstance().readSharePerferences(ctx);
        // Reading with nothing written yet must leave sound on.
        assertTrue(SoundManager.sound);

        SoundManager.sound = false;
        SavingManager.getInstance().writeSharePerferences(ctx);
        // The flag is set back to true before reading, so a false value can only have come from
        // storage.
        SoundManager.sound = true;
        SavingManager.getInstance().readSharePerferences(ctx);
        assertFalse(SoundManager.sound);
    }

    @Test
    public void savingManagerWritesLevelsStepsAndAudioUnderTheKeysGiven() {
        // Arguments alternate key and value, and each value must be stored under its key with its
        // own type: two ints and a boolean.
        SavingManager.getInstance().writeSharePerferences(ctx, "levels", 3, "steps", 12, "audio", false);
        SharedPreferences pref = ctx.getSharedPreferences(SavingManager.MY_PREF, Context.MODE_PRIVATE);
        assertEquals(3, pref.getInt("levels", 0));
        assertEquals(12, pref.getInt("steps", 0));
        assertFalse(pref.getBoolean("audio", true));
    }

    private int played() {
        ShadowMediaPlayer player = shadowOf(SoundManager.player);
        // Each sound must have reached STARTED; its source resource id then shows which sound was
        // chosen.
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        return player.getSourceResId();
    }

    @Test
    public void soundManagerPlaysEachSoundFromItsOwnResource() {
        // Every media source is given a 100 ms duration with no preparation delay, so playback can
        // finish once the looper is advanced.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        SoundManager.wonSound(ctx);
        assertEquals(com.belvinor.curtains.design.R.raw.winner, played());
        SoundManager.loseSound(ctx);
        assertEquals(com.belvinor.curtains.design.R.raw.wrong, played());
        SoundManager.clickOnSound(ctx);
        assertEquals(com.belvinor.curtains.design.R.raw.click_on, played());
    }

    @Test
    public void soundManagerReleasesEachPlayerWhenItsSoundEnds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        SoundManager.clickOnSound(ctx);
        MediaPlayer first = SoundManager.player;
        SoundManager.clickOnSound(ctx);
        // Advancing by the full 100 ms lets both sounds complete. Both players must then be
        // released, including the first, which the second call had already replaced in
        // SoundManager.player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(SoundManager.player).getState());
    }

    @Test
    public void networkCountsOnlyWhenAConnectedOneIsActive() {
        // The default test environment starts with a connected active network.
        assertTrue(NetworkManager.isNetworkAvailable(ctx));
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network that is still CONNECTING must count as unavailable, and so must no
        // active network at all.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(NetworkManager.isNetworkAvailable(ctx));
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(NetworkManager.isNetworkAvailable(ctx));
    }
}
