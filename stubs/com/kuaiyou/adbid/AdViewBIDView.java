// Stand-in for the kuaiyou (AdView) ad network's SDK (not rebuilt here): a banner that shows a plain placeholder once its app id is filled in.
package com.kuaiyou.adbid;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.kuaiyou.interfaces.OnAdViewListener;

public class AdViewBIDView extends TextView {
	private OnAdViewListener listener;
	private boolean stopped = false;

	public AdViewBIDView(Context context, final String appId, int type) {
		super(context);
		setBackgroundColor(Color.rgb(110, 170, 255));
		setTextColor(Color.BLACK);
		setText("AdView ad " + appId);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (stopped || listener == null) {
				return;
			}
			if (appId != null && appId.length() > 0) {
				listener.onAdRecieved(this);
				listener.onAdDisplayed(this);
			} else {
				listener.onAdRecieveFailed(this, "no app id");
			}
		});
	}

	public void setShowCloseBtn(boolean show) {
	}

	public void setReFreshTime(int seconds) {
	}

	public void setOpenAnim(boolean open) {
	}

	public void setOnAdViewListener(OnAdViewListener listener) {
		this.listener = listener;
	}

	public void stopRequest() {
		stopped = true;
	}
}
