/*
 * Base game screen: onCreate calls initMainAct, which calls the empty setContentView hook, and a
 * subclass overrides either one to build its screen.
 */
package com.weltaria.game;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's main screen: initMainAct builds it, so a subclass can load its data first.
 */
public class MainGameAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMainAct();
	}

	protected boolean initMainAct() {
		setContentView();
		return true;
	}

	protected void setContentView() {
	}

	public void showExitGame() {
	}
}
