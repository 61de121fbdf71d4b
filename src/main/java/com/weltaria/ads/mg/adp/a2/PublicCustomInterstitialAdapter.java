/*
 * An interstitial that plays audio. The request prepares a MediaPlayer on the ration's AppID, and
 * preparation counts as a loaded ad. Show starts playback and a progress thread. The end of
 * playback is reported as the ad closing, which makes MgInterstitialCore start a new request. An
 * error at any point is reported as a failed request.
 */
package com.weltaria.ads.mg.adp.a2;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weltaria.ads.mg.adp.MgInterstitialCustomEventPlatformAdapter;
import com.weltaria.ads.mg.itl.MgConfigInterface;
import com.weltaria.ads.mg.model.obj.Ration;
import com.weltaria.ads.mg.util.L;

/**
 * 音频插屏: 播放ration中AppID指向的音频, 播放期间PlaybackProgressThread每秒通知一次进度,
 * 播放完成即为关闭
 */
public class PublicCustomInterstitialAdapter extends MgInterstitialCustomEventPlatformAdapter {
	volatile boolean running = false;
	volatile boolean paused = false;
	MediaPlayer mediaPlayer;
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Only message 1 is handled, and it logs seconds: a position of 65400 ms with a
			// duration of 180000 ms logs 65/180. The null check stops logging once the player is
			// released.
			if (msg.what == 1 && mediaPlayer != null) {
				L.d("AdsMOGO SDK", "audio progress " + mediaPlayer.getCurrentPosition() / 1000 + "/"
						+ mediaPlayer.getDuration() / 1000);
			}
		}
	};

	public PublicCustomInterstitialAdapter(MgConfigInterface adsMogoConfigInterface, Ration ration) {
		super(adsMogoConfigInterface, ration);
	}

	@Override
	public void startRequestInterstitialAd() {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					notifyAdsmogoAdRequestAdSuccess();
				}
			});
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					running = false;
					notifyAdsmogoAdRequestAdFail();
					// Returning true marks the error handled, so MediaPlayer does not also call
					// the completion listener and report a close.
					return true;
				}
			});
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					running = false;
					notifyAdsmogoAdCloseed();
				}
			});
			// A data source that cannot be set throws, and the catch below reports a failed
			// request.
			mediaPlayer.setDataSource(getAPPID_1());
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "audio err " + e);
			notifyAdsmogoAdRequestAdFail();
		}
	}

	@Override
	public void startShowInterstitialAd() {
		running = true;
		paused = false;
		// Needs a prepared player; MgInterstitialCore only calls show after the prepared callback
		// has made it ready.
		mediaPlayer.start();
		new PlaybackProgressThread(this).start();
		notifyAdsmogoAdShowSuccess();
	}

	@Override
	public void onFinishClearCache() {
		running = false;
		if (mediaPlayer != null) {
			// Release frees the native player, and nulling it also stops the handler's logging.
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
