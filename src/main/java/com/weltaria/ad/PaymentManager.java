/*
 * Chooses a payment handler from the SIM's operator code and forwards calls to it. The context
 * constructor reads the operator id once. initPayment and orderGoods then each load the matching
 * class by name, create a fresh instance and call init or order on it. The no-argument constructor
 * leaves mContext null and operator 0.
 */
package com.weltaria.ad;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.weltaria.common.UserApp;

public class PaymentManager {
	private Context mContext;
	
	private int operator;
	
	/**
	 * 构造方法
	 */
	public PaymentManager(){
	}
	
	/**
	 * 带参数的构造方法
	 * @param context
	 */
	public PaymentManager(Context context){
		this.mContext=context;
		
		operator=getOperators(mContext);
	}

	 /**
	 * 游戏初始化接口
	 */
	public void initPayment(){
        if(operator<0){
        	UserApp.showToast("获取Sim卡错误");
        }else{
        	// A class that cannot be loaded gives null, and the call then does nothing.
        	Class<?> curOperClass=getCurOperators(mContext, operator);
        	if(curOperClass!=null){
        		try{
        			//创建运营商对应的计费实例
        			PaymentInfo payInfoOper=(PaymentInfo)curOperClass.newInstance();
        			payInfoOper.init(mContext);
        		}catch(Exception e){
        			e.printStackTrace();
        		}
        	}
        }
	}
	
	/**
	 * 订购计费点对应的商品
	 * @param CodeId
	 * @param payGoodsCount
	 */
	public void orderGoods(int CodeId,int payGoodsCount){
        if(operator<0){
        	UserApp.showToast("获取Sim卡错误");
        }else{
        	Class<?> curOperClass=getCurOperators(mContext, operator);
        	if(curOperClass!=null){
        		try{
        			PaymentInfo payInfoOper=(PaymentInfo)curOperClass.newInstance();
        			payInfoOper.order(mContext,CodeId,payGoodsCount);
        		}catch(Exception e){
        			e.printStackTrace();
        			// Failure to create the handler or place the order is reported to the user as
        			// an unsupported phone.
        			UserApp.showToast("此手机暂不支持付费功能。");
        		}
        	}
        }
	}
	
	/**
	 * 根据sim卡类型获取sim卡对应的运营商
	 * @param context
	 * @param id
	 * @return
	 */
	private Class<?> getCurOperators(Context context, int id) {
		Class<?> curOperator = null;
		// The id indexes this array: 0, 1 and 2 pick the first, second and third names.
		String[] operatorsClassName = {
				"com.weltaria.ad.PayCMobile",
				"com.weltaria.ad.PayCUnicom",
				"com.weltaria.ad.PayCTelecom" };

		try {
			curOperator = Class.forName(operatorsClassName[id]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return curOperator;
	}
	
	/**
	 * 获取中国移动，中国联通，中国电信运营商的sim对应的id
	 * @param context 上下文环境
	 * @return
	 */
	public int getOperators(Context context) {
		// A null or unmatched operator string stays at 0, the same as the first group; e.g.
		// "46003" gives 2 and "46001" gives 1.
		int id = 0;
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getSimOperator();
		if (operator != null) {
 
			if (operator.equals("46000") || operator.equals("46002")|| operator.equals("46007")) {
				// 中国移动
				id = 0;
			} else if (operator.equals("46001")) {
				// 中国联通
				id = 1;
			} else if (operator.equals("46003")) {
				// 中国电信
				id = 2;
			}

		}
		return id;
	}

}
