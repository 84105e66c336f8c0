/*
 * Shows the countdown screen before a puzzle, filled from the launching intent's extras: level,
 * puzzle counter, score and end time. On every resume it starts the shared music and has
 * GeneralSupport start MatatronPlay after 3000 ms with the same extras, and onPause stops the
 * music and cancels that start. The pause button also cancels the start, finishes this screen and
 * opens MatatronPause with the same extras, so the level and score carry over.
 */
package com.obnelia.matatron;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class MatatronPrepare extends Activity
{
	private SoundMedia soundMedia_ = SoundMedia.getInstance();
	
	@Override
	public void onResume()
	{
		super.onResume();
		soundMedia_.startMusic();
		
		// Posted on every resume, since onPause cancels it.
		Intent mIntent = new Intent( this , MatatronPlay.class );
		mIntent.putExtras( getIntent() );
		GeneralSupport.postponeActivity( this , mIntent , 3000 );
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		soundMedia_.stopMusic();
		
		GeneralSupport.cancelActivity();
	}

	/** Called when the activity is first created. */
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.prepare );
        
        GeneralSupport.changeFonts( this, ( ViewGroup ) this.findViewById( R.id.vRoot ) );
        
        // Defaults for when the intent has no extras; each key below also falls back to the same
        // value when missing.
        int activeLevel = 0;
        int puzzleCounter = 1;
        int currentScore = 0;
        long endTime = 60000L;
        Bundle extras = getIntent().getExtras();
        if( extras != null )
        {
            activeLevel = extras.getInt( "activeLevel" , 0 );
            puzzleCounter = extras.getInt( "puzzleCounter" , 1 );
            currentScore = extras.getInt( "currentScore" , 0 );
            endTime = extras.getLong( "endTime" , 60000L );
        }
        LevelData myLevelData = LevelData.fetch( activeLevel );
        TextView mScore = ( TextView ) findViewById( R.id.vScore );
        TextView mCounter = ( TextView ) findViewById( R.id.vCounter );
        TextView mTime = ( TextView ) findViewById( R.id.vTime );
        
        // The time view stays hidden even though its text is set below.
        mTime.setVisibility( View.INVISIBLE );
        // Passes one less than the counter, so on the first puzzle (counter 1) the helper gets 0.
        mScore.setText( GeneralSupport.scoreToTime( currentScore , puzzleCounter - 1 ) );
        // A positive level shows the counter against the level's puzzle total, e.g. "3/10", and a
        // zero time. Zero or negative levels show the bare counter and endTime, which is 60000 ms
        // when no value is passed.
        if( activeLevel > 0 )
        {
            mCounter.setText( Integer.toString( puzzleCounter ) +"/"+ Integer.toString( myLevelData.getPuzzleCount() ) );
            mTime.setText( GeneralSupport.formatTime( 0L ) );
        }
        else
        {
            mCounter.setText( Integer.toString( puzzleCounter ) );
            mTime.setText( GeneralSupport.formatTime( endTime ) );
        }
        
        ImageView mClock = ( ImageView ) findViewById( R.id.vClock );
        // Five frames that begin and end on frame 0.
        int[] clockAnimation = { R.drawable.prepare_clock0 , R.drawable.prepare_clock1 , R.drawable.prepare_clock2 ,
                R.drawable.prepare_clock3 , R.drawable.prepare_clock0 };
        GeneralSupport.runFilm( this , mClock , 0 , clockAnimation , 500 , 0 );
    }
    
	public void onButtonClick( View pView )
    {
		soundMedia_.playSound(SoundMedia.SOUND_CLICK);
		
        switch( pView.getId() )
        {
            case R.id.vPause:
            {
            	// Cancelled here as well as in onPause, before this screen finishes and the pause
            	// screen opens.
            	GeneralSupport.cancelActivity();
                Intent mIntent = new Intent( this , MatatronPause.class );
                mIntent.putExtras( getIntent() );
                finish();
                startActivity( mIntent );
            } break;
        }
    }
}
