/*
 * A plain holder with no logic. Both fields stay null until their setters run. getContent returns
 * the stored map itself, so changes to it are seen by every caller.
 */
package com.weltaria.ads.mg.natives;

import com.weltaria.ads.mg.natives.adapters.MgNativeAdapterListener;

import java.util.HashMap;

/**
 * One native ad: its content fields and the listener the app calls when it shows or clicks it.
 */
public class MgNativeAdInfo {
	private HashMap<String, Object> content;
	private MgNativeAdapterListener listener;

	public HashMap<String, Object> getContent() {
		return content;
	}

	public void setContent(HashMap<String, Object> content) {
		this.content = content;
	}

	public MgNativeAdapterListener getMgNativeAdapterListener() {
		return listener;
	}

	public void setMgNativeAdapterListener(MgNativeAdapterListener listener) {
		this.listener = listener;
	}
}
