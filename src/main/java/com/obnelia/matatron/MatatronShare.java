/*
 * Shares the player's score. The level (default 1) and score come from the intent's extras and are
 * kept in fields for the click handler. Send hides itself and its cost label, builds a query
 * string from the level, score, URL-encoded name and the device identifier, hands it to
 * GeneralSupport.getUri, then checks the coin balance before calling GeneralSupport.updateCoins.
 * Facebook builds a caption from the level and score and presents a FacebookDialog share. Menu
 * finishes the activity, and the music follows resume and pause through the SoundMedia singleton.
 */
package com.obnelia.matatron;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.widget.FacebookDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MatatronShare extends Activity
{
    /**
     * Opened in onCreate as "MatatronSettings" and passed to the coin helpers on Send.
     */
    private SharedPreferences settings_;

    private SoundMedia soundMedia_ = SoundMedia.getInstance();
    
    /**
     * Copied from the extras in onCreate so that onButtonClick can read them later.
     */
    private int activeLevel_;
    private int score_;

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
	public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.share );
        
        settings_ = getSharedPreferences( "MatatronSettings" , 0 );
        
        GeneralSupport.changeFonts( this , ( ViewGroup ) this.findViewById( R.id.vRoot ) );

        // Unlike the prepare screen, the level defaults to 1 here, so a missing level takes the
        // positive-level caption.
        int activeLevel = 1;
        int currentScore = 0;
        Bundle extras = getIntent().getExtras();
        if( extras != null )
        {
            activeLevel = extras.getInt( "activeLevel" , 1 );
            currentScore = extras.getInt( "currentScore" , 0 );
        }
        activeLevel_ = activeLevel;
        score_ = currentScore;
    }
    
    public void onButtonClick( View pView )
    {
        soundMedia_.playSound(SoundMedia.SOUND_CLICK);
        
        switch( pView.getId() )
        {
            case R.id.vMenu: 
            { 
                this.finish(); 
            } break;
            case R.id.vSend:
            {
                // With sendCost at 0, the check below passes whenever getCoins returns zero or
                // more.
                final int sendCost = 0;
                // An invisible view takes no clicks, so the score cannot be sent twice from this
                // screen.
                pView.setVisibility( View.INVISIBLE );
                TextView mSendCost = ( TextView ) this.findViewById( R.id.vSendCost );
                mSendCost.setVisibility( View.INVISIBLE );
                
                EditText mName = ( EditText ) this.findViewById( R.id.vName );
                // Stays empty if encoding throws. The Java platform always supports UTF-8, so the
                // catch is not expected to run.
                String encodedName = "";
                try
                {
                    // Commas and pipes are removed before encoding: "Ann, B|C" becomes "Ann BC",
                    // which encodes to "Ann+BC".
                    String name = mName.getText().toString().replace( "," , "" ).replace( "|" , "" );
                    encodedName = URLEncoder.encode( name , "UTF-8" );
                }
                catch( UnsupportedEncodingException ex )
                {
                    
                }
                // For level 2, score 150 and name Ann this gives
                // "addscore=2&score=150&name=Ann&user=" followed by the identifier.
                String fetchUrl = "addscore=" + Integer.toString( activeLevel_ ) + 
                            "&score=" + Integer.toString( score_ ) + "&name=" + encodedName + 
                            "&user=" + GeneralSupport.getIdentifier( this );
                GeneralSupport.getUri( fetchUrl , this );
                
                if( sendCost <= GeneralSupport.getCoins( settings_ ) )
                {
                    GeneralSupport.updateCoins( settings_ , 0 );
                }
            } break;
            case R.id.vFacebook:
            {
                String fb_name = "Matatron - Mental Math";
                String fb_caption;
                String fb_link = "https://apps.facebook.com/matatron/";
                String fb_picture = "http://www.matatron.example/matatron-512.png";
                String fb_description = "Mental Math puzzles on Your Android phone. "+
                        "Get it now, and find out how smart you really are!";

                if( activeLevel_ > 0 )
                {
                    fb_caption = "I scored " + Integer.toString( score_ ) + 
                            " points on Matatron level " + 
                            Integer.toString( activeLevel_ ) + "!";
                }
                else
                {
                    String[] difficultyNames = { "Easy" , "Easy"   , "Medium" , "Hard" , "Insane" };
                    String difficultyName = difficultyNames[0];
                    // The level is negated to index the names: -3 gives "Hard" and -4 gives
                    // "Insane". Level 0, or anything below -4, fails the range test and keeps
                    // index 0, "Easy".
                    if( activeLevel_ * ( -1 ) > 0 && activeLevel_ * ( -1 ) < difficultyNames.length )
                        difficultyName = difficultyNames[ activeLevel_ * ( -1 ) ];
                    fb_caption = "I scored " + Integer.toString( score_ ) + 
                            " points on Matatron " + difficultyName + " difficulty!";
                }
                
                // Fields are set on the builder one by one, and present() shows the resulting
                // share dialog.
                FacebookDialog.ShareDialogBuilder builder = new FacebookDialog.ShareDialogBuilder( this );
                builder.setApplicationName( getString( R.string.app_name ) );
                builder.setName( fb_name );
                builder.setCaption( fb_caption );
                builder.setDescription( fb_description );
                builder.setLink( fb_link );
                builder.setPicture( fb_picture );
                builder.build().present();
            } break;
        }
    }
}
