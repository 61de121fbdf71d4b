/*
 * Both flags start true and are protected, so only subclasses or the same package change them.
 */
package com.weltaria.ads.mg.natives.adapters;

/**
 * Whether the show and click statistics of one ad are still to be sent.
 */
public class MgNativeAdapterCountListeneParent {
	protected boolean isSendShow = true;
	protected boolean isSendClick = true;
}
