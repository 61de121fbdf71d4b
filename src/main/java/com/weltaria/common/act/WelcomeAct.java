/*
 * Welcome screen holding one flag, which payment setup sets to 1.
 */
package com.weltaria.common.act;

import com.weltaria.common.BaseAct;

public class WelcomeAct extends BaseAct {
	/** 计费初始化是否完成(1为完成) */
	public int bIsInitReady = 0;
}
