/*
 * Static ad settings read by AdsManager and PaymentAct. Each ration names an adapter class by its
 * full name, which MgCore loads by reflection, and carries a JSON key that the adapter reads.
 * Entries are tried from first to last, so reordering an array changes which network is asked
 * first.
 */
package com.weltaria.ad;

import com.weltaria.ads.mg.model.obj.Ration;

/**
 * Settings of the ads: the goods that can be bought and the networks of each ad place, tried in
 * order.
 */
public class AdsConstant {
	/** 计费点: {物品类型(1为金币), 数量} */
	public static Object[][] CPayGoods = { { 1, 100 }, { 1, 500 }, { 1, 1200 } };

	/**
	 * The first argument becomes Ration.type, which adapters pass back with each success.
	 */
	public static Ration[] BannerRations = {
			new Ration(18, "com.weltaria.ads.mg.adp.sdk.InmobiSdkAdapter", "{\"ACCOUNT_ID\":\"pokemongo-inmobi\",\"PLACEMENT_ID\":1001}"),
			new Ration(29, "com.weltaria.ads.mg.adp.sdk.DomobAdapter", "{\"PublisherId\":\"pokemongo-snmi\",\"PlacementId\":\"banner\"}"),
			new Ration(45, "com.weltaria.ad.BannerCustomAdapter02", "{\"AppID\":\"pokemongo-adview\"}") };

	/**
	 * The last entry's AppID is the audio source that PublicCustomInterstitialAdapter plays, read
	 * through getAPPID_1.
	 */
	public static Ration[] InterstitialRations = {
			new Ration(18, "com.weltaria.ads.mg.adp.sdk.InmobiInterstitialSdkAdapter", "{\"ACCOUNT_ID\":\"pokemongo-inmobi\",\"PLACEMENT_ID\":1002}"),
			new Ration(29, "com.weltaria.ads.mg.adp.sdk.DomobInterstitialAdapter", "{\"PublisherId\":\"pokemongo-snmi\",\"PlacementId\":\"pop\"}"),
			new Ration(45, "com.weltaria.ad.InterstitalCustomAdapter02", "{\"AppID\":\"pokemongo-adview\"}"),
			new Ration(46, "com.weltaria.ads.mg.adp.a2.PublicCustomInterstitialAdapter", "{\"AppID\":\"https://audio.example.com/pokemongo.mp3\"}") };
}
