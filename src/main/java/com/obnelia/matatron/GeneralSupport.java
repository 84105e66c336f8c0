package com.obnelia.matatron;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * All sorts of helper functions like fonts, film, rules application...
 */
@SuppressWarnings("deprecation")
public class GeneralSupport {
	
	public static final int ACTION_FAILURE = 9;
	public static final int ACTION_SUCCESS = 8;
	public static final int ACTION_NOGAME = 93;
	public static final int ACTION_COINS = 5;
	public static final int ACTION_COINS_BONUS = 51;
	public static final int ACTION_JOINED = 33;
	public static final int ACTION_CHALLENGES = 3;
	public static final int ACTION_NOTICES = 6;
	public static final int ACTION_SCORES = 37;
	public static final int ACTION_SCORES_FINISH = 2;
	public static final int ACTION_SCORES_SCROLL_LEVEL = 15;
	public static final int ACTION_SCORES_SCROLL_FINISH = 25;
	public static final int ACTION_SCORES_LEVEL = 1;
	public static final int ACTION_NOCOINS = 7;

	public static final double SCORE_BASESCORE = 10000;
	public static final double SCORE_BASETIME = 60000;
	public static final double SCORE_QUESTIONAMOUNT = 5;
	
	private static final SoundMedia soundMedia_ = SoundMedia.getInstance();

	private static CountDownTimer countDown_;
	private static String coinsKey_ = "matatron_coins";
	private static boolean isRunning_ = false;
	private static Runnable postponed_;

	public static boolean stopLiveScoreCounter = false;
	
	public static int getCoins(SharedPreferences settings) {
		int coins = settings.getInt(coinsKey_, -1);
		
		if (coins < 0) {
			coins = 25;
			
			setCoins(settings, coins, true);
		}
		
		return coins;
	}
	
	public static void setCoins(SharedPreferences settings, int coins, boolean overwrite) {
		int currentCoins = settings.getInt(coinsKey_, -1);
		
		if (currentCoins < 0 || overwrite) {			
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt(coinsKey_, coins);
			editor.commit();
		}
	}
	
	public static void updateCoins(final SharedPreferences settings, int change) {
		setCoins(settings, getCoins(settings) + change, true);
	}	
	
	/**
	 * Change fonts
	 * 
	 * @param context
	 * @param root
	 */
	public static void changeFonts(Context context, final ViewGroup root) {
		Typeface font = Typeface.createFromAsset(context.getAssets(),"tempsitc.ttf");
		
		changeFonts_(root, font);
	}
	
	/**
	 * Change fonts (help function)
	 * 
	 * @param root
	 * @param font
	 */
	private static void changeFonts_(final ViewGroup root, final Typeface font) {
		for(int i = 0; i < root.getChildCount(); i++) {
			final View view = root.getChildAt(i);
			
			if(view instanceof TextView) {
				try {
					((TextView) view).setTypeface(font, ((TextView) view).getTypeface().getStyle());
				}
				catch (Exception e) {
					((TextView) view).setTypeface(font);
				}
			}
			else if(view instanceof Button) {
				((Button) view).setTypeface(font);
			}
			else if(view instanceof EditText) {
				((EditText) view).setTypeface(font);
			}
			else if(view instanceof ViewGroup) {
				changeFonts_((ViewGroup) view, font);
			}
		}
	}
	
	/**
	 * Run animation film with optional sound
	 * 
	 * @param context
	 * @param view
	 * @param rules
	 * @param frames
	 * @param interval
	 * @param sound
	 */
	public static void runFilm(final Context context, final ImageView view, final int rules, final int[] frames, final int interval, final int sound) {
		// load complex animation rules (can be "0" too)
		Animation animation = null; 
		
		if (rules != 0) {
			animation = AnimationUtils.loadAnimation(context, rules);
		}
				
		runFilm_(view, animation, frames, interval, 0, sound);		
	}
	
