/*
 * The defaults make a fresh instance usable: appid is empty and the map is an empty JSON object.
 * extra is final, so only its field changes.
 */
package com.weltaria.ads.mg.natives.config;

/**
 * The native ads' settings: the mediation's app id, and in the extra the JSON map of each network
 * from the field names the adapters read to the keys of that network's content.
 */
public class MgNativeConfigData {
	public String appid = "";
	private final Extra extra = new Extra();

	public Extra getExtra() {
		return extra;
	}

	public static class Extra {
		/** InMobi的字段映射(JSON) */
		public String inbis = "{}";
	}
}
