/*
 * Application class that only calls the base GameApp's onCreate.
 */
package com.bravobex.pokemongo;

public class GameApp extends com.weltaria.game.GameApp{
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
}
