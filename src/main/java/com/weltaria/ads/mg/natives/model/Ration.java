/*
 * Passes null as the class name, so only type, key and nid carry values.
 */
package com.weltaria.ads.mg.natives.model;

/**
 * A native ad ration: the mediation's ration with the id of its native ad place.
 */
public class Ration extends com.weltaria.ads.mg.model.obj.Ration {
	public String nid;

	public Ration(String nid, int type, String key) {
		super(type, null, key);
		this.nid = nid;
	}
}
