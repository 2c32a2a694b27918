/*
 * Plays the raw jaap track a chosen number of times, as a service that is both started and bound.
 * onStartCommand releases any earlier player, reads "Times" (default 1), then creates and starts a
 * new player with this service as its completion listener. Each completion bumps jaapCount and
 * restarts the track until the target is reached. Clients bind through LocalBinder to reach this
 * instance. pause, play and seekTo rely on a player that onStartCommand created, since mediaPlayer
 * is null before that and after reset.
 */
package com.cytetra.omnamahshivayjaap132;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

public class PlayAudio extends Service implements MediaPlayer.OnCompletionListener {
	private final IBinder binder = new LocalBinder();
	private MediaPlayer mediaPlayer;
	/**
	 * jaapCount is the 1-based number of the play under way; times is the target read from
	 * "Times".
	 */
	private int jaapCount = 1, times;
	public class LocalBinder extends Binder {
		PlayAudio getService() {
			return PlayAudio.this;
		}
	}
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		reset();
		times = intent.getIntExtra("Times", 1);
		// Stories 0 to 4 share one track, so "mediaint" picks nothing here.
		mediaPlayer = MediaPlayer.create(this, R.raw.jaap);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.start();
		// If the process is killed, the service is not recreated until a new start arrives.
		return START_NOT_STICKY;
	}
	// Plays the track again until it has played "Times" times, then leaves it stopped.
	public void onCompletion(MediaPlayer mp) {
		// With times 3, the first play counts 1, two completions raise it to 2 and then 3, and the
		// third completion leaves the player stopped at 3.
		if (jaapCount < times) {
			jaapCount++;
			mp.start();
		}
	}
	public int getJaapCount() {
		return jaapCount;
	}
	public int getCurrentPosition() {
		// Returns 0 while no player exists, so polling before a start or after reset reads zero.
		return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
	}
	public int getDuration() {
		return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
	}
	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}
	public void pause() {
		mediaPlayer.pause();
	}
	public void play() {
		mediaPlayer.start();
	}
	public void seekTo(int position) {
		mediaPlayer.seekTo(position);
	}
	public void reset() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			// Nulling lets the getters return 0 and lets a second reset skip the release.
			mediaPlayer = null;
		}
		jaapCount = 1;
	}
	@Override
	public void onDestroy() {
		reset();
		super.onDestroy();
	}
}
