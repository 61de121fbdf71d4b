/*
 * Screen that shows the player's gold and offers ways to earn or buy more, through the shareApp,
 * commentApp and payment button handlers. doInit builds the CvHelper parameters from the launch
 * extras, picks the view name by app language and caches data for 60 seconds. afterCvLoaded then
 * wires the back corner, shows the gold title and hides the comment-reward row when it no longer
 * applies. onResume refreshes the gold count, and onActivityResult reacts when the comment screen
 * returns.
 */
package com.weltaria.ad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserApp;
import com.weltaria.common.ct.CtEnvHelper;
import com.weltaria.common.ct.CtUrlHelper;
import com.weltaria.common.ct.CvActivity;
import com.weltaria.common.ct.CvHelper;
import com.weltaria.common.utils.TypeUtil;
import com.weltaria.game.UserGameHelper;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;

//广告类型选择
public class AdsWallListAct extends CvActivity 
{
	final static String ADSWALL_NAME="MYSCORE";
	private final int cvId=-1;
	private final int itemId=1;
	private final String viewName="adswalllist";
	private final String viewName_en="adswalllist_en";
	
	@Override
	public void doInit() 
	{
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
		String extra_params="";
		//区分语言环境
		String lang=UserApp.getAppLanguage(this);
		// Any language other than the two Chinese codes, including a null language, selects the
		// English view name.
		if (!"zh_CN".equals(lang)&&!"zh_TW".equals(lang)) 
		{
			extra_params+="&addparam=WMCV_ENNAME:"+viewName_en;//窗口界面英文名称固定参数
		}
		else 
		{
			extra_params+="&addparam=WMCV_ENNAME:"+viewName;//窗口界面英文名称固定参数
		}
		if(parMap.get("extraParams")!=null){
			extra_params+=parMap.get("extraParams");
		}
		parMap.put("extraParams", extra_params);	
		// cvId -1 and itemId 1 are fixed for this screen and overwrite any extras with the same
		// names.
		parMap.put("cvId", Integer.toString(cvId));
		parMap.put("itemId", Integer.toString(itemId));

		cvHelper.cacheExpireTm=60000; //缓存时间60秒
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
	}
	
	
	private void initUI() 
	{
		baseHelper.init(this);
		
		//点击画布的左上角可以回到上一界面
		baseHelper.left_layout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				startGameAct();
			}
		});
		
		refreshScore();
		
		//获取配置文件中的COMMENT字段
		String comment = UserApp.curApp().getSharePrefParamValue("COMMENT", "");
		//获取Cocos2dx中保存的值
		String userComment = Cocos2dxHelper.getStringForKey("user_lastComment", "");
		//是否有评论赠送金币的功能
		RelativeLayout layout_comment=(RelativeLayout) findViewById(CtUrlHelper.getAndroidResourceIdOfURL("res://id/layout_comment"));
		// The row shows only when the version type lacks NO_COMMENT_REWARD and neither the shared
		// preference nor the stored Cocos2d-x value is "REWARD"; either store holding REWARD hides
		// it.
		if(!UserApp.getAppVerType().contains("NO_COMMENT_REWARD")&&!"REWARD".equals(comment)&&!"REWARD".equals(userComment))
		{
			layout_comment.setVisibility(View.VISIBLE);
		}else{
			layout_comment.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void doViewClick(View v)
	{
		super.doViewClick(v);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		refreshScore();
	}
	 
	void refreshScore() 
	{
		// Runs from initUI and from every onResume, so the title follows gold changed on other
		// screens, e.g. 120 gold in English gives "Gold: 120".
		int myScore=UserGameHelper.getTotalUserGold();
		
		String lang=UserApp.getAppLanguage(this);
		String title;
		if ("zh_CN".equals(lang)||"zh_TW".equals(lang)) 
		{
			title="金币: %d";
		}
		else 
		{
			title="Gold: %d";
		}
		
		baseHelper.title_view.setText(String.format(title, myScore));
	}

	@Override
	public void afterListItemViewLoaded(int position, View ItemView,ViewGroup parent, Map dataMap,String bandName) 
	{
		
	}

	@Override
	public void doListItemClick(int position, View v, Map dataMap) 
	{
		//屏蔽CvActivity的列表点击功能
	}
	
	/**
	 * 分享给朋友
	 * @param v
	 */
	public void shareApp(View v){
		UserGameHelper.shareApp();
	}
	/**
	 * 应用评论
	 * @param v
	 */
	public void commentApp(View v){
		BaseActivityHelper.showCommentForResult(this);
	}
	
	/**
	 * 购买道具
	 * @param v
	 */
	public void payment(View v){
		//过程实际表现为通过Activity过滤器来调用某个Activity
		//发送一个Action，并向其传递了一个category类型。
		Intent intent=new Intent();
		//设置Action
		intent.setAction("com.weltaria.ad.payment");
		//设置category的类型
		//一般会把包名作为category字符串
		intent.addCategory(UserApp.curApp().getPackageName());
		startActivity(intent);
	}

	/**
	 * Back goes through the on-screen back button when one exists, so both paths behave the same.
	 * Otherwise an empty cvHelperStack closes the screen, and a non-empty one steps back a page.
	 */
	@Override
	public void execBackKey() {
		//获取ctName为backcmd的Button
		View backView=CtEnvHelper.findViewOfCtName(this, "backcmd");
		//存在返回按钮时,按点击返回按钮处理
		if(backView!=null)
		{
			cvActUrlHelper.doViewClicked(backView);
		}
		else
		{
			//如果是第一个列表就直接关闭当前界面
			if(cvHelperStack.size()==0)
			{
				startGameAct();
			}
			else
			{
			//否则，返回之前页面
				cvActUrlHelper.checkReturn();
			}
		}
	}
	/**
	 * 退出Activity
	 */
	void startGameAct() 
	{
		// Only closes this activity through finishAct; nothing else is started here.
		finishAct();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) 
	{
		 // The comment request code is treated as the comment screen returning. afterComment runs
		 // whatever the resultCode is.
		 if(BaseActivityHelper.COMMENT_REQUEST_CODE==requestCode)
		 {
			 UserGameHelper.afterComment();
		 }
		 super.onActivityResult(requestCode, resultCode, data);
	}
}
