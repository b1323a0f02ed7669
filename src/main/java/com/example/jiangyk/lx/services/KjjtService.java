/*
 * Drives playback from start commands and reports it through broadcasts. A play command releases
 * any earlier player and ticker, then prepares asynchronously; once prepared it broadcasts the
 * duration, starts, announces the start and begins the position ticker on the handler, while
 * buffering percentages are broadcast as they arrive. Stopping the service, or a new play,
 * releases the player and cancels the ticker.
 */
package com.example.jiangyk.lx.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;

import com.example.jiangyk.lx.MainActivity1;

/**
 * Plays a listening item with MediaPlayer and broadcasts its progress inside the app's package:
 * MSG 20 plays the extra url, 23 pauses, 26 resumes, 25 stops.
 */
public class KjjtService extends Service implements Runnable {
	private MediaPlayer player;
	private final Handler handler = new Handler();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		switch (intent.getIntExtra("MSG", 0)) {
			case 20:
				// Releasing first also removes the earlier ticker, so only one ticker is ever
				// pending.
				release();
				player = new MediaPlayer();
				player.setOnPreparedListener(mp -> {
					send(new Intent(MainActivity1.MUSIC_DURATION).putExtra("duration", mp.getDuration()));
					mp.start();
					send(new Intent(MainActivity1.MUSIC_START));
					// The ticker starts only after prepare, because run queries the player's
					// state.
					handler.post(this);
				});
				player.setOnBufferingUpdateListener((mp, percent) -> send(new Intent(MainActivity1.MUSIC_PERCENT).putExtra("percent", percent)));
				try {
					player.setDataSource(intent.getStringExtra("url"));
					player.prepareAsync();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 23:
				player.pause();
				break;
			case 26:
				player.start();
				break;
			case 25:
				stopSelf();
				break;
		}
		// START_NOT_STICKY: if the process is killed, the service is not recreated with a null
		// intent.
		return START_NOT_STICKY;
	}

	/** Broadcasts the position about once a second while playing. */
	@Override
	public void run() {
		if (player.isPlaying()) {
			send(new Intent(MainActivity1.MUSIC_CURRENT).putExtra("currentTime", player.getCurrentPosition()).putExtra("duration", player.getDuration()));
		}
		// Reposts even while paused, so resuming needs no new post; only release removes it.
		handler.postDelayed(this, 1000);
	}

	private void send(Intent intent) {
		// Limiting the broadcast to this package keeps other apps from receiving it.
		sendBroadcast(intent.setPackage(getPackageName()));
	}

	private void release() {
		handler.removeCallbacks(this);
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	public void onDestroy() {
		release();
	}
}
