/*
 * A screen whose layout is chosen by the current CvHelper, with earlier helpers kept on a stack
 * for back navigation. setContentView creates the URL helper and lets the subclass's doInit set
 * cvHelper. showCv then loads the layout and calls the two hooks. The back key pops the stack, or
 * finishes the screen when the stack is empty.
 */
package com.weltaria.common.ct;

import android.view.View;
import android.view.ViewGroup;

import com.weltaria.common.BaseAct;
import com.weltaria.common.BaseActivityHelper;

import java.util.Map;
import java.util.Stack;

/**
 * A screen made of views named by its CvHelper: doInit sets the helper up, then the layout named
 * by WMCV_ENNAME is shown and afterDataLoaded and afterCvLoaded run.
 */
public abstract class CvActivity extends BaseAct {
	protected CvHelper cvHelper;
	protected BaseActivityHelper baseHelper = new BaseActivityHelper();
	protected CtUrlHelper cvActUrlHelper;
	protected Stack<CvHelper> cvHelperStack = new Stack<CvHelper>();

	@Override
	protected void setContentView() {
		super.setContentView();
		// Created before doInit so that the subclass can already use it there.
		cvActUrlHelper = new CtUrlHelper(this);
		// doInit must assign cvHelper, because showCv reads it right after.
		doInit();
		showCv();
	}

	/** 显示cvHelper的界面 */
	void showCv() {
		String viewName = cvHelper.getViewName();
		int layoutId = viewName == null ? 0 : CtUrlHelper.getAndroidResourceIdOfURL("res://layout/" + viewName);
		// Cleared first, so a helper whose layout cannot be found reports null instead of data
		// left over from an earlier show.
		cvHelper.currentDataMap = null;
		if (layoutId != 0) {
			setContentView(layoutId);
			cvHelper.currentDataMap = cvHelper.getParams();
		}
		// Both hooks run even when no layout was found, which lets the subclass react to a null
		// data map.
		afterDataLoaded();
		afterCvLoaded();
	}

	public abstract void doInit();

	public abstract void afterDataLoaded();

	public abstract void afterCvLoaded();

	public void doViewClick(View v) {
		v.performClick();
	}

	public void afterListItemViewLoaded(int position, View ItemView, ViewGroup parent, Map dataMap, String bandName) {
	}

	public void doListItemClick(int position, View v, Map dataMap) {
	}

	/** 返回键: 回到上一个界面, 没有时关闭 */
	public void execBackKey() {
		if (cvHelperStack.isEmpty()) {
			finishAct();
		} else {
			cvActUrlHelper.checkReturn();
		}
	}

	@Override
	public void onBackPressed() {
		execBackKey();
	}

	public void finishAct() {
		finish();
	}
}
