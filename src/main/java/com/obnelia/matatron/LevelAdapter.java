/*
 * Builds the cells of a level picker from a list of LevelData, one vertical LinearLayout per
 * position. Each cell's look depends on the two limits passed to the constructor. Positions up to
 * lastLevel are unlocked and show the level number with zero to three stars read from
 * SharedPreferences. The level whose number equals activeLevel shows "Play" instead. Later
 * positions show only a locked background. Recycled cells are cleared before being refilled, so
 * nothing from a previous position survives.
 */
package com.obnelia.matatron;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class LevelAdapter extends BaseAdapter {

	private Context context_;
	private List<LevelData> levels_;
	
	/**
	 * Passed as the unit argument of setTextSize; the value 1 is TypedValue.COMPLEX_UNIT_DIP, so
	 * the size 18 is read in density-independent pixels.
	 */
	private int dip_ = 1;
	/**
	 * Compared with LevelData.getNumber(), not with the list position.
	 */
	private int activeLevel_ = 0;
	/**
	 * Compared with the zero-based position, so a value of 2 unlocks the first three cells.
	 */
	private int lastLevel_ = 0;
	
	private Typeface font_;
	
	private SharedPreferences settings_;
	
	public LevelAdapter(Context context, List<LevelData> levels, int activeLevel, int lastLevel, SharedPreferences settings) {
		this.context_ = context;
		this.activeLevel_ = activeLevel;
		this.lastLevel_ = lastLevel;
		this.levels_ = levels;
		// Loaded once here and shared by every cell, instead of being read from assets on each
		// getView call.
		this.font_ = Typeface.createFromAsset(context_.getAssets(), "tempsitc.ttf");
		this.settings_ = settings;
	}
	
	@Override
	public int getCount() {
		return this.levels_.size();
	}
	
	@Override
	public Object getItem(int position) {
		return this.levels_.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the level itself.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// container to hold data
		LinearLayout level;
		
		// recycle container to save memory
		if (convertView == null) {
			level = new LinearLayout(this.context_);
			level.setOrientation(LinearLayout.VERTICAL);
			level.setGravity(Gravity.CENTER);
		}
		else {
			// Assumes any recycled view is a LinearLayout this adapter built.
			level = (LinearLayout) convertView;
		}
		
		// wipe all the old data
		level.removeAllViews();
		
		// get relevant level data
		LevelData selected = this.levels_.get(position);
		
		// is it available?
		if (position <= this.lastLevel_) {
			// insert level id
			TextView levelText = new TextView(this.context_);
			levelText.setGravity(Gravity.CENTER);
			levelText.setTypeface(this.font_);
			levelText.setTextSize(this.dip_, 18);
			levelText.setTextColor(Color.parseColor("#000000"));
			
			level.addView(levelText);
			
			// add background and text according to selected level
			if (this.activeLevel_ == selected.getNumber()) {
				// set background
				level.setBackgroundResource(R.drawable.levels_selected);
				
				// set text
				levelText.setText("Play");

			}
			else {
				// set background
				level.setBackgroundResource(R.drawable.levels_available);
				
				// set text
				levelText.setText(Integer.toString(selected.getNumber()));
				
				// stars (0 to 3)
				int stars = this.settings_.getInt("starsLevel_" + selected.getUniqueKey(), 0);
				
				// stars holder
				LinearLayout levelStars = new LinearLayout(this.context_);
				levelStars.setGravity(Gravity.CENTER);
				levelStars.setOrientation(LinearLayout.HORIZONTAL);
				
				// loop through stars
				for (int i = 0; i <3 ; i++) {
					// style star container
					ImageView star = new ImageView(this.context_);
					
					// With stars 2, the loop draws two lit stars and one unlit; stored values
					// above 3 still show only three.
					if (i < stars) {
						star.setImageResource(R.drawable.levels_staron);
					}
					else {
						star.setImageResource(R.drawable.levels_staroff);
					}
					
					levelStars.addView(star);
				}
				
				// add stars
				level.addView(levelStars);
			}
		}
		else {
			// set background
			level.setBackgroundResource(R.drawable.levels_locked);
		}
		
		return level;
	}
	
}
