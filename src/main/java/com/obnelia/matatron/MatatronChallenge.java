/*
 * Lists, creates and manages multiplayer bet challenges, sending each request to
 * GeneralSupport.getUri as a query string that carries the device identifier. onCreate builds
 * either the listing screen or, when launched with a positive "showCreate" extra, the creation
 * form, then shows the coin total and schedules the notifier alarm. Taps reach onButtonClick,
 * which dispatches on the view id. Incoming text is pipe-separated rows of comma-separated fields,
 * parsed by updateChallenges, showScores and startGame, each of which skips row 0. The saved
 * settings, the identifier and the bet filter are the state these methods share.
 */
package com.obnelia.matatron;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.tapfortap.TapForTap;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class MatatronChallenge extends Activity {
	
	/**
	 * One shared sound instance; music starts in onResume and stops in onPause, so it plays only
	 * while this screen is in front.
	 */
	private SoundMedia soundMedia_ = SoundMedia.getInstance();
	private SharedPreferences settings_;

	/**
	 * identifier_ is appended as "user=" to every request; betFilter_ is negative for "no filter",
	 * otherwise a bet amount that open challenges must equal exactly.
	 */
	private String identifier_;
	private int betFilter_;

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
        
        this.setContentView(R.layout.challenge);
        
        // The same private "MatatronSettings" store holds the saved nickname and is passed to
        // GeneralSupport for the coin total.
        settings_ = getSharedPreferences("MatatronSettings", 0);
        GeneralSupport.changeFonts(this,(ViewGroup)(this.findViewById(R.id.vRoot)));

        identifier_ = GeneralSupport.getIdentifier(this); 
        betFilter_ = -1;
        
		// TapForTap app ID
        TapForTap.initialize(this, "YOUR_TAPFORTAP_APP_ID");
        
		Bundle extras =  this.getIntent().getExtras();
        
        // Missing extras leave this at 0 and select the listing; vShowCreate launches a second
        // instance with 1, so the create form runs on top of the listing.
        int showCreate = 0;
        if(extras != null) {
            showCreate = extras.getInt("showCreate", 0);
        }
        
        if(showCreate > 0) {
        	showCreate();
        } else {
        	showChallenges();
        }
        
        //Display current coin total in menu
    	coinDisplay(GeneralSupport.getCoins(settings_));
        
    	// Initialize notifier
    	initNotifier();

    }
    
    /**
     * Plays the click sound, then dispatches on the tapped view's id. Per-row buttons use
     * GeneralSupport.getViewId(target, 2) as the challenge id, since updateChallenges gives each
     * row the challenge id as its view id.
     */
    public void onButtonClick(View target) {
    	
    	soundMedia_.playSound(SoundMedia.SOUND_CLICK);
    	
    	switch(target.getId()) {
    	case R.id.vChallenges:
    		// When this instance was opened by vShowCreate, finishing uncovers the listing beneath
    		// it.
    		this.finish();
    		break;
    	case R.id.vMenu:
    		Intent mMenu = new Intent(this,MatatronMain.class);
    		// Finishing first keeps this screen off the back stack, so Back from the main menu
    		// does not return here.
    		this.finish();
    		this.startActivity(mMenu);
    		break;
    	case R.id.vSelectPrivate:
    		// The password section is visible only while the private checkbox is ticked.
    		if(((CheckBox)target).isChecked()) {
    			this.findViewById(R.id.vPassword).setVisibility(View.VISIBLE);
    		} else {
    			this.findViewById(R.id.vPassword).setVisibility(View.GONE);
    		}
    		break;
    	case R.id.vShowCreate:
    		Intent mCreate = new Intent(this,MatatronChallenge.class);
    		Bundle mExtras = new Bundle();
    		mExtras.putInt("showCreate", 1);
    		mCreate.putExtras(mExtras);
    		this.startActivity(mCreate);
    		break;
    	case R.id.vCreate:
    		createGame();
    		break;
    	case R.id.vRefresh:
    		((LinearLayout)this.findViewById(R.id.vChallenges)).removeAllViews();
    		// Rows are cleared first so the list is rebuilt only from the fresh reply.
    		GeneralSupport.getUri("challenges&user="+identifier_,this);
    		break;
    	case R.id.vNameSet:
    		EditText mInput = (EditText)this.findViewById(R.id.vNameInput);
    		
    		String encoded = mInput.getText().toString().trim();
    		try {
    			// UTF-8 is always supported, so the catch is not reached in practice; if it were,
    			// the raw trimmed text would be sent.
    			encoded = URLEncoder.encode(encoded,"UTF-8");
    		} catch (IOException e) { }
    		GeneralSupport.getUri("user="+identifier_+"&nick="+encoded,this);
    		InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    		// Requires a focused view, since getCurrentFocus() is dereferenced directly.
    		mgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    		
    		// The unencoded, trimmed nickname is saved locally; playButton and showChallenges
    		// check this value.
    		SharedPreferences.Editor editor = settings_.edit();
            editor.putString("nickname", mInput.getText().toString().trim());
            editor.commit();
    		break;
    	case R.id.vPrivateChallenge:
    		
    		((LinearLayout)this.findViewById(R.id.vChallenges)).removeAllViews();
    		
    		EditText mPass = (EditText)this.findViewById(R.id.vPrivatePass);
    		// The entered code is appended as typed, and the field is cleared after sending.
    		GeneralSupport.getUri("challenges&user="+identifier_+"&pass="+mPass.getText().toString(),this);
    		InputMethodManager mgr2 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    		mgr2.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    		mPass.setText("");
    		break;
    	case R.id.vPlay:
    		playButton(GeneralSupport.getViewId(target,2));
    		break;
    	case R.id.vScores: 
    		scoreButton(GeneralSupport.getViewId(target,2));
    		break;
    	case R.id.vHideScores:
    		scoreHideButton(GeneralSupport.getViewId(target,2));
    		break;
    	case R.id.vClose: 
    		closeButton(GeneralSupport.getViewId(target,2));
    		break;
    	}
    }
    
    public void playButton(int v_id) {
    	// An empty saved nickname opens the error screen with PROCEED_NONICK instead of sending
    	// startgame.
    	if(settings_.getString("nickname", "").equals("")) {
    		Intent mError = new Intent(this,MatatronError.class);
	        Bundle mExtras = new Bundle();
	        mExtras.putInt("action", MatatronError.PROCEED_NONICK);
	        mError.putExtras(mExtras);
	        this.startActivity(mError);
    	} else {
    		GeneralSupport.getUri("startgame="+Integer.toString(v_id)+"&user="+GeneralSupport.getIdentifier(this),this);
    	}
    }
    
    public void scoreButton(int v_id) {
    	GeneralSupport.getUri("getscores="+Integer.toString(v_id)+"&user="+GeneralSupport.getIdentifier(this),this);
    }
    
    /**
     * Undoes showScores for the row with this id: it empties its contents and swaps the buttons
     * back. Any failure, such as no row with that id, is silently ignored.
     */
    public void scoreHideButton(int v_id) {
    	try {
    		LinearLayout mChallenges = (LinearLayout)findViewById(R.id.vChallenges);
			LinearLayout mSelected = (LinearLayout)mChallenges.findViewById(v_id);
			LinearLayout mContents = (LinearLayout)mSelected.findViewById(R.id.vContents);
			mContents.removeAllViews();
			mSelected.findViewById(R.id.vHideScores).setVisibility(View.GONE);
			mSelected.findViewById(R.id.vScores).setVisibility(View.VISIBLE);
    	} catch (Exception e) { }
    }
    
    public void closeButton(int v_id) {
    	// The row is hidden at once, before the closegame request is sent.
    	findViewById(v_id).setVisibility(View.GONE);
    	GeneralSupport.getUri("closegame="+Integer.toString(v_id)+"&user="+GeneralSupport.getIdentifier(this),this);
    }
    
    public void showChallenges() {
    	
    	Spinner mBetFilter = (Spinner) findViewById (R.id.vBetFilter);
    	List<String> listBet = new ArrayList<String>();
    	listBet.add("All");
    	// Produces 12 entries: "All", then 0, 5, …, 50.
    	for(int i=0; i<=50; i+=5) {
    		listBet.add(Integer.toString(i));
    	}
    	ArrayAdapter<String> adapterBet = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listBet);
    	adapterBet.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	mBetFilter.setAdapter(adapterBet);
    	mBetFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    	    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
    	    	// Maps the position back to a bet. Position 0 ("All") gives (0-1)*5 = -5, which
    	    	// means no filter; position 3 ("10") gives (3-1)*5 = 10.
    	    	betFilter_ = (position-1)*5;
    	    	
    			// Filtering happens only in updateChallenges, so the whole list is requested
    			// again.
    			GeneralSupport.getUri("challenges&user="+identifier_,MatatronChallenge.this);
        		((LinearLayout)MatatronChallenge.this.findViewById(R.id.vChallenges)).removeAllViews();
    	    }
    	    public void onNothingSelected(AdapterView<?> parentView) {  }
    	}); 
    	    	
    	// Once a nickname is saved, the name entry row is hidden.
    	if(!settings_.getString("nickname", "").equals("")) {
        	this.findViewById(R.id.vNameLabel).setVisibility(View.GONE);
        	this.findViewById(R.id.vNameLinear).setVisibility(View.GONE);
        }
    	
    	GeneralSupport.getUri("challenges&user="+identifier_,this);
    }

    public void showCreate() {
    	// Replaces the listing layout, so every later findViewById targets views in the create
    	// form.
    	this.setContentView(R.layout.challenge_create);
    	
    	Spinner mSelectBet = (Spinner) findViewById (R.id.vSelectBet);
    	List<String> listBet = new ArrayList<String>();
    	// Bet choices are 0 to 50 in steps of 5, 11 entries, and position 0 is "0".
    	for(int i=0; i<=50; i+=5) {
    		listBet.add(Integer.toString(i));
    	}
    	ArrayAdapter<String> adapterBet = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listBet);
    	adapterBet.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	mSelectBet.setAdapter(adapterBet);
    	mSelectBet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    	    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
    	    	Spinner mSelectPeople = (Spinner) findViewById (R.id.vSelectPeople);
    	    	TextView mPeopleText = (TextView) findViewById (R.id.vPeopleText);
    	    	// A zero bet forces the player count back to position 0 ("2"); together with the
    	    	// player listener, this keeps zero-bet challenges at exactly two players.
    	    	if(position == 0) {
    	    		mPeopleText.setText("This bet amount requires a 2 player challenge.\nChoose the number of players:");
    	    		mSelectPeople.setSelection(0);
    	    	} else {
    	    		mPeopleText.setText("Choose the number of players:");
    	    	}
    	    }
    	    public void onNothingSelected(AdapterView<?> parentView) {  }
    	}); 
    	
    	Spinner mSelectPeople = (Spinner) findViewById (R.id.vSelectPeople);
    	List<String> listPeople = new ArrayList<String>();
    	// Player counts run from 2 to 9, 8 entries.
    	for(int i=2; i<10; i++) {
    		listPeople.add(Integer.toString(i));
    	}
    	ArrayAdapter<String> adapterPeople = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listPeople);
    	adapterPeople.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	mSelectPeople.setAdapter(adapterPeople);
    	mSelectPeople.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    	    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
    	    	Spinner mSelectBet = (Spinner) findViewById (R.id.vSelectBet);
    	    	Spinner mSelectPeople = (Spinner) findViewById (R.id.vSelectPeople);
    	    	// Choosing more than 2 players while the bet is "0" snaps the choice back to 2.
    	    	if(position > 0 && mSelectBet.getSelectedItem().toString().equals("0")) {
    	    		mSelectPeople.setSelection(0);
    	    	} 
    	    }
    	    public void onNothingSelected(AdapterView<?> parentView) {  }
    	}); 
    	
    	Spinner mSelectLevel = (Spinner) findViewById (R.id.vSelectLevel);
    	List<String> listLevel = new ArrayList<String>();
    	// Levels are numbered 1 through the size of LevelData.compile(), plus a final "∞" entry at
    	// position == levels.
    	final int levels = LevelData.compile().size(); 
    	for(int i=1; i<=levels; i++) {
    		listLevel.add(Integer.toString(i));
    	}
    	listLevel.add("\u221E");
    	ArrayAdapter<String> adapterLevel = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listLevel);
    	adapterLevel.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	mSelectLevel.setAdapter(adapterLevel);
    	mSelectLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    	    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {  
    	    	// A real level (position + 1) is previewed with a built example puzzle. Element 0
    	    	// of the build result holds the puzzle strings and element 2 the LevelData to use.
    	    	if(position < levels) {
    	    		int level_id = position+1;
    	    		LevelData ld = LevelData.fetch(level_id);
    	    		Object[] buildData = MatatronPlay.buildPuzzle(ld,level_id);
    	    		String[] puzzles = (String[])buildData[0];
    	    		ld = (LevelData)buildData[2];
    	    		
    	    		TextView mExamplePuzzle = (TextView)findViewById(R.id.vExamplePuzzle);
    	    		
    	    		// level type 3 shows two puzzles
    	    		if(LevelData.TYPE_COMPARE == ld.getType()) {
    	    			mExamplePuzzle.setText(puzzles[0].trim()+" </> "+puzzles[1].trim());
    	    		} else {
    	    			mExamplePuzzle.setText(puzzles[0].trim());
    	    		}
    	    		findViewById(R.id.vExample).setVisibility(View.VISIBLE);
    	    	} else {
    	    		// The "∞" entry has no example, so the preview is hidden.
    	    		findViewById(R.id.vExample).setVisibility(View.GONE);
    	    	}
    	    }
    	    public void onNothingSelected(AdapterView<?> parentView) {  }
    	});
    	
    	EditText mInput = (EditText)this.findViewById(R.id.vNameInput);
    	mInput.setText(settings_.getString("nickname", ""));
    	
    	TextView mPassCode = (TextView)this.findViewById(R.id.vPasswordCode);
    	// randomBetween(10000, 99999) always gives a five-digit code.
    	mPassCode.setText(Integer.toString(randomBetween(10000,99999)));
    	
    	// Fonts are applied again because onCreate only styled the layout that setContentView has
    	// just replaced.
    	GeneralSupport.changeFonts(this,(ViewGroup)(this.findViewById(R.id.vRoot)));
    }
    
    /**
     * Expects rows[1] to be the challenge id and rows 2 onward to be score entries, with field 3
     * the score and field 7 the nickname. The target row is found by id among the listed
     * challenges; any failure stops silently, which may leave the contents partly built.
     */
    public void showScores(String incoming) {
    	try{
    		LinearLayout mChallenges = (LinearLayout)findViewById(R.id.vChallenges);
    		String[] rows = incoming.split("\\|");
	    	LinearLayout mSelected = (LinearLayout)mChallenges.findViewById(Integer.parseInt(rows[1]));
			LinearLayout mContents = (LinearLayout)mSelected.findViewById(R.id.vContents);
			mContents.removeAllViews();
			mSelected.findViewById(R.id.vScores).setVisibility(View.GONE);
			mSelected.findViewById(R.id.vHideScores).setVisibility(View.VISIBLE);
			
			ImageView mLine = new ImageView(this);
			mLine.setImageResource(R.drawable.levels_line);
			mContents.addView(mLine);
			
	    	for(int i=2; i<rows.length; i++) {
	    		String[] event = rows[i].split("\\,");
	    		String eScore = event[3];
	    		String eNick = event[7];
	    		
    			LayoutInflater vi = this.getLayoutInflater();
    			View v = vi.inflate(R.layout.inc_challenge_scorerow,null);
    			
    			TextView mRowNick = (TextView)v.findViewById(R.id.vRowNick);
    			mRowNick.setText(eNick);
    			
    			TextView mRowScore = (TextView)v.findViewById(R.id.vRowScore); 
    			// A score of "-1" means the player has no result yet, so animated dots are shown
    			// instead of a time.
    			if(eScore.equals("-1")) {
    				GeneralSupport.animateThreeDots(mRowScore,1);
    			} else {
    				mRowScore.setText(GeneralSupport.scoreToTime(Double.valueOf(eScore)));
    			}
    		
    			mContents.addView(v);
	    	}
	    	
	    	GeneralSupport.changeFonts(this,mChallenges);
    	} catch (Exception e) { }
    }
    
    /**
     * Rebuilds the list from row 1 onward. Each row needs at least 14 comma fields (indices 0-13);
     * a malformed row throws, and the catch then ends the rebuild, leaving only the rows already
     * added.
     */
    public void updateChallenges(String incoming) {
    	try {
	    	LinearLayout mChallenges = (LinearLayout)this.findViewById(R.id.vChallenges);
	    	mChallenges.removeAllViews();
	    	
	    	String[] rows = incoming.split("\\|");
	    	int current_view;
	    	for(int i=1; i<rows.length; i++) {
	    		String[] event = rows[i].split("\\,");
	    		
	    		int eId = Integer.parseInt(event[0]); 
	    		String eBet = event[1];
	    		String eLevel = event[2];
	    		String eLimit = event[3];
	    		int ePrivate = Integer.parseInt(event[4]);
	    		String ePass = event[5];
	    		String ePlayers = event[8];
	    		int eYou = Integer.parseInt(event[9]);
	    		String eScore = event[10];
	    		String eWinner = event[11];
	    		String eSelected = event[12];
	    		String eFinishers = event[13];
    			
	    		// Challenges you are in use the "joined" layout while your score is still "-1",
	    		// and the "played" layout after that.
	    		if(eYou > 0) {
	    			if(eScore.equals("-1")) {
	    				current_view = R.layout.inc_challenge_joined;
	    			} else {
	    				current_view = R.layout.inc_challenge_played;
	    			}
	    		} else {
	    			// only list open challenges that are not full, not hidden as private and match the bet filter
	    			if( Integer.parseInt(eLimit) > Integer.parseInt(ePlayers) && 
	    				(ePrivate <= 0 || eSelected.equals("1")) &&
	    				(betFilter_ < 0 || betFilter_ == Integer.parseInt(eBet))) {
	    					// Example: limit 4, 3 players, not private, filter -5 → shown; with 4
	    					// players it is full and skipped. A private challenge passes only when
	    					// field 12 is "1".
	    					current_view = R.layout.inc_challenge_open;
	    			} else {
	    					continue;
	    			}
	    		}
	    		
    			LayoutInflater vi = this.getLayoutInflater();
    			View v = vi.inflate(current_view,null);
    			// Using the challenge id as the view id lets showScores, scoreHideButton and
    			// closeButton find this row.
    			v.setId(eId);
    			
    			if(R.layout.inc_challenge_played == current_view) {
    				TextView mScore = (TextView)v.findViewById(R.id.vScore);
    				mScore.setText(GeneralSupport.scoreToTime(Double.valueOf(eScore)));
    				
    				TextView mPeople = (TextView)v.findViewById(R.id.vPeople);
    				mPeople.setText("("+ePlayers+"/"+eLimit+")");
    				
    				TextView mLevel = (TextView)v.findViewById(R.id.vLevel);
    				// Level "0" stands for the endless option and shows as "∞", matching the
    				// create form's last entry.
    				if(eLevel.equals("0")) {
    					mLevel.setText("\u221E");
    				} else {
    					mLevel.setText(eLevel);
    				}
    				    				
    				ImageView mImage = (ImageView)v.findViewById(R.id.vImage);
    				TextView mBetText = (TextView)v.findViewById(R.id.vBetText);
    				TextView mBetAmount = (TextView)v.findViewById(R.id.vBetAmount);

    				// A game is finished once finishers reach the limit. A winner matching
    				// identifier_ sees bet × players, e.g. 10 × 4 → "+40"; anyone else sees
    				// "-bet". Only finished games get a close button.
    				if( Integer.parseInt(eLimit) <= Integer.parseInt(eFinishers)) {
	    				if(eWinner.equals(identifier_) && !eWinner.equals("")) {
	    					mImage.setImageResource(R.drawable.finish_teacher_3_0);
	    					mBetText.setTextColor(Color.GREEN);
	    					mBetText.setText("You win:");
	    					mBetAmount.setText("+"+Integer.toString(Integer.parseInt(eBet)*Integer.parseInt(ePlayers)));
	    				} else {
	    					mImage.setImageResource(R.drawable.finish_teacher_0_2);
	    					mBetText.setTextColor(Color.RED);
	    					mBetText.setText("You lose:");
	    					mBetAmount.setText("-"+eBet);
	    				}
	    				v.findViewById(R.id.vClose).setVisibility(View.VISIBLE);
    				} else {
    					// An unfinished played game just shows the stake.
    					mBetAmount.setText(eBet);
    				}
    			} else {
    				TextView mBet = (TextView)v.findViewById(R.id.vBet);
    				mBet.setText(eBet);
    				
    				TextView mPeople = (TextView)v.findViewById(R.id.vPeople);
    				mPeople.setText("("+ePlayers+"/"+eLimit+")");
    				
    				TextView mLevel = (TextView)v.findViewById(R.id.vLevel);
    				if(eLevel.equals("0")) {
    					mLevel.setText("\u221E");
    				} else {
    					mLevel.setText(eLevel);
    				}
    			}
    			
    			// The pass code is shown only on private challenges you have joined or played,
    			// never on open rows.
    			if(ePrivate > 0 && (R.layout.inc_challenge_joined == current_view || R.layout.inc_challenge_played == current_view)) {
    				v.findViewById(R.id.vPrivate).setVisibility(View.VISIBLE);
        			TextView mPass = (TextView)v.findViewById(R.id.vPass);
        			mPass.setText(ePass);
        		} 
    			
    			mChallenges.addView(v);
	    	}
	    	
	    	GeneralSupport.changeFonts(this,mChallenges);
	    	
    	} catch (Exception e) { }
    }
    
    public void createGame() {
    	EditText mInput = (EditText)this.findViewById(R.id.vNameInput);
    	
    	String nickname = mInput.getText().toString().trim();
    	
    	// An empty trimmed nickname opens the NONICK error and sends nothing; otherwise the
    	// nickname is saved remotely and locally before the game is created.
    	if(!nickname.equals("")) {
	    	String encoded = nickname;
	    	try {
	    		encoded = URLEncoder.encode(encoded,"UTF-8");
	    	} catch (IOException e) { }
	    	GeneralSupport.getUri("user="+identifier_+"&nick="+encoded,this);
	    	
	    	SharedPreferences.Editor editor = settings_.edit();
	        editor.putString("nickname", mInput.getText().toString());
	        editor.commit();
	        
	        String bet = ((Spinner)findViewById(R.id.vSelectBet)).getSelectedItem().toString();
	        String people = ((Spinner)findViewById(R.id.vSelectPeople)).getSelectedItem().toString();
	        String priv;
	        if(((CheckBox)findViewById(R.id.vSelectPrivate)).isChecked()) {
	        	priv = "1";
	        } else {
	        	priv = "0";
	        }
	        String pass = ((TextView)findViewById(R.id.vPasswordCode)).getText().toString();
	        // The level is the spinner text, either a number or "∞".
	        String level = ((Spinner)findViewById(R.id.vSelectLevel)).getSelectedItem().toString();
	        
	    	GeneralSupport.getUri("creategame&user="+GeneralSupport.getIdentifier(this)+"&bet="+bet+"&people="+people+"&priv="+priv+"&pass="+pass+"&level="+level,this);
    	} else {
    		Intent mError = new Intent(this,MatatronError.class);
	        Bundle mExtras = new Bundle();
	        mExtras.putInt("action", MatatronError.PROCEED_NONICK);
	        mError.putExtras(mExtras);
	        this.startActivity(mError);
    	}
    }
    
    /**
     * Reads the id, bet and level from rows[1], deducts the bet from the local coin total, and
     * opens the prepare screen for that challenge.
     */
    public void startGame(String incoming) {
    	try {
	    	String[] rows = incoming.split("\\|");
	    	String[] event = rows[1].split("\\,");
	    	
	    	int eId = Integer.parseInt(event[0]); 
	    	int eBet = Integer.parseInt(event[1]);
	    	int eLevel = Integer.parseInt(event[2]);
	    	
	    	GeneralSupport.updateCoins(settings_,eBet*-1);
	    	
	    	// Level 0 (endless) is passed on as -1 for activeLevel.
	    	if(eLevel == 0) {
	    		eLevel = -1;
	    	}
	    	
	    	Intent prepare = new Intent(this,MatatronPrepare.class);
	        Bundle mExtras = new Bundle();
	        mExtras.putInt("challengeId", eId);
	        mExtras.putInt("activeLevel", eLevel);
	        prepare.putExtras(mExtras);
	        // Finishing first removes this screen from the back stack before preparation starts.
	        this.finish();
	        this.startActivity(prepare);
    	} catch (Exception e) { }
    }
    
    public void coinDisplay(int coins) {
    	TextView mDisplay = (TextView)findViewById(R.id.vDisplay); 
    	mDisplay.setText(Integer.toString(coins));
    }
    
    public void initNotifier() {
    	Intent myIntent = new Intent(this, MatatronNotifier.class);
		// Cancelling the matching PendingIntent first means each call leaves only one pending
		// alarm, which fires 60 seconds after the latest onCreate.
		PendingIntent pendingIntent = PendingIntent.getService(this, 0, myIntent, 0);
		AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
		
		Calendar calendar = Calendar.getInstance();
	    calendar.setTimeInMillis(System.currentTimeMillis());
	    calendar.add(Calendar.SECOND, 60);
	    // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
	    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }
    
    /**
     * Returns a value between mini and maxi, both inclusive; Math.max keeps the bound of nextInt
     * positive. Example: 10000..99999 gives nextInt(90000) + 10000.
     */
    private int randomBetween(int mini, int maxi) {
    	Random rand = new SecureRandom();
    	return rand.nextInt(Math.max(maxi+1 - mini, 1)) + mini;
    }
    
}
