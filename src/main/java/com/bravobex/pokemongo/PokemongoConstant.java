/*
 * Keys of the map that PokemongoData.getData fills and GameAct reads, plus the result code that
 * marks a chosen name.
 */
package com.bravobex.pokemongo;

public class PokemongoConstant {

	/** Map里各个字段的key值 */
	public static final String PATTACK = "attack";
	public static final String PDEFENSE = "defense";
	public static final String PPERSISTENCE = "persistence";
	public static final String PLEVEL = "level";
	public static final String PMAXCP = "maxcp";
	public static final String PMINCP = "mincp";
	public static final int CHOOSE_NAME = 500;
}
