/*
 * The difficulty chooser for marathon mode. Each difficulty button opens MatatronPrepare with
 * activeLevel set to a LevelData difficulty constant, and Menu reopens the main menu. Music
 * follows the resume and pause callbacks, and the screen finishes itself before it starts the next
 * one.
 */
package com.obnelia.matatron;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class MatatronMarathon extends Activity
{
  private SoundMedia soundMedia_;

  // initialization

  public MatatronMarathon()
  {
    soundMedia_ = SoundMedia.getInstance();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    soundMedia_.startMusic();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    soundMedia_.stopMusic();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.marathon);
    GeneralSupport.changeFonts(this, (ViewGroup) findViewById(R.id.vRoot));
  }


  // event handling

  public void onButtonClick(View view)
  {
    soundMedia_.playSound(SoundMedia.SOUND_CLICK);

    // vMenu is handled first, and every other button falls to the default branch, which starts a
    // run.
    switch (view.getId())
    {
      case R.id.vMenu:
        Intent menu = new Intent(this, MatatronMain.class);
        finish();
        startActivity(menu);
        break;
      default:
        Intent marathon = new Intent(this, MatatronPrepare.class);
        Bundle bundle = new Bundle();
        // If an id matches none of these cases, the bundle stays empty, so MatatronPrepare gets no
        // activeLevel extra.
        switch (view.getId())
        {
          case R.id.vEasy:
            bundle.putInt("activeLevel", LevelData.DIFFICULTY_EASY);
            break;
          case R.id.vMedium:
            bundle.putInt("activeLevel", LevelData.DIFFICULTY_MEDIUM);
            break;
          case R.id.vHard:
            bundle.putInt("activeLevel", LevelData.DIFFICULTY_HARD);
            break;
          case R.id.vInsane:
            bundle.putInt("activeLevel", LevelData.DIFFICULTY_INSANE);
            break;
        }
        marathon.putExtras(bundle);
        // finish comes before startActivity, so this chooser is not left under the run it starts.
        finish();
        startActivity(marathon);
        break;
    }
  }
}
