/*
 * Main query screen. The user picks a species on a separate list screen, and picks stardust and
 * power-up values from pick lists; a CP value may be typed. Picks are stored in PokemongoData's
 * static fields and copied back into the edit fields by updateEditParame. The query button
 * validates the input, counts the query for the rating prompt, reads the matching CSV row through
 * PokemongoData, checks the typed CP against the row's range and redraws the result views. Prompt
 * counters and a reward flag persist in shared preferences across launches. Ads and ShareSDK start
 * in onCreate and stop in onDestroy, and a home-key broadcast shows an interstitial.
 */
package com.bravobex.pokemongo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.ShareSDKUtils;

import com.weltaria.ad.AdsManager;
import com.weltaria.common.UserApp;
import com.weltaria.common.utils.TypeUtil;
import com.weltaria.game.GameActHelper;
import com.weltaria.game.MainGameAct;

import java.text.DecimalFormat;
import java.util.HashMap;

public class GameAct extends MainGameAct {
	/**
	 * Threshold for m_ReputationReqTimes in checkAppStart. That counter goes back to 0 only after
	 * a prompt is shown.
	 */
	final static int Check_Start_Times = 3; //设定用户运行几次后开始检测
	/**
	 * Cap on the persisted reputation_times count. Once the count reaches this value,
	 * checkAppStart never prompts again.
	 */
	final static int Show_Reputation_Times = 3; //最多显示几次评论框
	/**
	 * Static copy of the is_get_reward preference, refreshed from preferences in both checkReward
	 * and checkAppStart. Only while it is false does checkAppStart consider prompting.
	 */
	private static boolean isReward = false;

	// 主界面控件
	private EditText edt_name, edt_stardust, edt_powerup, edt_cp;
	private TextView tv_data_defeat_count, tv_data_parame,
			tv_data_real_level, tv_data_current_level_max_cp,
			tv_data_current_level_min_cp;

	/**
	 * Each of these three caches starts at -1, meaning not loaded yet. checkAppStart reads the
	 * matching preference on first use, then updates the cache and the preference together.
	 */
	private int m_ReputationReqTimes = -1;
	private int m_ReputationShowTimes = -1;
	private long m_ReputationShowTime = -1;

