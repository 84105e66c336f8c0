/*
 * Help screen: it shows the help layout in the app's fonts, plays the shared music only while in
 * front, and its menu button opens the main screen.
 */
package com.obnelia.matatron;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class MatatronHelp extends Activity {
    private SoundMedia soundMedia_ = SoundMedia.getInstance();

	@Override
	public void onResume() {
		super.onResume();
		soundMedia_.startMusic();
	}

	@Override
	public void onPause() {
		super.onPause();
		soundMedia_.stopMusic();
	}

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
		GeneralSupport.changeFonts(this, (ViewGroup)findViewById(R.id.vRoot));
    }
    
	public void onButtonClick(View view) {
		Intent intent;
        soundMedia_.playSound(SoundMedia.SOUND_CLICK);
		switch (view.getId()) {
		case R.id.vMenu:
			// No finish() precedes this start, unlike the menu buttons of the level and result
			// screens.
			intent = new Intent(this, MatatronMain.class);
			startActivity(intent);
			break;
		}
	}
}
