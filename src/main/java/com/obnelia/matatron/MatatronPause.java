/*
 * A pause screen shown between puzzles. It shows the score so far, formatted by
 * GeneralSupport.scoreToTime. Menu goes to MatatronLevels when activeLevel is above 0 and to
 * MatatronMain otherwise. Continue passes the incoming extras unchanged to MatatronPrepare, so the
 * run resumes with the same state.
 */
package com.obnelia.matatron;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MatatronPause extends Activity
{
  private SoundMedia soundMedia_;
  private int activeLevel_;

  // initialization

  public MatatronPause()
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
    setContentView(R.layout.pause);
    GeneralSupport.changeFonts(this, (ViewGroup) findViewById(R.id.vRoot));

    // get initialization parameters
    Bundle extras = getIntent().getExtras();
    int currentScore = 0;
    int puzzleCounter = 1;
    // With no extras at all activeLevel is 1, but with extras that lack the key it is 0. So a bare
    // launch takes the Levels path on Menu.
    int activeLevel = 1;
    if (extras != null) {
      currentScore = extras.getInt("currentScore", 0);
      puzzleCounter = extras.getInt("puzzleCounter", 1);
      activeLevel = extras.getInt("activeLevel", 0);
    }
    activeLevel_ = activeLevel;

    // print out their score
    TextView mScore = (TextView) findViewById(R.id.vScore);
    // puzzleCounter is the number of the next puzzle, so puzzleCounter - 1 puzzles are done; a
    // counter of 4 gives 3.
    mScore.setText(GeneralSupport.scoreToTime(currentScore, puzzleCounter - 1));
  }


  // event handling

  public void onButtonClick(View view)
  {
    soundMedia_.playSound(SoundMedia.SOUND_CLICK);

    switch (view.getId())
    {
      case R.id.vMenu:
        Intent menu;
        if (activeLevel_ > 0) {
          menu = new Intent(this, MatatronLevels.class);
          // putExtras(Intent) copies all extras of the incoming intent, so the Levels screen gets
          // the same run state.
          menu.putExtras(getIntent());
        }
        else {
          menu = new Intent(this, MatatronMain.class);
        }
        finish();
        startActivity(menu);
        break;
      case R.id.vContinue:
        Intent prepare = new Intent(this, MatatronPrepare.class);
        prepare.putExtras(getIntent());
        finish();
        startActivity(prepare);
        break;
    }
  }
}
