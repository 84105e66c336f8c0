/*
 * Shows the result of a finished run. It reads the level, puzzle counter and score from the
 * launching intent and turns the average score per puzzle into zero to three stars. It keeps the
 * best score and stars in the MatatronSettings preferences, then builds the animated result
 * screen. Scores and the top-list string are read from those same preferences, so onCreate writes
 * its updates before updateScores renders the cached list. Fields set in onCreate carry the level,
 * score and challenge id to onButtonClick, which routes to the menu, a restart, sharing or the
 * next level.
 */
package com.obnelia.matatron;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Random;

public class MatatronFinish extends Activity {
    /**
     * A value above zero marks a challenge run. Such a run reports its result through getUri,
     * skips saving stars and lastLevel for numbered levels, hides the next button and sends the
     * menu button to the challenge screen.
     */
    private int challengeId_;
	/**
	 * Positive values are numbered levels, stored under LevelData's unique key; zero or below uses
	 * the marathon keys, which append this number itself.
	 */
	private int activeLevel_;
	private int score_;
	/**
	 * puzzleCounter minus one; used only as the divisor for the average score per puzzle.
	 */
	private int counter_;
	private LevelData level_;
	private SharedPreferences settings_;
    private SoundMedia soundMedia_ = SoundMedia.getInstance();
	
