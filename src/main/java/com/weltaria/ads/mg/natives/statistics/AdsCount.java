/*
 * A mutable statistics record filled through setters. toString joins all fields as key=value pairs
 * separated by &, always in the same order.
 */
package com.weltaria.ads.mg.natives.statistics;

/**
 * The statistics of one native ad request or ad: adn is the request's number, adr its result
 * (1 success, 0 failure).
 */
public class AdsCount {
	private String appid;
	private String nid;
	private int type;
	private int nwid;
	private String adsize;
	private String adid;
	private int adn;
	private int adr;

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setNwid(int nwid) {
		this.nwid = nwid;
	}

	public void setAdsize(String adsize) {
		this.adsize = adsize;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public void setAdn(int adn) {
		this.adn = adn;
	}

	public int getAdn() {
		return adn;
	}

	public void setAdr(int adr) {
		this.adr = adr;
	}

	public int getAdr() {
		return adr;
	}

	@Override
	public String toString() {
		// For example, appid a, nid n, type 1, nwid 2, adn 3 and adr 1 with unset strings give
		// appid=a&nid=n&type=1&nwid=2&adsize=null&adid=null&adn=3&adr=1.
		return "appid=" + appid + "&nid=" + nid + "&type=" + type + "&nwid=" + nwid + "&adsize=" + adsize
				+ "&adid=" + adid + "&adn=" + adn + "&adr=" + adr;
	}
}
