/*
 * Posts a message with what = 1 to the adapter's handler and then sleeps one second, for as long
 * as the adapter is running, not paused and its media player is playing. It reads the adapter's
 * running, paused, mediaPlayer and handler fields on every pass, and the loop ends once running
 * turns false.
 */
package com.weltaria.ads.mg.adp.a2;

import android.os.Message;

/**
 * 播放期间每秒通知一次处理器
 * 
 * 
 */
public final class PlaybackProgressThread extends Thread {
	private PublicCustomInterstitialAdapter adapter;

	public PlaybackProgressThread(PublicCustomInterstitialAdapter adapter)
	{
		this.adapter = adapter;
	}

	public final void run()
	{
		try
		{
			while (this.adapter.running) {
				if (!this.adapter.paused)
				{
					if (!this.adapter.mediaPlayer.isPlaying())
						continue;
					// An interrupt during the sleep is logged and the loop goes on, so
					// interrupting the thread does not stop it.
					try
					{
						Message message = new Message();
						message.what = 1;
						this.adapter.handler.sendMessage(message);
						sleep(1000L);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		catch (Exception e)
		{
		}
	}
}
