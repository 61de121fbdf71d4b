/*
 * Base screen for an offerwall page. doInit turns the launch Intent's extras into string
 * parameters, adds the fixed view name and cvId, and hands them to CvHelper with caching off.
 * After the view loads, afterCvLoaded runs initUI and then initAdsWall, which subclasses override.
 * While bAdsWallReady is true, each onResume either opens the wall through doOpenAdsWall or, once
 * isOpenAdsWall is set, calls refreshScore. Points gather in addScore, and doUpdateScoreBack
 * credits them as gold.
 */
package com.weltaria.ad;

import android.os.Bundle;

import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.ct.CvActivity;
import com.weltaria.common.ct.CvHelper;
import com.weltaria.common.utils.TypeUtil;
import com.weltaria.game.UserGameHelper;

import java.util.HashMap;
import java.util.Map;

//积分墙Activity基础类
public class AdsWallInfoAct extends CvActivity 
{
	final static String MYSCORE_NAME="MYSCORE";
	
	protected int cvId=-1;
	protected String adsWallType=null; //积分墙类型(waps,youmi,dianjin..用于分析统计)
	protected String adsWallId=null; //积分墙Id
	protected String viewName=null; //页面名称
	protected String adsWallTitle=null; //标题栏名称
	protected boolean isSupport=true; //是否支持积分墙功能
	protected boolean bAdsWallReady=false; //积分墙初始化是否完成
	protected int addScore=0; //保存增加的积分值
	protected boolean isOpenAdsWall=false; //是否已经打开积分墙

	//提供初始化ct用参数,外部直接继承使用
	@Override
	public void doInit() {
		// Each extra is converted to a string so the map can carry values of any type; a launch
		// with no extras leaves the map empty.
		Map<String, String> parMap=new HashMap<String, String>();
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null)
		{
			for(String key:bundle.keySet())
			{
				parMap.put(key,TypeUtil.ObjectToString(bundle.get(key)));
			}
		}
		
		cvHelper=new CvHelper();
		viewName="adswall";
		// The fixed view-name parameter goes first and any caller-supplied extraParams are
		// appended after it, e.g. extraParams "&x=1" gives "&addparam=WMCV_ENNAME:adswall&x=1".
		String extra_params="&addparam=WMCV_ENNAME:"+viewName;//窗口界面英文名称固定参数
		if(parMap.get("extraParams")!=null){
			extra_params+=parMap.get("extraParams");
		}
		parMap.put("extraParams", extra_params);	
		parMap.put("cvId", Integer.toString(cvId));
		
		cvHelper.cacheExpireTm=0; //不使用缓存时间
		
		CvHelper.initCvHelperParams(cvHelper, this, parMap);
	}
	
	@Override
	public void afterDataLoaded()
	{
		
	}
	
	@Override
	public void afterCvLoaded() 
	{		
		initUI();
		
		initAdsWall();
	}
	
	protected void initUI()
	{
		// A null data map means loading failed; initUI shows the message and returns, but
		// afterCvLoaded still calls initAdsWall next.
		if(cvHelper.getCurrentDataMap()==null)
		{
			UserApp.showMessage(this, "错误", "数据加载失败");
			return;
		}
	}
	
	protected void initAdsWall() 
	{
		
	}
	
	protected void doOpenAdsWall()
	{
		
	}
	
	protected synchronized void doUpdateScoreBack() 
	{
		// Taking and zeroing addScore under the lock stops a second call from crediting the same
		// points; a total of zero or less is dropped without a toast.
		int updateScore=addScore;
		addScore=0;
		if (updateScore > 0) 
		{
			UserGameHelper.changeUserGold(updateScore);
			UserApp.showToastInThread(this, "恭喜获得"+updateScore+"金币", true);
		}
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		if(bAdsWallReady)
		{
			if(!isOpenAdsWall)
			{
				doOpenAdsWall();
			}
			else
			{
				refreshScore();
			}
		}
	}

	 @Override  
	 protected void onDestroy() 
	 {  
	     super.onDestroy();  
	 }  

	//初始化积分墙失败
	void initAdsWallError(Throwable e)
	{
		e.printStackTrace();
		BaseActivityHelper.reportError(this, e.toString());
		UserApp.showToastInThread(this, "初始化出错,请退出,稍后重试", false);
		// The screen closes after the error is reported, so a wall that failed to start is not
		// left open.
		finishAct();
	}
	
	synchronized protected void refreshScore(){
		
	}
	
}
