/*
 * Shows a single message chosen by the integer "action" extra and closes on either button. Only a
 * proceed tap under PROCEED_EXIT sets a result code, so the launching screen can tell a confirmed
 * exit from a plain close; an unknown or missing action leaves the layout's own message text.
 */
package com.obnelia.matatron;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MatatronError extends Activity {
	
	private SoundMedia soundMedia_ = SoundMedia.getInstance();

	/**
	 * Kept from onCreate so onButtonClick knows which case is being shown.
	 */
	private int action_;
	
	/**
	 * Callers pass these values as the "action" extra, for example MatatronChallenge sends
	 * PROCEED_NONICK.
	 */
	public static final int PROCEED_EXIT = 1;
	public static final int PROCEED_NOINTERNET = 2;
	public static final int PROCEED_NOCOINS = 3;
	public static final int PROCEED_COINS_BONUS = 4;
	public static final int PROCEED_NONICK = 5;
	
	public void onResume() {
		super.onResume();
		soundMedia_.startMusic();
	}

	public void onPause() {
		super.onPause();
		soundMedia_.stopMusic();
	}
	
	public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.error);
        GeneralSupport.changeFonts(this,(ViewGroup)(this.findViewById(R.id.vRoot)));
        
        // Missing extras leave 0, which matches no case.
        int action = 0;
        Bundle extras =  this.getIntent().getExtras();
        if(extras != null) {
            action = extras.getInt("action", 0);
        }
        action_ = action;
        
        TextView mMessage = (TextView)findViewById(R.id.vMessage);
        switch(action_) {
        	case PROCEED_COINS_BONUS:
        		mMessage.setText("You've just earned 5 Coins. Come back every day to earn extra coins.");
        		break;
        	case PROCEED_NOCOINS:
        		mMessage.setText("You do not have enough coins.");
        		break;
        	case PROCEED_NONICK:
        		mMessage.setText("Before playing, please enter a nickname above.");
        		break;
        	case PROCEED_NOINTERNET:
        		mMessage.setText("You need to turn on internet connectivity to do that.");
        		break;
        	case PROCEED_EXIT:
        		mMessage.setText("Do you wish to close Matatron?");
        		break;
        }
        
	}
	
	public void onButtonClick(View target) {
    	
    	soundMedia_.playSound(SoundMedia.SOUND_CLICK);
    	
		switch(target.getId()) {
		case R.id.vProceed:
			// PROCEED_EXIT's value 1 equals Activity.RESULT_FIRST_USER; every other action
			// finishes without setting a result.
			switch(action_) {
			case PROCEED_EXIT:
				this.setResult(MatatronError.PROCEED_EXIT);
				break;
			}
			this.finish();
			break;
		case R.id.vClose:
			this.finish();
			break;
		}
	}
}
