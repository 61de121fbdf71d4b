/*
 * Shows a declaration image picked by device language, and closes when the back control calls
 * backClick.
 */
package com.bravobex.pokemongo;

import android.view.View;
import android.widget.ImageView;

import com.weltaria.common.BaseAct;
import com.weltaria.common.UserApp;

public class DeclareAct extends BaseAct{
	
	@Override
	public void onStartRun() {
		super.onStartRun();
	}

	@Override
	protected void initControls() {
		super.initControls();
	}

	@Override
	protected void setContentView() {
		super.setContentView();
		setContentView(R.layout.act_declare);
		ImageView declare = (ImageView)findViewById(R.id.declare);
		// The four Chinese codes zh, zh_CN, zh_HK and zh_TW get the declare image. Every other
		// language falls back to declare_en, including one that getOsLanguage reports in a form
		// not listed here.
		if ( "zh".equals(UserApp.getOsLanguage(DeclareAct.this)) 
				|| "zh_CN".equals(UserApp.getOsLanguage(DeclareAct.this))
				|| "zh_HK".equals(UserApp.getOsLanguage(DeclareAct.this))
				|| "zh_TW".equals(UserApp.getOsLanguage(DeclareAct.this))){
			declare.setImageDrawable(getResources().getDrawable(R.drawable.declare));
		} else {
			declare.setImageDrawable(getResources().getDrawable(R.drawable.declare_en));
		}
	}
	
	/**
	 * Ends only this activity, so the user returns to the screen that started it (GameAct via
	 * declareClick).
	 */
	public void backClick (View view){
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
