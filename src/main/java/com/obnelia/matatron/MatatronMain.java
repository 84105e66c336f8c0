/*
 * The main menu of the game. On create it applies the saved sound and music choices to SoundMedia
 * and asks the server for the user's coins. If its intent carries runChallenges above 0, as the
 * notification built by MatatronNotifier does, it opens the challenge screen at once. Buttons open
 * the other screens or flip sound and music, storing each new state in the MatatronSettings
 * preferences. A static count of live menu instances drives appActive, which the notifier reads.
 */
package com.obnelia.matatron;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class MatatronMain extends Activity
{
  /**
   * True from the first menu's onCreate until the last one's onDestroy; MatatronNotifier checks
   * it before posting.
   */
  public static boolean appActive;
  /**
   * Counts menu instances created and not yet destroyed; it is static, so every instance shares
   * it. With two menus open it is 2, and destroying one leaves 1, so appActive stays true.
   */
  private static int menus_;
  private SharedPreferences settings_;
  private SoundMedia soundMedia_;

  // initialization

  public MatatronMain()
  {
    soundMedia_ = SoundMedia.getInstance();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);
    // A missing isSoundEnabled or isMusicEnabled key reads as true below, so on a first run both
    // sound and music are on.
    settings_ = getSharedPreferences("MatatronSettings", MODE_PRIVATE);
    GeneralSupport.changeFonts(this, (ViewGroup) findViewById(R.id.vRoot));

    menus_++;
    appActive = true;
    // SoundMedia gets this activity before the stored preferences are applied to it, and music
    // starts only when music is enabled.
    soundMedia_.initialize(this);
    if (!settings_.getBoolean("isSoundEnabled", true))
    {
      ((Button) findViewById(R.id.vSound)).setBackgroundResource(R.drawable.main_soundoff);
      soundMedia_.disableSound();
    }
    if (!settings_.getBoolean("isMusicEnabled", true))
    {
      ((Button) findViewById(R.id.vMusic)).setBackgroundResource(R.drawable.main_musicoff);
      soundMedia_.disableMusic();
    }
    else
    {
      soundMedia_.startMusic();
    }

    // A launch without extras or with runChallenges 0 shows only the menu.
    Bundle extras = getIntent().getExtras();
    int runChallenges = 0;
    if (extras != null) {
      runChallenges = extras.getInt("runChallenges", 0);
    }
    if (runChallenges > 0) {
      Intent menu = new Intent(this, MatatronChallenge.class);
      startActivity(menu);
    }

    // The user is identified by the value from GeneralSupport.getIdentifier.
    GeneralSupport.getUri("getcoins&user=" + GeneralSupport.getIdentifier(this), this);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Music starts on resume and stops on pause, so it plays only while this screen is in front.
    soundMedia_.startMusic();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    soundMedia_.stopMusic();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    soundMedia_.stopMusic();
    // Pre-decrement, then compare: when the last menu is destroyed the count reaches 0 and
    // appActive becomes false.
    appActive = --menus_ > 0;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Result code PROCEED_EXIT from the screen opened by vClose ends this activity as well; other
    // codes keep the menu open.
    if (resultCode == MatatronError.PROCEED_EXIT)
    {
      finish();
    }
  }


  // event handling

  public void onButtonClick(View view)
  {
    soundMedia_.playSound(SoundMedia.SOUND_CLICK);

    // The editor is made and committed on every click; only the sound and music cases put a value,
    // so other buttons commit no change.
    SharedPreferences.Editor editor = settings_.edit();
    switch (view.getId())
    {
      case R.id.vClose:
        Intent error = new Intent(this, MatatronError.class);
        Bundle bundle = new Bundle();
        bundle.putInt("action", MatatronError.PROCEED_EXIT);
        error.putExtras(bundle);
        // Request code 1 is not checked on return; onActivityResult looks only at the result code.
        startActivityForResult(error, 1);
        break;
      case R.id.vPlay:
        Intent menu = new Intent(this, MatatronLevels.class);
        startActivity(menu);
        break;
      case R.id.vMarathon:
        Intent marathon = new Intent(this, MatatronMarathon.class);
        startActivity(marathon);
        break;
      case R.id.vChallenge:
        Intent challenge = new Intent(this, MatatronChallenge.class);
        startActivity(challenge);
        break;
      case R.id.vHelp:
        Intent help = new Intent(this, MatatronHelp.class);
        startActivity(help);
        break;
      case R.id.vSound:
        // The toggle reads the live state from SoundMedia, not from preferences, flips it, then
        // stores whatever SoundMedia reports afterwards.
        if (soundMedia_.isSoundEnabled())
        {
          view.setBackgroundResource(R.drawable.main_soundoff);
          soundMedia_.disableSound();
        }
        else
        {
          view.setBackgroundResource(R.drawable.main_soundon);
          soundMedia_.enableSound();
        }
        editor.putBoolean("isSoundEnabled", soundMedia_.isSoundEnabled());
        break;
      case R.id.vMusic:
        if (soundMedia_.isMusicEnabled())
        {
          view.setBackgroundResource(R.drawable.main_musicoff);
          soundMedia_.disableMusic();
        }
        else
        {
          view.setBackgroundResource(R.drawable.main_musicon);
          soundMedia_.enableMusic();
        }
        editor.putBoolean("isMusicEnabled", soundMedia_.isMusicEnabled());
        break;
    }
    editor.commit();
  }
}