	private Dialog qDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Registered here and unregistered in onDestroy. The two calls must stay paired, or the
		// receiver leaks or unregisterReceiver throws.
		registerReceiver(mHomeKeyEventReceiver, new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS));//监听home键，后台显示插页广告
		ShareSDKUtils.prepare();// 分享初始化

		ShareSDKUtils.initSDK();// 分享初始化

		// The ads SDK is initialised only when isRestored() returns true. The banner and
		// interstitial setup below runs on every create.
		if ( UserApp.curApp().isRestored() )
			// Init Ads sdk provider
			AdsManager.getInstance().initAds(this);

		AdsManager.getInstance().initBannerAndInterstitial(this);

		// Called only from onCreate, so a reward that becomes due while this screen stays open is
		// recognised on its next creation.
		checkReward();
	}

	@Override
	protected boolean initMainAct() {
		// Fills PokemongoData's static name list in the device language before the base
		// initialisation runs.
		PokemongoData.readNameList(this); // 先读取全局变量
		AdsManager.showBannerStatic(1);
		return super.initMainAct();
	}

	@Override
	protected void setContentView() {
		super.setContentView();
		setContentView(R.layout.act_main);

		// 获取主界面控件
		edt_name = (EditText) findViewById(R.id.edt_name);
		edt_stardust = (EditText) findViewById(R.id.edt_stardust);
		edt_powerup = (EditText) findViewById(R.id.edt_powerup);
		edt_cp = (EditText) findViewById(R.id.edt_cp);
		tv_data_defeat_count = (TextView) findViewById(R.id.tv_data_defeat_count);
		tv_data_parame = (TextView) findViewById(R.id.tv_data_parame);
		tv_data_real_level = (TextView) findViewById(R.id.tv_data_real_level);
		tv_data_current_level_max_cp = (TextView) findViewById(R.id.tv_data_current_level_max_cp);
		tv_data_current_level_min_cp = (TextView) findViewById(R.id.tv_data_current_level_min_cp);

		// 监听主界面控件
		edt_name.setOnTouchListener(listener);
		edt_stardust.setOnTouchListener(listener);
		edt_powerup.setOnTouchListener(listener);

		Button btn_declare = (Button) findViewById(R.id.btn_declare);
		// The same Chinese-locale test as DeclareAct: only the four zh codes get the Chinese
		// button art.
		if ( "zh".equals(UserApp.getOsLanguage(GameAct.this)) 
				|| "zh_CN".equals(UserApp.getOsLanguage(GameAct.this))
				|| "zh_HK".equals(UserApp.getOsLanguage(GameAct.this))
				|| "zh_TW".equals(UserApp.getOsLanguage(GameAct.this))){
			btn_declare.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_declare));
		} else {
			btn_declare.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_declare_en));
		}

		
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Tries an interstitial on every return to the foreground, including the first resume
		// after onCreate.
		AdsManager.getInstance().showInterstitialOutside();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		/** 停止分享SDK */
		ShareSDKUtils.stopSDK();
		AdsManager.getInstance().stop();
		unregisterReceiver(mHomeKeyEventReceiver);//取消注册后台启动服务广播监听
		super.onDestroy();
		
	}

	/**
	 * Set on BACK key-down, so the exit dialog opens only for an up event whose down also reached
	 * this activity. An up from a press begun elsewhere is ignored.
	 */
	private boolean lastBackKeyDn = false;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returns true (consumed) for every BACK event and for HOME key-down, so neither reaches
		// the base class. HOME key-up and all other keys go to super.
		boolean bRes = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				lastBackKeyDn = true;
			} else if (event.getAction() == KeyEvent.ACTION_UP
					&& lastBackKeyDn) {
				lastBackKeyDn = false;
				showExitGame();
			}

		} else if (event.getKeyCode() != KeyEvent.KEYCODE_HOME
				|| event.getAction() != KeyEvent.ACTION_DOWN) {
			// Home键按下被吞掉，其余按键交给父类处理
			bRes = super.dispatchKeyEvent(event);
		}
		return bRes;
	}

	@Override
	public void showExitGame() {
		super.showExitGame();
		// Yes dismisses the dialog and finishes the activity. No has a null listener, so it only
		// closes the dialog.
		new AlertDialog.Builder(this)
				.setTitle(R.string.quit)
				.setMessage(R.string.quit_hint)
				.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int i) {
								dialog.dismiss();
								GameAct.this.finish();
							}
						}).setNegativeButton(R.string.no, null).show();
	}

	// 跳转回传数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The comment request code marks the comment-screen result; the flag stored here is what
		// checkReward reads as "done_comments".
		if (GameActHelper.COMMENT_REQUEST_CODE == requestCode) {
			// 评论回调

			UserApp.setSharePrefParamValue(this, "done_comments", "1");
		} else if (PokemongoConstant.CHOOSE_NAME == resultCode) {
			// Taken when the result code is CHOOSE_NAME. Expects data with current_id and
			// current_name extras, which become the selected species before the edit fields are
			// refreshed.
			Bundle bundle = data.getExtras();
			PokemongoData.setCurrent_id(bundle.getString("current_id"));
			PokemongoData.setCurrent_name(bundle.getString("current_name"));
			updateEditParame();
		}
	}

	/** 查询点击 */
	public void getDataOnClick(View v) {
		hideSoftInputFromWindow();
		// Order matters. checkInputData gates everything. checkAppStart counts the query.
		// getData(this) must run before checkInputCp and updatePokemongoData, because both read
		// the map it stores.
		if (checkInputData() >= 0) {
			checkAppStart();
			PokemongoData.getData(this);
			checkInputCp();
			updatePokemongoData();
		}
	}

	/** 修改点击事件 */
	public void editOnclick(View v) {
		// Reached from the touch listener. The name field opens the list screen for a result that
		// onActivityResult handles. Stardust opens picker type 0 and power-up opens type 1.
		switch (v.getId()) {
		case R.id.edt_name:
			UserApp.startActivityForResult(this, PokemongoNameListAct.class,
					false, null);
			break;
		case R.id.edt_stardust:
			showDialog(0, R.array.spi_stardust_data);
			break;
		case R.id.edt_powerup:
			showDialog(1, R.array.spi_powerup_data);
		default:
		}
	}

	/** 数据免责点击事件 */
	public void declareClick(View v) {
		UserApp.startActivity(this, DeclareAct.class, false,
				null);
	}

	/** 初始化测试数据 */
	private void initTestData() {
		edt_name.setText("Bulbasaur");
		edt_stardust.setText("200");
		edt_powerup.setText("1");
		edt_cp.setText("100");
	}

	/** 获取测试数据 */
	private void getTestPokemongoData() {
		String defeatCountText = getResources().getString(
				R.string.pokemongo_data_defeat_count);
		defeatCountText = String.format(defeatCountText, "92.68%");
		tv_data_defeat_count.setVisibility(View.VISIBLE);
		tv_data_defeat_count.setText(defeatCountText);
		tv_data_parame.setText("42/84/84");
		tv_data_real_level.setText("13");
		tv_data_current_level_max_cp.setText("56");
		tv_data_current_level_min_cp.setText("90");
	}

	/** 检测输入数据完整性 */
	private int checkInputData() {
		// Returns 0 when name, stardust and power-up are all non-empty. Otherwise it toasts about
		// the first empty field, in that order, and returns -1. CP is optional here.
		int result = -1;
		if (edt_name.getText().toString().length() == 0) {
			UserApp.showToast(getApplicationContext(), getResources().getString(
					R.string.input_name_is_empty));
		} else if (edt_stardust.getText().toString().length() == 0) {
			UserApp.showToast(getApplicationContext(), getResources()
					.getString(R.string.input_stardust_is_empty));
		} else if (edt_powerup.getText().toString().length() == 0) {
			UserApp.showToast(getApplicationContext(), getResources()
					.getString(R.string.input_powerup_is_empty));
		} else {
			result = 0;
		}
		return result;
	}

	/** 检测输入Cp的合法性，如果非法则清空 */
	private void checkInputCp() {
		// Reads the map stored by the last getData call. A bound of 0 makes any typed CP invalid.
		// Example: with range 500-600, a typed 450 toasts and clears the field; with no CP typed,
		// the hint ends in 500-600.
		HashMap<String, Object> data = PokemongoData.getData();
		int max = TypeUtil.ObjectToInt(data.get(PokemongoConstant.PMAXCP));
		int min = TypeUtil.ObjectToInt(data.get(PokemongoConstant.PMINCP));
		if (edt_cp.getText().toString().length() > 0) {
			int mycp = Integer.parseInt(edt_cp.getText().toString());
			if (max == 0 || min == 0 || mycp < min || mycp > max) {
				UserApp.showToast(getApplicationContext(), getResources().getString(
						R.string.input_cp_is_error2));
				edt_cp.setText("");
			}
		} else {
			edt_cp.setHint(getResources().getString(R.string.pokemongo_cp_hint2) + min + "-" + max);
		}
	}

	/** 如果键盘显示，强制隐藏键盘 */
	private void hideSoftInputFromWindow() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 修改数据对话框
	 * 
	 * @param type
	 *            type=0为修饰类型，type=1为升级类型
	 * @param arrayResourcesId
	 *            符合条件的array资源id
	 */
	private void showDialog(final int type, final int arrayResourcesId) {
		// The title stays empty for any type other than 0 or 1.
		String dialogTitle = "";
		if (type == 0) {
			dialogTitle = getResources().getString(R.string.pokemongo_stardust_hint);
		} else if (type == 1) {
			dialogTitle = getResources().getString(R.string.pokemongo_powerup_hint);
		}
		new AlertDialog.Builder(this)
				.setTitle(dialogTitle)
				.setItems(arrayResourcesId,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// which indexes the resource array. Stardust stores it 0-based and
								// power-up adds 1, matching the 0-based and 1-based indexes that
								// getData combines into a row number.
								String[] arrs = getResources().getStringArray(
										arrayResourcesId);
								if (type == 0) {
									PokemongoData.setCurrent_stardust(arrs[which]);
									PokemongoData.setCurrent_stardust_id(which);
								} else if (type == 1) {
									PokemongoData.setCurrent_powerup(arrs[which]);
									PokemongoData.setCurrent_powerup_id(which + 1);
								}
								updateEditParame();
							}
						}).show();
	}

	/** 更新主界面数据 */
	protected void updateEditParame() {
		// The name field is rewritten only when both id and name are set, shown as id, a space,
		// then the name. The other three fields are overwritten from PokemongoData every time,
		// including the typed CP field.
		if (PokemongoData.getCurrent_id() != null
				&& PokemongoData.getCurrent_name() != null) {
			edt_name.setText(PokemongoData.getCurrent_id() + " "
					+ PokemongoData.getCurrent_name());
		}
		edt_stardust.setText(PokemongoData.getCurrent_stardust());
		edt_powerup.setText(PokemongoData.getCurrent_powerup());
		edt_cp.setText(PokemongoData.getCurrent_cp());
	}

	/** 根据修饰类型等信息设置Pokemongo查询到的数据 */
	protected void updatePokemongoData() {
		HashMap<String, Object> data = PokemongoData.getData();
		// Attack, defense and stamina are joined with slashes, followed by level and the CP bounds
		// from the same map.
		tv_data_parame.setText(TypeUtil.ObjectToString(data
				.get(PokemongoConstant.PATTACK))
				+ "/"
				+ TypeUtil.ObjectToString(data.get(PokemongoConstant.PDEFENSE))
				+ "/"
				+ TypeUtil.ObjectToString(data
						.get(PokemongoConstant.PPERSISTENCE)));
		tv_data_real_level.setText(TypeUtil.ObjectToString(data
				.get(PokemongoConstant.PLEVEL)));
		tv_data_current_level_max_cp.setText(TypeUtil.ObjectToString(data
				.get(PokemongoConstant.PMAXCP)));
		tv_data_current_level_min_cp.setText(TypeUtil.ObjectToString(data
				.get(PokemongoConstant.PMINCP)));
		// If checkInputCp has just cleared an out-of-range CP, this branch hides the percentage
		// line.
		if (edt_cp.getText().length() > 0) {
			int mycp = Integer.parseInt(edt_cp.getText().toString());
			int max = TypeUtil.ObjectToInt(data
					.get(PokemongoConstant.PMAXCP));
			int min = TypeUtil.ObjectToInt(data
					.get(PokemongoConstant.PMINCP));
			// Float division of the CP's position within the range. Example: min 500, max 600 and
			// CP 550 give 50.0, which formats as "50.00" and gets "%" appended before it is
			// inserted into the string resource.
			float defeatValue = (float) (mycp - min) / (max - min) * 100;
			DecimalFormat decimalFormat = new DecimalFormat(".00");
			String percent = decimalFormat.format(defeatValue);// 构造方法的字符格式这里如果小数不足2位,会以0补足.
			String defeatCountText = getResources().getString(
					R.string.pokemongo_data_defeat_count);
			defeatCountText = String.format(defeatCountText, percent + "%");
			tv_data_defeat_count.setVisibility(View.VISIBLE);
			tv_data_defeat_count.setText(defeatCountText);
		} else {
			tv_data_defeat_count.setText("");
			tv_data_defeat_count.setVisibility(View.GONE);
		}
	}

	/** 评论对话框 */
	private void showCommentDialog() {
		// The positive button hands off to GameActHelper.showCommentForResult, and
		// onActivityResult recognises the matching result by COMMENT_REQUEST_CODE. The negative
		// button only dismisses.
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.dialog_comment_content));
		builder.setTitle(getResources().getString(R.string.dialog_comment_title));
		builder.setPositiveButton(getResources().getString(R.string.dialog_comment_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						GameActHelper.showCommentForResult(GameAct.this);
					}
				});

		builder.setNegativeButton(getResources().getString(R.string.dialog_comment_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}

	/** 在查询按钮下检测注册是否完成 */
	public void checkAppStart() {
		// Does nothing once is_get_reward is "true".
		isReward = Boolean.parseBoolean(UserApp.getSharePrefParamValue(this, "is_get_reward", "false"));
		if (!isReward) {
			// 每查询3次检测一次，一天内最多弹窗一次
			if (m_ReputationReqTimes < 0)
				m_ReputationReqTimes = Integer.parseInt(UserApp.getSharePrefParamValue(this, "reputation_req_times", "0"));
			// Saved on every query so the count survives restarts. Example: queries one and two
			// store 1 and 2; query three stores 3 and can prompt.
			m_ReputationReqTimes++;
			UserApp.setSharePrefParamValue(this, "reputation_req_times", TypeUtil.ObjectToString(m_ReputationReqTimes));

			// The third query since the last prompt is the first that can show it.
			if (m_ReputationReqTimes >= Check_Start_Times) {
				if (m_ReputationShowTimes < 0)
					m_ReputationShowTimes = Integer.parseInt(UserApp.getSharePrefParamValue(this, "reputation_times", "0"));
				// The prompt is allowed while fewer than 3 shows are recorded; a show is counted
				// only when "done_comments" is "1".
				if (m_ReputationShowTimes < Show_Reputation_Times) {

					if (m_ReputationShowTime < 0) // 读保存的时间
						m_ReputationShowTime = Long.parseLong(UserApp.getSharePrefParamValue(this, "reputation_time", "0"));

					// A prompt needs more than one day since the saved reputation_time.
					long iTime = System.currentTimeMillis();
					// With no saved time the stored default is 0, so the first eligible query always
					// passes.
					if (iTime > m_ReputationShowTime + DateUtils.DAY_IN_MILLIS) {
						showCommentDialog();

						// The time is saved whether or not the user goes on to rate.
						m_ReputationShowTime = iTime;
						UserApp.setSharePrefParamValue(this, "reputation_time", TypeUtil.ObjectToString(m_ReputationShowTime));

						// Read right after the dialog opens, before any rating result can arrive,
						// so this reflects a rating from an earlier prompt.
						String isComment = UserApp.getSharePrefParamValue(this, "done_comments", "0");
						if ("1".equals(isComment)) {
							m_ReputationShowTimes++;
							UserApp.setSharePrefParamValue(this, "reputation_times", TypeUtil.ObjectToString(m_ReputationShowTimes));
						}

						// Reset only when a prompt is shown. If the day gate blocks, the counter
						// keeps growing past 3 and every later query retries.
						m_ReputationReqTimes = 0;
						UserApp.setSharePrefParamValue(this, "reputation_req_times", TypeUtil.ObjectToString(m_ReputationReqTimes));
					}
				}
			}
		}
	}

	/** 检测注册是否完成 */
	private void checkReward() {

		// Example: done_comments is "1" and reputation_time was 11 minutes ago. More than 600000
		// ms (10 minutes) has passed, so is_get_reward becomes "true" and checkAppStart stops
		// prompting from then on.
		isReward = Boolean.parseBoolean(UserApp.getSharePrefParamValue(this, "is_get_reward", "false"));
		int isComment = Integer.parseInt(UserApp.getSharePrefParamValue(this, "done_comments", "0"));
		
		if (!isReward) {
			if (1 == isComment) {
				long lastReputation = Long.parseLong(UserApp.getSharePrefParamValue(this, "reputation_time", "0"));
				long iTime = System.currentTimeMillis();
				if (iTime > 600000L + lastReputation) {
					UserApp.setSharePrefParamValue(this, "is_get_reward", "true");
					isReward = true;
				}
			}
		}
	}

	/** 监听Home键广播 */
	private final BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
		String SYSTEM_REASON = "reason";
		String SYSTEM_HOME_KEY = "homekey"; // home key
		String SYSTEM_HOME_KEY_LONG = "recentapps"; // long home key

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the "homekey" reason of ACTION_CLOSE_SYSTEM_DIALOGS shows an interstitial;
			// "recentapps" and other reasons do nothing.
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(SYSTEM_REASON);
				if(TextUtils.equals(reason, SYSTEM_HOME_KEY)){
					//短按Home键，后台显示广告
					AdsManager.getInstance().showInterstitial();
				}else if(TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)){
					//长按Home键
				}
			}
		}
	};
	

	/**
	 * One counter is shared by all three fields. editOnclick fires on the second event of a
	 * gesture: the UP of a plain tap, or the first MOVE of a drag. UP resets the counter and hides
	 * the keyboard. Returning false leaves normal EditText handling in place.
	 */
	View.OnTouchListener listener = new View.OnTouchListener() {
		int touch_flag = 0;

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			touch_flag++;

			if (touch_flag == 2) {
				editOnclick(view);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				touch_flag = 0;
				hideSoftInputFromWindow();
			}
			return false;
		}
	};

}
