/*
 * Fixed settings of one ad place, set at construction and read by the cores through
 * getMgConfigCenter. MgBannerCore uses type 2, and MgInterstitialCore uses the type it is given.
 */
package com.weltaria.ads.mg.controller.adsmogoconfigsource;

public class MgConfigCenter {
	/** 2 横幅, 128 插屏, 8 视频 */
	private final int adType;
	/** 横幅尺寸 0..3 */
	private final int adSize;

	public MgConfigCenter(int adType, int adSize) {
		this.adType = adType;
		this.adSize = adSize;
	}

	public int getAdType() {
		return adType;
	}

	public int getAdSize() {
		return adSize;
	}
}
