/*
 * Payment handler type that PaymentManager creates by class name and casts to; init and order here
 * only log. paySuccessResult looks up the goods row for a billing code in AdsConstant.CPayGoods by
 * reflection. When the row's type is 1, it adds the row's amount to the user's gold.
 */
package com.weltaria.ad;

import android.content.Context;
import android.util.Log;

import com.weltaria.common.act.WelcomeAct;
import com.weltaria.game.UserGameHelper;

import java.lang.reflect.Field;

public class PaymentInfo {
    public void init(Context context) {
    	Log.d("PaymentInfo", "init");          
    }	
	
	public void initSuccessResult(Context context){
		// The context must be a WelcomeAct or the cast throws ClassCastException; its bIsInitReady
		// flag is set to 1.
		WelcomeAct act = (WelcomeAct)context;
		act.bIsInitReady = 1;
	}
	
	public void order(Context payContext, int CodeId, int payGoodsCount){
    	Log.d("PaymentInfo", "order"); 
	}
	
	//计费成功的执行该方法进行增加个人数量的操作
	public void paySuccessResult(int CodeId) {
		
		Object[] payGoodsInfo= null;
    	try{
    		Class<?> constants = Class.forName("com.weltaria.ad.AdsConstant");
    		Field cpayGoodsField = constants.getField("CPayGoods");
    		Object[][] CPayGoods = (Object[][])cpayGoodsField.get(constants);
    		// CodeId indexes a row laid out as {type, amount}, e.g. row {1, 100} leads the switch
    		// to add 100 gold.
    		payGoodsInfo = CPayGoods[CodeId];
    		
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	//获取物品类型编码
    	int payType = (Integer)payGoodsInfo[0];
    	//获取数量
    	Object payGoodsNum = payGoodsInfo[1];
    	switch (payType) {
		case 1://增加金币
			UserGameHelper.changeUserGold((Integer)payGoodsNum);
			break;
        default:
			break;
		}
	}
}
