package com.weltaria.ads.mg.natives.util;

/**
 * The native ads' log: the same as the mediation's.
 */
public class L extends com.weltaria.ads.mg.util.L {
}
