/*
 * Level picker. selectLevel clamps the requested level to the compiled level list, derives the
 * previous and next levels from the highest level stored as lastLevel, and refreshes the grid, top
 * list, counter and best time. Grid taps and prevLevel/nextLevel reach selectLevel through
 * changeLevel, while play taps reach startLevel, which hands the chosen level to the preparation
 * screen. Progress and cached top lists come from the MatatronSettings preferences that the result
 * screen writes.
 */
package com.obnelia.matatron;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.tapfortap.TapForTap;

import java.util.List;

public class MatatronLevels extends Activity {
    private SoundMedia soundMedia_ = SoundMedia.getInstance();
	private SharedPreferences settings_;
    /**
     * 1-based level number on show; prevLevel_ and nextLevel_ are 1-based targets recomputed by
     * every selectLevel call.
     */
    private int activeLevel_ = 1;
	private int prevLevel_ = 1;
	private int nextLevel_ = 1;
	private LevelData level_;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels);
    	settings_ = getSharedPreferences("MatatronSettings", MODE_PRIVATE);

    	GeneralSupport.changeFonts(this, (ViewGroup)findViewById(R.id.vRoot));
		TapForTap.initialize(this, "YOUR_TAPFORTAP_APP_ID");
        
    	activeLevel_ = 1;
        Bundle extras = getIntent().getExtras();
        // Only a positive activeLevel extra is taken; zero, a negative value or a missing extra
        // leaves level 1.
        if (extras != null && extras.getInt("activeLevel", 1) > 0) {
    		activeLevel_ = extras.getInt("activeLevel", 1); 
		}
        selectLevel(activeLevel_);
        
		// Swipe to select level
		final ActivitySwipeDetector activitySwipeDetector = new ActivitySwipeDetector(this);
		final RelativeLayout lowestLayout = (RelativeLayout)findViewById(R.id.vRoot);
		lowestLayout.setOnTouchListener(activitySwipeDetector);
    }

	@Override
	protected void onResume() {
		super.onResume();
		soundMedia_.startMusic();		
	}
    
	@Override
	public void onPause() {
		super.onPause();
		soundMedia_.stopMusic();
	}
	
    public void selectLevel(int activeLevel) {
    	activeLevel_ = activeLevel;
    	
        // Fetch last level from settings
		final int lastLevel = settings_.getInt("lastLevel", 0);
		
		List<LevelData> levels = LevelData.compile();
		// Clamps the selection to the range 1 to levels.size().
		if (activeLevel_ < 1) activeLevel_ = 1;
    	if (levels.size() < activeLevel_) activeLevel_ = levels.size();
		if (1 < activeLevel_) prevLevel_ = activeLevel_ - 1;
		else prevLevel_ = 1;
		// Next reaches at most one past lastLevel. With 20 levels and lastLevel 3, level 3 gives
		// next 4, while level 4 gives min(20, 4) = 4 and stays put.
		if (activeLevel_ < levels.size() && activeLevel_ <= lastLevel)	nextLevel_ = activeLevel_ +1;
		else															nextLevel_ = Math.min(levels.size(), lastLevel + 1);
		
		level_ = LevelData.fetch(this.activeLevel_);
		updateScores(settings_.getString("topLevel_" + level_.getUniqueKey(), ""));

		// Level status
        GridView mLevels = (GridView) findViewById(R.id.vLevels);
		mLevels.setAdapter(new LevelAdapter(this, levels, activeLevel_, lastLevel, settings_));
		mLevels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				// position is 0-based. Tapping the selected level starts it; any other position up
				// to lastLevel, meaning level lastLevel + 1 and below, becomes the selection, and
				// other taps do nothing.
				if (position + 1 == activeLevel_) {
		        	soundMedia_.playSound(SoundMedia.SOUND_CLICK);
		        	startLevel();					        	
				} else if (position <= lastLevel) {
		        	soundMedia_.playSound(SoundMedia.SOUND_CLICK);
					changeLevel(position);
				}
			}
		});

        // Load local score for level
		int previousScore = settings_.getInt("scoreLevel_" + levels.get(activeLevel_-1).getUniqueKey(), 0);
		GeneralSupport.getUri("slscores=" + Integer.toString(activeLevel_), this);
		
        // Level counter and score
		TextView mCounterCurrent = (TextView)findViewById(R.id.vCounterCurrent);
		TextView mCounterTotal = (TextView)findViewById(R.id.vCounterTotal);
		TextView mScore = (TextView) findViewById(R.id.vScore);
		mCounterCurrent.setText(Integer.toString(activeLevel_));
		mCounterTotal.setText("/" + Integer.toString(levels.size()));
		mScore.setText(GeneralSupport.scoreToTime(previousScore));
    }
    
    /**
     * Stores data with a trailing space under the level's key, then lists each entry after the
     * first '|' as rank, name and time. Entries short of four fields throw and are skipped, and an
     * empty string yields an empty table.
     */
    public void updateScores(String data) {
    	data += " ";
		// Save to local DB		
		SharedPreferences.Editor editor = settings_.edit();
		editor.putString("topLevel_" + level_.getUniqueKey(), data);
		editor.commit();
		
		TableRow.LayoutParams margins = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		margins.setMargins(3,0,3,1);
		TableLayout highScores = (TableLayout) findViewById(R.id.vScoreTable);
		highScores.removeAllViews();
		
        String[] positions = data.split("\\|");
		for(int i = 1; i < positions.length; i++) {
			String[] person = positions[i].split("\\,");
			try {
				TableRow scoreRow = new TableRow(this);
				TextView scoreCols[] = new TextView[3];
				scoreCols[0] = new TextView(this);
				scoreCols[0].setText(person[3]);
				scoreCols[0].setLayoutParams(margins);
				scoreCols[1] = new TextView(this);
				scoreCols[1].setText(person[0]);
				scoreCols[1].setLayoutParams(margins);
				scoreCols[1].setMaxLines(1);
				scoreCols[2] = new TextView(this);
				scoreCols[2].setText(person[2]);
				scoreCols[2].setLayoutParams(margins);
				scoreCols[2].setTextColor(getResources().getColor(R.color.toptable_time));
				for(TextView col : scoreCols)
					scoreRow.addView(col);
				highScores.addView(scoreRow);
			} catch (Exception e) { }
		}
		
		// Scroll back to start
		final ScrollView scoreScroll = (ScrollView)findViewById(R.id.vScoreScroll);
		// Posted so the scroll is applied after the rebuilt table has been laid out.
		scoreScroll.post(new Runnable() {
				public void run() {
					scoreScroll.scrollTo(0, 0);
				}
		});
		
		GeneralSupport.changeFonts(this, highScores);
    }
        
    public void onButtonClick(View view) {
    	Intent intent;
    	soundMedia_.playSound(SoundMedia.SOUND_CLICK);
		switch (view.getId()) {
		case R.id.vMenu:
			intent = new Intent(this, MatatronMain.class);
			finish();
			startActivity(intent);
			break;
		case R.id.vBoard:
		case R.id.vPlay:
			startLevel();
			break;
		}
	}
    
	/**
	 * prevLevel_ and nextLevel_ are 1-based, while changeLevel takes a 0-based position and adds
	 * the one back.
	 */
	public void prevLevel() {
		changeLevel(prevLevel_ - 1);
	}
    
	public void nextLevel() {
		changeLevel(nextLevel_ - 1);
	}
	
	private void changeLevel(int position) {
		selectLevel(position + 1);
	}
	
	/**
	 * Sends only activeLevel, whereas the restart on the result screen also sends puzzleCounter 1
	 * and currentScore 0.
	 */
	private void startLevel() {
    	Intent intent = new Intent(this, MatatronPrepare.class);
		Bundle bundle = new Bundle();
		bundle.putInt("activeLevel", activeLevel_);
		intent.putExtras(bundle);
		finish();
		startActivity(intent);		
	}
}
