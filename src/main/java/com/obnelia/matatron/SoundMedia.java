/*
 * Handles all game audio in one process-wide object. Every field is static, and the single
 * instance only gives access to them. initialize must run before any playback method, because they
 * use the SoundPool and AudioManager it creates. Short clips play through the pool by the sample
 * IDs stored in the SOUND_* fields. Looping music uses a MediaPlayer that is created on each start
 * and released on each stop. All volumes are scaled from the current music stream level.
 */
package com.obnelia.matatron;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundMedia
{
	private static Context context_;
	private static SoundPool soundPool_;
	private static MediaPlayer mediaPlayer_;
	private static AudioManager audioManager_;
	
	private static int musicResource_ = R.raw.global_music;
	private static int clickResource_ = R.raw.global_click;
	private static int scoreResource_ = R.raw.finish_score;
	private static int starResource_ = R.raw.finish_stars;
	private static int positiveResource_ = R.raw.finish_positive;
	private static int negativeResource_ = R.raw.finish_negative;
	
	/**
	 * SoundPool sample IDs assigned in initialize; each is 0 until then.
	 */
	public static int SOUND_CLICK;
	public static int SOUND_SCORE;
	public static int SOUND_STAR;
	public static int SOUND_POSITIVE;
	public static int SOUND_NEGATIVE;
	
	private static final SoundMedia instance_ = new SoundMedia();

	private SoundMedia()
	{
		
	}
	
	public static SoundMedia getInstance()
	{
		return instance_;
	}

	public void initialize(Context context)
	{
		context_ = context;
		// At most 4 clips can sound at once.
		soundPool_ = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		audioManager_ = (AudioManager) context_
				.getSystemService(Context.AUDIO_SERVICE);
		
		SOUND_CLICK = soundPool_.load(context_, clickResource_, 1);
		SOUND_SCORE = soundPool_.load(context_, scoreResource_, 1);
		SOUND_STAR = soundPool_.load(context_, starResource_, 1);
		SOUND_POSITIVE = soundPool_.load(context_, positiveResource_, 1);
		SOUND_NEGATIVE = soundPool_.load(context_, negativeResource_, 1);
	}

	private static boolean isSoundEnabled_ = true;

	public void enableSound()
	{
		isSoundEnabled_ = true;
	}

	public void disableSound()
	{
		isSoundEnabled_ = false;
	}

	public boolean isSoundEnabled()
	{
		return isSoundEnabled_;
	}

	public void playSound(int sound)
	{
		if (isSoundEnabled_)
		{
			float volume = getVolume();
			soundPool_.play(sound, volume, volume, 1, 0, 1f);
		}
	}

	public int startSound(int sound)
	{
		int soundIdentifier = 0;
		if (isSoundEnabled_)
		{
			float volume = getVolume();
			// Looped sounds play at 30% of the stream ratio, e.g. 0.5 gives 0.15, and keep looping
			// until stopSound. The method returns 0 when sound is disabled.
			volume *= 0.3f;
			soundIdentifier = soundPool_.play(sound, volume, volume, 1, 0, 1f);
			soundPool_.setLoop(soundIdentifier, -1);
		}
		return soundIdentifier;
	}

	public void stopSound(int soundIdentifier)
	{
		soundPool_.stop(soundIdentifier);
	}

	private static boolean isMusicEnabled_ = true;
	/**
	 * Guards startMusic against creating a second player and stopMusic against touching a released
	 * one.
	 */
	private static boolean isMusicPlaying_ = false;

	public void enableMusic()
	{
		isMusicEnabled_ = true;
		startMusic();
	}

	public void disableMusic()
	{
		isMusicEnabled_ = false;
		stopMusic();
	}

	public boolean isMusicEnabled()
	{
		return isMusicEnabled_;
	}

	public void startMusic()
	{
		if (isMusicEnabled_ && !isMusicPlaying_)
		{
			try
			{
				float volume = getVolume();
				// Music plays at a twelfth of the stream ratio, e.g. 0.6 gives 0.05.
				volume /= 12.0f;
				mediaPlayer_ = MediaPlayer.create(context_, musicResource_);
				mediaPlayer_.setLooping(true);
				mediaPlayer_.setVolume(volume, volume);
				mediaPlayer_.start();
				// Set only once the player runs, so a failed start is tried again.
				isMusicPlaying_ = true;
			}
			catch (Exception ex)
			{
				
			}
		}
	}

	public void stopMusic()
	{
		if (isMusicPlaying_)
		{
			// Cleared before the player is stopped and released, so the next startMusic builds a
			// new player.
			isMusicPlaying_ = false;
			mediaPlayer_.stop();
			mediaPlayer_.release();
		}
	}

	private float getVolume()
	{
		float maxVolume = audioManager_
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		float currentVolume = audioManager_
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Gives a ratio from 0 to 1, e.g. level 7 of 15 gives about 0.467.
		return currentVolume / maxVolume;
	}
}