	/**
	 * Run actual animation (helper function)
	 * 
	 * @param view
	 * @param animation
	 * @param frames
	 * @param interval
	 * @param current
	 * @param sound
	 */
	private static void runFilm_(final ImageView view, 
				  final Animation animation,
				  final int[] frames, 
				  final int interval,
				  final int current,
				  final int sound) {
		// timer to switch the frames on
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				// change frame
				view.setImageResource(frames[current]);
				
				// apply rules to the animation
				if (animation != null) {
					view.startAnimation(animation);	
				}
				
				if (current+1 < frames.length) {
					runFilm_(view, animation, frames, interval, current+1, sound);
				}
				
				if (sound != 0) {
					soundMedia_.playSound(sound);
				}
			}
		}, interval);
	}
	
	/**
	 * Show elements after a delay, optionally skipping the next/restart ones
	 * 
	 * @param views
	 * @param interval
	 * @param excludeNext
	 * @param excludeRestart
	 */
	public static void fadeElements(final View views[], final int interval, final boolean excludeNext, final boolean excludeRestart) {
		// timer to switch the frames on
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				for (int i = 0; i < views.length; i++) {
					if ( (views[i].getId() != R.id.vNext && views[i].getId() != R.id.vNextIcon || excludeNext == false) &&
					     (views[i].getId() != R.id.vRestart && views[i].getId() != R.id.vRestartIcon || excludeRestart == false) ) {
						views[i].setVisibility(View.VISIBLE);
					}
				}
			}
		}, interval);
	}
	
	/**
	 * Count the value counter up from X to Y (live score)
	 * 
	 * @param view
	 * @param current
	 * @param target
	 * @param sound
	 * @param soundStream
	 * @param toTime
	 * @param context
	 * @param starFields
	 * @param starFrames
	 * @param stars
	 * @param faceField
	 * @param faceFrames
	 * @param faceSound
	 */
	public static void runCounter(final TextView view, final int current_, final int target, 
								  final int sound, final int stream, final boolean toTime,
								  final Context context, 
								  final ImageView[] starFields, final int starFrames[], final int stars,
								  final ImageView faceField, final int faceFrames[], final int faceSound) {		
		int start = current_;
		
		// unformatted seconds
		int delay = 1;
		
		// from zero, counting starts at 50000 (a time of zero), unless zero is the target itself
		if (toTime && start == 0 && target > 0) {
			start = 50000;	
			
			// formatted seconds
			delay = 1000;
		}
		
		final int current = start;
		
		// count up
		final int direction = current < target ? 1 : -1;
		
		// timer to switch the frames on
		view.postDelayed(new Runnable() {
			public void run() {
				int passStream = stream;
				
				if (sound != 0 && passStream == 0) {
					passStream = soundMedia_.startSound(sound);										
				}
				
				// format points to time
				String newValue;
				
				if (toTime) {
					newValue = scoreToTime(current);
				}
				else {					
					newValue = Integer.toString(current);	
				}
				
				view.setText(newValue);
				
				// continue or not?
				if (direction * (current-target) < 0) {
					// get next value (with cheap travel speed)
					int nextVal = current + direction * (int) Math.round(target / (200.0-(direction*110)));
					
					// don't travel past the target, nor stand still where the step rounds to zero
					if (direction * (target-nextVal) < 0 || nextVal == current) {
						nextVal = target;
					}

					runCounter(view, nextVal, target, sound, passStream, toTime, 
							context, 
							starFields, starFrames, stars,
							faceField, faceFrames, faceSound);
				}
				else {
					soundMedia_.stopSound(passStream);
					
					// should we run stars?
					if (context != null) {
						// stars
						for (int i = 0; i < 3; i++) {
							if (i < stars) {
								runFilm(context, starFields[i], R.anim.finish_popin, starFrames, (i+1)*500, SoundMedia.SOUND_STAR);	
							}
						}
						
						// face
						runFilm(context, faceField, R.anim.finish_popin, faceFrames, 500 + 500*stars, faceSound);
					}
				}
			}
		}, delay);
	}

    public static void runCounter(final TextView view, final int current_, final int target, 
                                  final int sound, final int stream, final boolean toTime) {
		runCounter(view, current_, target, sound, stream, toTime, null, new ImageView[] {}, new int[] {}, 0, null, new int[] {}, 0);
    }
	
    public static void runCounter(final TextView view, final int current_, final int target, 
			  final int sound, final int stream) {
    	runCounter(view, current_, target, sound, stream, false);
    }
	
	/**
	 * Cancel current activity (cancel some "finish" or so)
	 */
	public static void cancelActivity() {
		isRunning_ = false;
	}
	
	/**
	 * Postpone current activity (sleeps current activity)
	 * 
	 * @param activity
	 * @param intent
	 * @param interval
	 */
	public static void postponeActivity(final Activity activity, final Intent intent, final int interval) {
		isRunning_ = true;		
		
		// timer to switch the frames on
		final Handler handler = new Handler();
		handler.postDelayed(postponed_ = new Runnable() {
			public void run() {
				// only the latest postponement runs
				if (isRunning_ && postponed_ == this) {
					activity.finish();
					activity.startActivity(intent);
				}
			}
		}, interval);		
	}

	/**
	 * Count down timer
	 * 
	 * @param time
	 * @param endTime
	 * @param activity
	 * @param mScore
	 * @param score
	 * @param quesAmount
	 */
	public static void countDown(final Chronometer time, long endTime, final Activity activity, final TextView mScore, final int score, final int quesAmount) {		
		time.stop();
		
		// end past countdown if there one running
		killCountDown();
		
		// calculate starting time
		long milliseconds = subtractTime(endTime);
		
		countDown_ = new CountDownTimer(milliseconds, 1000) {
			@Override
			public void onTick(long millisecondsLeft) {
				time.setText(formatTime(millisecondsLeft));
				
				if (mScore != null) {
					mScore.setText(scoreToTime(score, quesAmount, millisecondsLeft));	
				}
			}
			@Override
			public void onFinish() {
				time.setText("00:00");
				
				((MatatronPlay) activity).haltMarathon();
			}
		};
		countDown_.start();
	}
	
	public static void countDown(Chronometer time, long endTime, Activity activity) {
		countDown(time, endTime, activity, null, 0, 0);
	}
	
	public static void killCountDown() {
		if (countDown_ != null) {
			countDown_.cancel();
		}
	}
	
	/**
	 * Subtract time from starting to ending time
	 * 
	 * @param endTime
	 * @return
	 */
	public static long subtractTime(long endTime) {
		// display time left in the top bar
		if (SystemClock.uptimeMillis() < endTime) {			
			return endTime - SystemClock.uptimeMillis();
		}
		
		return 0;
	}
	
	public static String formatTime(long milliseconds) {
		// calculate seconds
		long seconds = Math.round(milliseconds / 1000);

		// format seconds
		String s = "0" + String.valueOf(seconds % 60);
		String m = "0" + String.valueOf((long) Math.floor(seconds / 60));

		// adjust to 2 digits
		s = s.substring(s.length()-2, s.length());
		m = m.substring(m.length()-2, m.length());
		
		return m + ":" + s;
	}
	
	public static void showMessage(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Animate three dots
	 * 
	 * @param dots
	 * @param step
	 */
	public static void animateThreeDots(final TextView dots, final int step) {
		final int interval = 300;
		
		// Schedules a Timer to play the animations
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				try {
					String contents = "";
					int futureStep = 1;
					
					switch (step) {
						case 1: 
							contents = ".";
							futureStep = 2;
							break;
						
						case 2: 
							contents = "..";
							futureStep = 3;
							break;
	
						case 3: 
							contents = "...";
							futureStep = 0;
							break;
					}
						
					dots.setText(contents);
					
					// call itself
					animateThreeDots(dots, futureStep);
				}
				catch (Exception e) { }
			}
		}, interval);		
	}
	
	public static String getIdentifier(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

	    final String tmDevice = "" + tm.getDeviceId();
	    final String tmSerial = "" + tm.getSimSerialNumber();
	    final String androidId = "" + Settings.Secure.getString(context.getContentResolver(),
	                        Settings.Secure.ANDROID_ID);

	    UUID deviceUuid = new UUID((long) androidId.hashCode()
	                 , ((long) tmDevice.hashCode() << 32) | (long) tmSerial.hashCode());
	    String deviceId = deviceUuid.toString();
	    deviceId = deviceId.trim();
	    
	    if (deviceId.equals("")) {
	    	deviceId = "dummy";
	    }
	    
	    String escapedDeviceId = "";

	    try {
			escapedDeviceId = URLEncoder.encode(deviceId, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			
		}
		
		return escapedDeviceId;
	}
	
	public static void getUri(final String query, Context activity) {
		String qry = "?" + query;
		String uri = System.getProperty("matatron.api", "http://wap.example/matatron/api/");
		
		if (isOnline(activity)) {
			// request URI async
			new UriTask(activity).execute(uri + qry);
		}
	}
	
	public static boolean isOnline(Context activity) {
		boolean online = false;
		
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			online = networkInfo.isConnectedOrConnecting();	
		}
		catch (Exception e) {
			
		}
		
		return online;
	}
	
	private static InputStream getInputStreamFromUrl(String url) throws IOException {
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		HttpResponse response = httpclient.execute(httppost);
		HttpEntity entity = response.getEntity();
		InputStream content = entity.getContent();
		return content;
	}
	
	private static class UriTask extends AsyncTask<String, Void, String> {
		
		SharedPreferences settings;
		Activity activity_;
		Service service_;
		
		public UriTask(Context activity) {
			if (activity instanceof MatatronNotifier) {
				this.service_ = (Service) activity;	
			}
			else {
				this.activity_ = (Activity) activity;
				
				// access settings
				this.settings = this.activity_.getSharedPreferences("MatatronSettings", Context.MODE_PRIVATE);	
			}
		}
		
		protected String doInBackground(String... url) {
			String result = "";
			
			try {
				InputStream source = GeneralSupport.getInputStreamFromUrl(url[0]);
				result = convertStreamToString(source).trim();
			} 
			catch (IOException e) {
				
			}
			
			return result;
		}

		protected void onPreExecute() {
						
		}

		protected void onPostExecute(String result) {
			int code = 0;
			
			try {
				code = Integer.parseInt(result.substring(0, 2).trim());
			}
			catch (Exception e) { }
			
			switch (code) {
				case ACTION_SCORES_SCROLL_FINISH:
				case ACTION_SCORES_FINISH:
					try {
						((MatatronFinish) activity_).updateScores(result);	
					}
					catch (Exception e) { }
					
					break;

				case ACTION_SCORES_SCROLL_LEVEL:
				case ACTION_SCORES_LEVEL:
					try {
						((MatatronLevels) activity_).updateScores(result);	
					}
					catch (Exception e) { }
					
					break;

				case ACTION_CHALLENGES:
					try {
						((MatatronChallenge) activity_).updateChallenges(result);	
					}
					catch (Exception e) { }
					
					break;

				case ACTION_NOTICES:
					try {
						((MatatronNotifier) service_).postNotification(result);	
					}
					catch (Exception e) { }
					
					break;

				case ACTION_SCORES:
					try {
						((MatatronChallenge) activity_).showScores(result);	
					}
					catch (Exception e) { }
					
					break;

				case ACTION_JOINED:
					try {
						((MatatronChallenge) activity_).startGame(result);	
					}
					catch (Exception e) { }
					
					break;

				case ACTION_SUCCESS:
					try {
						GeneralSupport.showMessage(activity_, "Posted successfully!");
					}
					catch (Exception e) { }
					
					break;

				case ACTION_FAILURE:
					try {
						GeneralSupport.showMessage(activity_, "An error occurred!");	
					}
					catch (Exception e) { }
					
					break;

				case ACTION_COINS:
					try {
						String[] bits = result.split("\\|");
						setCoins(settings, Integer.parseInt(bits[1]), true);						
						
						// active view?
						if (activity_ instanceof MatatronChallenge) {
							((MatatronChallenge) activity_).coinDisplay(Integer.parseInt(bits[1]));	
						}	
					}
					catch (Exception e) { }
					
					break;
					
				case ACTION_COINS_BONUS:
					try {
						String[] bits = result.split("\\|");
						
						// change coins value
						setCoins(settings, Integer.parseInt(bits[1]), true);
						
						// active view?
						if (activity_ instanceof MatatronChallenge) {
							((MatatronChallenge) activity_).coinDisplay(Integer.parseInt(bits[1]));	
						}
						
					    // redirect to user information
					    Intent intent = new Intent(activity_, MatatronError.class);    
					    
					    Bundle bundle = new Bundle();
						bundle.putInt("action", MatatronError.PROCEED_COINS_BONUS);	
					    intent.putExtras(bundle);
				    	
				    	activity_.startActivity(intent);
					}
					catch (Exception e) { }
					
					break;

				case ACTION_NOCOINS:
					try {
						// redirect to user information
					    Intent intent = new Intent(activity_, MatatronError.class);    
					    
					    Bundle bundle = new Bundle();
						bundle.putInt("action", MatatronError.PROCEED_NOCOINS);	
					    intent.putExtras(bundle);
				    	
				    	activity_.startActivity(intent);
					}
					catch (Exception e) { }
					
					break;
			}
		}
	}

	private static String convertStreamToString(InputStream is) {
	    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	    StringBuilder sb = new StringBuilder();

	    String line = null;
	    try {
	        while ((line = reader.readLine()) != null) {
	            sb.append(line + "\n");
	        }
	    } catch (IOException e) {
	    } finally {
	        try {
	            is.close();
	        } catch (IOException e) {
	        }
	    }
	    return sb.toString();
	}
	
	/**
	 * Recursively search for a parent view by depth (0 = current)
	 * 
	 * @param view
	 * @param depth
	 * @return
	 */
	public static int getViewId(View view, int depth) {
		if (depth > 0) {
			view = (View) view.getParent();
			depth--;
			
			return getViewId(view, depth);
		}

		return view.getId();
	}
	
	public static String scoreToTime(double points, double questionAmount, long addTime) {		
		// calculate time equivalent of points from base time
		int seconds;
		
		if (questionAmount <= 0) {
			seconds = 0;
		}
		else {
			seconds = (int) Math.floor(questionAmount * (SCORE_BASETIME - (points / questionAmount) / SCORE_BASESCORE * SCORE_BASETIME));	
		}
		
		//	add bonus time
		seconds = (int) (seconds + addTime);
		
		// make sure negative values are set to ZERO (implies kick out too)
		if ((points == 0 && addTime == 0) || seconds < 0) {
			seconds = 0;
		}
		
		// split parts
		int ms, s, m;
		ms = seconds % 1000;
		s = (int) Math.floor(seconds / 1000);
		
		// extract minutes
		m = (int) Math.floor(s / 60);
		
		// adjust seconds
		s = s % 60;
		
		String time = "";
		
		// append milliseconds
		time = "." + padLeft(ms, 3, "0");
		
		if (m > 0) {	// two parts (minute)			
			time = m + ":" + padLeft(s, 2, "0") + time;
		}
		else {	// single part (seconds)	
			time = s + time;
		}
		
		return time;
	}
	
	public static String scoreToTime(double points, double questionAmount) {
		return scoreToTime(points, questionAmount, 0);
	}

	/**
	 * Format seconds without minutes as seconds with minutes (live score)
	 * 
	 * @param points
	 */
	public static String scoreToTime(double points) {
		return scoreToTime(points, SCORE_QUESTIONAMOUNT, 0);
	}
	
	/**
	 * Pad left any string
	 * 
	 * @param String s
	 * @param int n
	 * @param String x
	 * @return
	 */
	private static String padLeft(String s, int n, String x) {
		StringBuilder result = new StringBuilder();
		
		for (int i = s.length(); i < n; i+= x.length()) {
			result.append(x);
		}
		
		result.append(s);
		
		return result.substring(result.length()-n);	
	}
	
	/**
	 * Pad left (int)
	 * 
	 * @param String s
	 * @param int n
	 * @param String x
	 * @return
	 */
	private static String padLeft(int s, int n, String x) {
		return padLeft(String.valueOf(s), n, x);
	}
	
	public static void liveScoreCounter(final TextView view, final int score, final int quesAmount, final long start) {
		// Random speed between ~ 30 - 100ms
		int speed = (int) (Math.random() * 66) + 33;
		
		view.postDelayed(new Runnable() {
			public void run() {
				long addTime = Calendar.getInstance().getTimeInMillis() - start - 50;
				
				view.setText(scoreToTime(score, quesAmount, addTime));
				
				if (stopLiveScoreCounter) {
					stopLiveScoreCounter = false;
				}
				else {
					liveScoreCounter(view, score, quesAmount, start);	
				}
			}
		}, speed);
	}
	
	public static void liveScoreCounter(final TextView view, final int score, final int quesAmount) {
		liveScoreCounter(view, score, quesAmount, Calendar.getInstance().getTimeInMillis());
	}
}
