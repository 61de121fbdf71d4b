/*
 * A plain mutable record. name must be a loadable class with a (MgConfigInterface, Ration)
 * constructor, and key is JSON read by getAPPID_1.
 */
package com.weltaria.ads.mg.model.obj;

/**
 * One ad network entry of the mediation: its type, the adapter class that serves it and the
 * network's JSON key.
 */
public class Ration {
	public int type;
	public String name;
	public String key;

	public Ration(int type, String name, String key) {
		this.type = type;
		this.name = name;
		this.key = key;
	}
}