    /** Called when the activity is first created. */    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.finish);
    	settings_ = getSharedPreferences("MatatronSettings", MODE_PRIVATE);
    	
		GeneralSupport.changeFonts(this, (ViewGroup)findViewById(R.id.vRoot));
    	
        int challengeId  = 0;
    	int activeLevel  = 0;
    	int counter  = 1;
    	int score = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	challengeId = extras.getInt("challengeId", 0); 
        	activeLevel = extras.getInt("activeLevel", 0);
        	counter = extras.getInt("puzzleCounter", 1);
        	score = extras.getInt("currentScore", 0);
		}
        level_ = LevelData.fetch(activeLevel);
        challengeId_ = challengeId;
        activeLevel_ = activeLevel;
        counter_ = counter - 1;
        score_ = score;
        
        if (challengeId > 0)
        	GeneralSupport.getUri("endgame=" + Integer.toString(challengeId) + "&score=" + Integer.toString(score) + "&user=" + GeneralSupport.getIdentifier(this), this);
        
		// Thresholds for the star count. Index 0 never earns a star, 7500 earns one, the midpoint
		// earns two and 9450 + level earns three; for level 5 the top is 9455 and the midpoint is
		// round(16955 / 2.0) = 8478.
		int starsScore[] = new int[4];
		starsScore[0] = 0;
		starsScore[1] = 7500;
		starsScore[3] = 9450 + activeLevel_;
		starsScore[2] = (int)Math.round((starsScore[1] + starsScore[3]) / 2.0);
        int averageScore = (int)Math.round(score / (double)counter_);
        
        int stars = 0;
		// Counts thresholds strictly below the average, skipping index 0, so stars runs from 0 to
		// 3. An average of 8000 on level 5 passes only 7500 and earns one star; an average of
		// exactly 7500 earns none.
		for(int i = 0; i < starsScore.length; i++) {
        	if (starsScore[i] < averageScore && i > 0)
        		stars++;
		}
        
		
		// Save level score
    	int previousScore, previousStars;
		SharedPreferences.Editor editor = settings_.edit();
		// previousScore and previousStars are read before the edits so the screen below can
		// compare this run against the old best.
		if (activeLevel_ > 0) {
			previousScore = settings_.getInt("scoreLevel_" + level_.getUniqueKey(), 0);
			previousStars = settings_.getInt("starsLevel_" + level_.getUniqueKey(), 0);
			int previousLastLevel = settings_.getInt("lastLevel", 0);
			editor.putInt("scoreLevel_" + level_.getUniqueKey(), Math.max(score, previousScore));
			// Stars and lastLevel are only ever raised, and only for a non-challenge run that
			// earned at least one star.
			if (stars > 0 && challengeId_ == 0) {
				editor.putInt("starsLevel_" + level_.getUniqueKey(), Math.max(stars, previousStars));
				editor.putInt("lastLevel", Math.max(activeLevel, previousLastLevel));
				// Remove potential trophy for next level    			
				if (previousLastLevel < activeLevel) {
					try {
    					// Unlocking a new level clears the star entry of the level after it; any
    					// exception from fetching that following level is swallowed and this edit
    					// is skipped.
    					editor.putInt("starsLevel_" + LevelData.fetch(activeLevel + 1).getUniqueKey(), 0);
					} catch (Exception e) {};
				}
			}
		} else {
			// Marathon runs use keys suffixed with activeLevel_ itself and store stars whatever
			// the challenge id.
			previousScore = settings_.getInt("scoreLevel_marathon" + Integer.toString(activeLevel_), 0);
			previousStars = settings_.getInt("starsLevel_marathon" + Integer.toString(activeLevel_), 0);
			editor.putInt("scoreLevel_marathon" + Integer.toString(activeLevel_), Math.max(score, previousScore));
			editor.putInt("starsLevel_marathon" + Integer.toString(activeLevel_), Math.max(stars, previousStars));			
		}
		// commit writes synchronously, so the new values are in place before updateScores and
		// later screens read them.
		editor.commit();
		
		// Update local scores
		GeneralSupport.getUri("sfscores=" + Integer.toString(activeLevel_), this);
		
		// Update score UI
		TextView mPositionText = (TextView) findViewById(R.id.vPositionText);
		TextView mPosition = (TextView) findViewById(R.id.vPosition);
		// Compared with the best score as it was before this run; a tie or a lower score shows
		// that earlier best as a time.
		if (score > previousScore) {
			mPositionText.setText("");
			mPosition.setText("New Highscore!");
		} else {
			mPosition.setText(GeneralSupport.scoreToTime(previousScore));
		}

    	// Stars
        ImageView mStar1 = (ImageView) findViewById(R.id.vStar1);
        ImageView mStar2 = (ImageView) findViewById(R.id.vStar2);
        ImageView mStar3 = (ImageView) findViewById(R.id.vStar3);
        // Single-element arrays holding the star drawable and the chosen face drawable, handed to
        // runCounter together with the star count.
        int[] mStarsOn = new int[1];
        mStarsOn[0] = R.drawable.finish_staron;

        // Score
		TextView mScore = (TextView)findViewById(R.id.vScore);

		// Teacher
		ImageView mTeacherFace = (ImageView) findViewById(R.id.vTeacherFace);
        int[] mTeacherFaces = new int[1];
        int mTeacherFacesSound = 0;
        Random rand = new Random();
		// stars is 0 to 3, so exactly one block below picks a face and a sound. nextInt(3) yields
		// 0, 1 or 2, so with 3 stars the default face comes up two times in three; 1 and 2 stars
		// have four faces and draw from nextInt(4).
		if (stars == 0) {
			switch (rand.nextInt(3)) {
			case 1:
				mTeacherFaces[0] = R.drawable.finish_teacher_0_1;
				break;
			case 2:
				mTeacherFaces[0] = R.drawable.finish_teacher_0_2;
				break;
			default:
				mTeacherFaces[0] = R.drawable.finish_teacher_0_0;
				break;
			}
			mTeacherFacesSound = SoundMedia.SOUND_NEGATIVE;
		}
		if (1 == stars) {
			switch (rand.nextInt(4)) {
			case 1:
				mTeacherFaces[0] = R.drawable.finish_teacher_1_1;
				break;
			case 2:
				mTeacherFaces[0] = R.drawable.finish_teacher_1_2;
				break;
			case 3:
				mTeacherFaces[0] = R.drawable.finish_teacher_1_3;
				break;
			default:
				mTeacherFaces[0] = R.drawable.finish_teacher_1_0;
				break;
			}
			mTeacherFacesSound = SoundMedia.SOUND_POSITIVE;

		}
		if (2 == stars) {
			switch (rand.nextInt(4)) {
			case 1:
				mTeacherFaces[0] = R.drawable.finish_teacher_2_1;
				break;
			case 2:
				mTeacherFaces[0] = R.drawable.finish_teacher_2_2;
				break;
			case 3:
				mTeacherFaces[0] = R.drawable.finish_teacher_2_3;
				break;
			default:
				mTeacherFaces[0] = R.drawable.finish_teacher_2_0;
				break;
			}
			mTeacherFacesSound = SoundMedia.SOUND_POSITIVE;
		}
		if (3 == stars) {
			switch (rand.nextInt(3)) {
			case 1:
				mTeacherFaces[0] = R.drawable.finish_teacher_3_1;
				break;
			default:
				mTeacherFaces[0] = R.drawable.finish_teacher_3_0;
				break;
			}
			mTeacherFacesSound = SoundMedia.SOUND_POSITIVE;
		}

		// Counts mScore up from 0 to score with the score sound, and also receives the three star
		// views, the star count and the chosen face and sound.
		GeneralSupport.runCounter(mScore, 0, score, SoundMedia.SOUND_SCORE, 0, true, this, new ImageView[]{mStar1, mStar2, mStar3}, mStarsOn, stars, mTeacherFace, mTeacherFaces, mTeacherFacesSound);
		
		// Hide next button if next level can't be reached
        boolean hideNext = stars < 1 || activeLevel_ < 1 || challengeId_ > 0;
		Button mRestart = (Button) findViewById(R.id.vRestart);
		Button mMenu = (Button) findViewById(R.id.vMenu);
		if (hideNext) {
	        // With next hidden, the menu button is re-anchored to restart. On small screens it
	        // sits to the right, and restart gets 35 dp left and 15 dp top margins scaled by
	        // density; otherwise menu goes below restart.
	        RelativeLayout.LayoutParams newLocation = (RelativeLayout.LayoutParams) mMenu.getLayoutParams();

	        // Check to see if screenSize == small (values 1: small, 2: normal, 3: large, 4: xlarge)
	        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
	   	        newLocation.addRule(RelativeLayout.RIGHT_OF, R.id.vRestart);
	   	        
		        RelativeLayout.LayoutParams newMargin = (RelativeLayout.LayoutParams) mRestart.getLayoutParams();
		        newMargin.setMargins((int)(35 * getResources().getDisplayMetrics().density), (int)(15 * getResources().getDisplayMetrics().density), 0, 0);
		        mRestart.setLayoutParams(newMargin);
        	} else {
        		newLocation.addRule(RelativeLayout.BELOW, R.id.vRestart);
        	}
			mMenu.setLayoutParams(newLocation);
		}
		
		// Init clickable button with delay
		ImageView arrow = (ImageView) findViewById(R.id.vArrow);
		// The arrow bitmap is copied into a new bitmap rotated 45 degrees counterclockwise with
		// filtering.
		Bitmap bitmArrow = BitmapFactory.decodeResource(getResources(), R.drawable.finish_arrow);
		Matrix matrix = new Matrix();
		matrix.postRotate(-45);
		Bitmap rotated = Bitmap.createBitmap(bitmArrow, 0, 0, bitmArrow.getWidth(), bitmArrow.getHeight(), matrix, true);
		arrow.setImageBitmap(rotated);
		View[] buttons = new View[] {
				findViewById(R.id.vRestart),
				findViewById(R.id.vRestartIcon),
				findViewById(R.id.vNext),
				findViewById(R.id.vNextIcon),
				findViewById(R.id.vMenu),
				findViewById(R.id.vMenuIcon)
		};
		// All six buttons and icons start invisible; fadeElements then receives them with 2000,
		// hideNext and the challenge flag.
		for(int i = 0; i < buttons.length; i++) {
			buttons[i].setVisibility(View.INVISIBLE);
		}
		GeneralSupport.fadeElements(buttons, 2000, hideNext, challengeId_ > 0);
		
		// Global highscore
		if (activeLevel_ > 0)
			updateScores(settings_.getString("topLevel_" + level_.getUniqueKey(), ""));
		else
			updateScores(settings_.getString("topLevel_marathon" + Integer.toString(activeLevel_), ""));
    }

	@Override
	public void onResume() {
		super.onResume();
		// Music plays only between here and onPause, and the sfscores request from onCreate is
		// repeated on every resume.
		soundMedia_.startMusic();
		
		// Update local scores
		GeneralSupport.getUri("sfscores=" + Integer.toString(activeLevel_), this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		soundMedia_.stopMusic();
	}
    
    /**
     * Caches data under the level's topLevel_ key, then rebuilds the table from each entry after
     * the first '|', split on ',' into name, numeric score, display time and rank. The player's
     * row goes before the first entry scoring below score_, and every later rank shifts up by one.
     * If no entry scores below, no player row appears.
     */
    public void updateScores(String data) {
		// Save to local DB		
		SharedPreferences.Editor editor = settings_.edit();
		if (activeLevel_ > 0)
			editor.putString("topLevel_" + level_.getUniqueKey(), data);
		else
			editor.putString("topLevel_marathon" + Integer.toString(activeLevel_), data);
		editor.commit();
		
		TableRow.LayoutParams margins = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		margins.setMargins(3,0,3,1);
		TableLayout scoreTable = (TableLayout) findViewById(R.id.vScoreTable);
		scoreTable.removeAllViews();
		
		String myPerson[] = new String[] { "Your time", Integer.toString(score_), GeneralSupport.scoreToTime(score_), "1", "" };
        String[] positions = data.split("\\|");
        boolean mineAdded = false;
		TableRow myRow = null;
		for(int i = 1; i < positions.length; i++) {
			String[] person = positions[i].split("\\,");
			// An entry with fewer than four fields, or a score that is not a number, throws; the
			// empty catch drops that row.
			try {
				TableRow scoreRow = new TableRow(this);
				boolean mine = false;
				// i-- makes the next pass re-read the displaced entry. For entries A,9000 rank 1
				// and B,8000 rank 2 with score_ 8500, the rows come out as A 1, Your time 2, B 3.
				if (!mineAdded && Integer.valueOf(person[1]) < score_) {
					mineAdded = true;
					mine = true;
					myPerson[3] = Integer.toString(i);
					person = myPerson;
					myRow = scoreRow;
					i--;
				} else if (mineAdded) {
					person[3] = Integer.toString(Integer.valueOf(person[3]) + 1);
				}
				TextView[] scoreCols = new TextView[3];
				scoreCols[0] = new TextView(this);
				scoreCols[0].setText(person[3]);
				scoreCols[0].setLayoutParams(margins);
				if (mine) scoreCols[0].setTextColor(Color.parseColor("#990000"));
				scoreCols[1] = new TextView(this);
				scoreCols[1].setText(person[0]);
				scoreCols[1].setLayoutParams(margins);
				scoreCols[1].setMaxLines(1);
				if (mine) {
					scoreCols[1].setTextColor(Color.parseColor("#990000"));
					scoreCols[1].setTypeface(null, Typeface.BOLD);
				}
				scoreCols[2] = new TextView(this);
				scoreCols[2].setText(person[2]);
				scoreCols[2].setLayoutParams(margins);
				scoreCols[2].setTextColor(getResources().getColor(R.color.toptable_time));
				for(TextView col : scoreCols)
					scoreRow.addView(col);
				scoreTable.addView(scoreRow);
			} catch (Exception e) { }
		}
		
		// Scroll to the player's row
		final ScrollView scoreScroll = (ScrollView)findViewById(R.id.vScoreScroll);
		final TableRow selectedRow = myRow;
		// Posted so it runs after the new rows are laid out and getTop is known. It scrolls to 32
		// pixels above the player's row, clamped at 0, or to the top when there is no such row.
		scoreScroll.post(new Runnable() {
				public void run() {
					int scrollPos = Math.max((selectedRow != null ? selectedRow.getTop() : 0) - 32, 0);
					scoreScroll.scrollTo(0, scrollPos);
				}
		});
		
		GeneralSupport.changeFonts(this, scoreTable);		
    }
    
	public void onButtonClick(View view) {
		Intent intent;
        // Every button plays the click sound before its action.
        soundMedia_.playSound(SoundMedia.SOUND_CLICK);
		switch (view.getId()) {
		case R.id.vMenu:
			// Menu closes this screen and opens the challenge list for challenge runs, or the
			// level list otherwise.
			if (challengeId_ > 0) intent = new Intent(this, MatatronChallenge.class);
			else					intent = new Intent(this, MatatronLevels.class);
			finish();
			startActivity(intent);
			break;
		// When offline, the error screen opens with PROCEED_NOINTERNET and this screen stays.
		case R.id.vShare:
			if (GeneralSupport.isOnline(this)) {
				intent = new Intent(this, MatatronShare.class);
				Bundle bundle = new Bundle();
				bundle.putInt("activeLevel", activeLevel_);
				bundle.putInt("currentScore", score_);
				intent.putExtras(bundle);
			} else {
				intent = new Intent(this, MatatronError.class);
				Bundle bundle = new Bundle();
				bundle.putInt("action", MatatronError.PROCEED_NOINTERNET);
		    	intent.putExtras(bundle);
			}
			startActivity(intent);
			break;
		case R.id.vRestart:
			// Restart replays the same level from puzzle counter 1 and score 0.
			intent = new Intent(this, MatatronPrepare.class);
			Bundle bundle = new Bundle();
			bundle.putInt("activeLevel", activeLevel_);
			bundle.putInt("puzzleCounter", 1);
			bundle.putInt("currentScore", 0);
			intent.putExtras(bundle);
			finish();
			startActivity(intent);
			break;
		case R.id.vNext:
			// Below the last level, numbered levels advance by one, marathon values above
			// DIFFICULTY_INSANE step down by one, and any other value repeats. At the last level
			// it opens the level list with that level selected.
			int numOfLevels = LevelData.compile().size();
			if (level_.getNumber() < numOfLevels) {
				intent = new Intent(this, MatatronPrepare.class);
				bundle = new Bundle();
				if (activeLevel_ > 0)
					bundle.putInt("activeLevel", activeLevel_ + 1);
				else if (LevelData.DIFFICULTY_INSANE < activeLevel_)
					bundle.putInt("activeLevel", activeLevel_ - 1);
				else
					bundle.putInt("activeLevel", activeLevel_);
				bundle.putInt("puzzleCounter", 1);
				bundle.putInt("currentScore", 0);
				intent.putExtras(bundle);
			} else {
				intent = new Intent(this, MatatronLevels.class);
				bundle = new Bundle();
				bundle.putInt("activeLevel", level_.getNumber());
				intent.putExtras(bundle);
			}
			finish();
			startActivity(intent);
			break;
		}
	}
}
