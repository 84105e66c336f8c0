/*
 * Covers the main menu: the daily coin bonus at start, and sound and music switches that keep
 * their state at the next start. It also covers the exit prompt and the help screen. launch opens
 * the app, and startAgain opens it again so the tests can see what holds at a later start.
 */
package com.obnelia.matatron;

import static com.obnelia.matatron.MatatronStart.launch;
import static com.obnelia.matatron.MatatronStart.screens;
import static com.obnelia.matatron.MatatronStart.server;
import static com.obnelia.matatron.MatatronStart.startAgain;
import static com.obnelia.matatron.MatatronStart.tap;
import static com.obnelia.matatron.MatatronStart.top;
import static com.obnelia.matatron.Player.menu;
import static com.obnelia.matatron.Player.settings;
import static com.obnelia.matatron.Player.text;
import static com.obnelia.matatron.Player.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
  @Test
  public void startTakesTheServersCoinsAndTheDaysBonusOnce() throws Exception
  {
    // The local count of 3 does not stay: after the bonus of 5 the player holds 30.
    settings().edit().putInt("matatron_coins", 3).commit();
    launch();
    assertEquals("You've just earned 5 Coins. Come back every day to earn extra coins.", text(R.id.vMessage));
    assertEquals(30, GeneralSupport.getCoins(settings()));
    tap(R.id.vProceed);
    // This player's own bet of 10 is placed on the server. At the next start no bonus message
    // shows, and the count is 30 - 10 = 20.
    server.answer("creategame&user=" + user() + "&bet=10&people=2&priv=0&pass=1&level=1");
    startAgain();
    assertTrue(top() instanceof MatatronMain);
    assertEquals(20, GeneralSupport.getCoins(settings()));
  }

  private static int background(int id)
  {
    return shadowOf(top().findViewById(id).getBackground()).getCreatedFromResId();
  }

  @Test
  public void soundAndMusicSwitchAndHoldAtTheNextStart() throws Exception
  {
    menu();
    // The music player is read from the static field before music is turned off, so its state can
    // be checked afterwards.
    Field music = SoundMedia.class.getDeclaredField("mediaPlayer_");
    music.setAccessible(true);
    MediaPlayer playing = (MediaPlayer) music.get(null);
    tap(R.id.vSound);
    tap(R.id.vMusic);
    // the stopped music's player is released, not left open
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
    assertFalse(SoundMedia.getInstance().isSoundEnabled());
    assertFalse(SoundMedia.getInstance().isMusicEnabled());
    assertFalse(settings().getBoolean("isSoundEnabled", true));
    assertFalse(settings().getBoolean("isMusicEnabled", true));

    startAgain();
    // After the next start, both buttons show their off images.
    assertEquals(R.drawable.main_soundoff, background(R.id.vSound));
    assertEquals(R.drawable.main_musicoff, background(R.id.vMusic));
    tap(R.id.vSound);
    tap(R.id.vMusic);
    assertTrue(SoundMedia.getInstance().isSoundEnabled());
    assertTrue(SoundMedia.getInstance().isMusicEnabled());
    assertEquals(R.drawable.main_soundon, background(R.id.vSound));
    assertEquals(R.drawable.main_musicon, background(R.id.vMusic));
    // Turning music on again is saved as well.
    assertTrue(settings().getBoolean("isMusicEnabled", false));
  }

  @Test
  public void exitPromptClosesTheMenuOnlyOnProceed() throws Exception
  {
    menu();
    tap(R.id.vClose);
    assertEquals("Do you wish to close Matatron?", text(R.id.vMessage));
    // A second close dismisses the prompt and keeps the menu open.
    tap(R.id.vClose);
    assertTrue(top() instanceof MatatronMain);
    tap(R.id.vClose);
    tap(R.id.vProceed);
    // Proceed closes every screen.
    assertTrue(screens.isEmpty());
  }

  @Test
  public void helpOpensAndGoesBackToTheMenu() throws Exception
  {
    menu();
    tap(R.id.vHelp);
    assertTrue(top() instanceof MatatronHelp);
    tap(R.id.vMenu);
    assertTrue(top() instanceof MatatronMain);
  }
}
