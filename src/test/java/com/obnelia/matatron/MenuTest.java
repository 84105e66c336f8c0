package com.obnelia.matatron;

import static com.obnelia.matatron.MatatronStart.launch;
import static com.obnelia.matatron.MatatronStart.screens;
import static com.obnelia.matatron.MatatronStart.tap;
import static com.obnelia.matatron.MatatronStart.top;
import static com.obnelia.matatron.Player.settings;
import static com.obnelia.matatron.Player.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
  private static int background(int id)
  {
    return shadowOf(top().findViewById(id).getBackground()).getCreatedFromResId();
  }

  @Test
  public void soundAndMusicSwitchAndHoldAtTheNextStart() throws Exception
  {
    launch();
    tap(R.id.vSound);
    tap(R.id.vMusic);
    assertFalse(SoundMedia.getInstance().isSoundEnabled());
    assertFalse(SoundMedia.getInstance().isMusicEnabled());
    assertFalse(settings().getBoolean("isSoundEnabled", true));
    assertFalse(settings().getBoolean("isMusicEnabled", true));

    launch();
    assertEquals(R.drawable.main_soundoff, background(R.id.vSound));
    assertEquals(R.drawable.main_musicoff, background(R.id.vMusic));
    tap(R.id.vSound);
    tap(R.id.vMusic);
    assertTrue(SoundMedia.getInstance().isSoundEnabled());
    assertTrue(SoundMedia.getInstance().isMusicEnabled());
    assertEquals(R.drawable.main_soundon, background(R.id.vSound));
    assertEquals(R.drawable.main_musicon, background(R.id.vMusic));
    assertTrue(settings().getBoolean("isMusicEnabled", false));
  }

  @Test
  public void exitPromptClosesTheMenuOnlyOnProceed() throws Exception
  {
    launch();
    tap(R.id.vClose);
    assertEquals("Do you wish to close Matatron?", text(R.id.vMessage));
    tap(R.id.vClose);
    assertTrue(top() instanceof MatatronMain);
    tap(R.id.vClose);
    tap(R.id.vProceed);
    assertTrue(screens.isEmpty());
  }

  @Test
  public void helpOpensAndGoesBackToTheMenu() throws Exception
  {
    launch();
    tap(R.id.vHelp);
    assertTrue(top() instanceof MatatronHelp);
    tap(R.id.vMenu);
    assertTrue(top() instanceof MatatronMain);
  }
}
