/*
 * Subclasses override the three hooks instead of onCreate. The no-argument setContentView is a
 * separate hook, so calling setContentView(view) inside it reaches Activity's own overload.
 */
package com.weltaria.common;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screens' base: onCreate builds the view, then the controls, then starts the screen.
 */
public class BaseAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		initControls();
		onStartRun();
	}

	protected void setContentView() {
	}

	protected void initControls() {
	}

	public void onStartRun() {
	}
}
