/*
 * Holds the current query as static state shared by every caller, and reads two bundled assets.
 * readNameList turns name.txt into id and name maps in the device language. getData(ctx) reads the
 * CSV's three stat rows and one CP row, chosen from the stardust and power-up indexes, taking the
 * current id's column. It stores the result for getData() to return. The selections must be set
 * before getData(ctx) runs, and each run replaces the map.
 */
package com.bravobex.pokemongo;

import android.content.Context;

import com.weltaria.common.UserApp;
import com.weltaria.common.utils.TypeUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class PokemongoData {
	/** 欲查询的Pokemongo的名称数据列表 */
	private static ArrayList<HashMap<String, Object>> nameList;

	/** 欲查询的Pokemongo的名称 */
	private static String current_name;
	
	/** 欲查询的Pokemongo的id */
	private static String current_id;

	/** 欲查询的Pokemongo的stardust数 */
	private static String current_stardust;

	/** 欲查询的Pokemongo的powerup数 */
	private static String current_powerup;

	/** 欲查询的Pokemongo的真实cp值 */
	private static String current_cp;

	/** 修饰类型的下标(从0开始计数) */
	private static int current_stardust_id;
	
	/** 升级类型的下标(从1开始计数) */
	private static int current_powerup_id;

	/** 保存的csv文件中某一行的数据 */
	private static HashMap<String, Object> data;

	/**
	 * 读取Pokemongo的name集合，只读取ID和名字
	 */
	public static ArrayList<HashMap<String, Object>> getNameList() {
		return nameList;
	}

	/**
	 * 读取Pokemongo的name集合，只读取ID和名字
	 */
	public static void setNameList(ArrayList<HashMap<String, Object>> nameList) {
		PokemongoData.nameList = nameList;
	}

	/** 欲查询的Pokemongo的名称 */
	public static String getCurrent_name() {
		return current_name;
	}

	public static void setCurrent_name(String current_name) {
		PokemongoData.current_name = current_name;
	}
	
	/** 欲查询的Pokemongo的id */
	public static String getCurrent_id() {
		return current_id;
	}

	public static void setCurrent_id(String current_id) {
		PokemongoData.current_id = current_id;
	}
	
	/** 欲查询的Pokemongo的stardust */
	public static String getCurrent_stardust() {
		return current_stardust;
	}

	public static void setCurrent_stardust(String current_stardust) {
		PokemongoData.current_stardust = current_stardust;
	}

	/** 欲查询的Pokemongo的powerup */
	public static String getCurrent_powerup() {
		return current_powerup;
	}

	public static void setCurrent_powerup(String current_powerup) {
		PokemongoData.current_powerup = current_powerup;
	}

	/** 欲查询的Pokemongo的真实cp值 */
	public static String getCurrent_cp() {
		return current_cp;
	}

	public static void setCurrent_cp(String current_cp) {
		PokemongoData.current_cp = current_cp;
	}
	
	/** 修饰类型的下标(从0开始计数) */
	public static int getCurrent_stardust_id() {
		return current_stardust_id;
	}

	public static void setCurrent_stardust_id(int current_stardust_id) {
		PokemongoData.current_stardust_id = current_stardust_id;
	}
	
	/** 升级类型的下标(从1开始计数) */
	public static int getCurrent_powerup_id() {
		return current_powerup_id;
	}

	public static void setCurrent_powerup_id(int current_powerup_id) {
		PokemongoData.current_powerup_id = current_powerup_id;
	}

	/**
	 * 读取Pokemongo的Name集合，只读取各个Pokemongo的ID和名字
	 * 
	 * @param ctx
	 *            当前Context
	 */
	public static void readNameList(Context ctx) {
		// Each line is split on commas. Column 0 is the id; columns 1 to 4 are the English,
		// simplified Chinese, traditional Chinese and Japanese names.
		ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();
		// Any exception is printed and the rows read so far are kept. The list is always replaced,
		// possibly with an empty one.
		try {
			InputStream in = ctx.getAssets().open(
					"name.txt");
			InputStreamReader ins = new InputStreamReader(in, "UTF-8");
			BufferedReader dataIO = new BufferedReader(ins);
			String strLine;
			while ((strLine = dataIO.readLine()) != null) {
				String[] nameArr = strLine.split(",");

				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("item_number", nameArr[0]);
				if ( "zh".equals(UserApp.getOsLanguage(ctx)) 
						|| "zh_CN".equals(UserApp.getOsLanguage(ctx)) ){
					// A row lacking the column for the current language gets no item_name key but
					// is still added.
					if ( nameArr.length > 2 ){
						map.put("item_name", nameArr[2]);//中国简体
					} 
				} else if ( "zh_HK".equals(UserApp.getOsLanguage(ctx))
						|| "zh_TW".equals(UserApp.getOsLanguage(ctx)) ){
					if ( nameArr.length > 3 ){
						map.put("item_name", nameArr[3]);//中国繁体
					} 
				} else if ( "ja".equals(UserApp.getOsLanguage(ctx))
						|| "ja_JP".equals(UserApp.getOsLanguage(ctx)) ){
					if ( nameArr.length > 4 ){
						map.put("item_name", nameArr[4]);//日文
					} 
				} else {
					if ( nameArr.length > 1 ){
						map.put("item_name", nameArr[1]);//英文
					} 
				}
				
				listItems.add(map);
			}
			dataIO.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		PokemongoData.setNameList(listItems);
	}

	/** 保存的csv文件中的某一行数据 */
	public static HashMap<String, Object> getData() {
		return data;
	}

	public static void setData(HashMap<String, Object> data) {
		PokemongoData.data = data;
	}

	/**
	 * 根据修饰类型（current_stardust_id）,升级类型（current_powerup_id）和ID（current_id）,获取相应的插入数据
	 * 
	 * @param ctx
	 *            当前Context
	 */
	public static void getData(Context ctx) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		InputStream in = null;
		try {
			in = ctx.getAssets().open("Pokemon HP.csv");
			InputStreamReader ins = new InputStreamReader(in, "UTF-8");
			BufferedReader dataIO = new BufferedReader(ins);
			String strLine;

			// 1-based CSV row: stardust index times 4, plus 5, plus the power-up index. Example:
			// stardust 0 with power-up 1 gives row 6, and stardust 2 with power-up 3 gives row 16.
			int line = getCurrent_stardust_id() * 4 + 5 + getCurrent_powerup_id(); // 查询的行数
			int lineNo = 1; // 读取的行数

			while ((strLine = dataIO.readLine()) != null) {
				// Rows 3 to 5 are always read. Reaching the target row ends the loop, so later
				// rows are never read.
				if (lineNo == line || lineNo == 3 || lineNo == 4 ||  lineNo == 5) {
					String[] array = strLine.split(",");
					// current_id is parsed as the column index. If it is null or not a number, the
					// parse throws and the catch keeps whatever was read so far. Rows too short
					// for that column are skipped, leaving their key absent.
					int id = Integer.parseInt(getCurrent_id());
					if(array.length > id){
						String value = TypeUtil.ObjectToString(array[id]);//根据ID取不同的字段
						String key = PokemongoConstant.PLEVEL;
						if (lineNo == line) {
							// Level comes from column 0 of the target row. The cell is split on "
							// - ", so "500 - 600" gives min 500 and max 600. A cell without that
							// separator leaves both bounds absent.
							map.put(PokemongoConstant.PLEVEL, array[0]);// 真实等级
							String[] arrayCp = value.split(" - ");
							if ( arrayCp.length >= 2 ) {
								map.put(PokemongoConstant.PMAXCP, arrayCp[1]); // 真实CP的最大值
								map.put(PokemongoConstant.PMINCP, arrayCp[0]); // 真实CP最小值
							}
							break;
						} else if (lineNo == 3) {
							key = PokemongoConstant.PATTACK;
						} else if (lineNo == 4) {
							key = PokemongoConstant.PDEFENSE;
						} else if (lineNo == 5) {
							key = PokemongoConstant.PPERSISTENCE;
						}
						map.put(key, value);// 攻击值，防御值，耐力值
					}
				}
				lineNo++;
			}
			dataIO.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The asset stream is closed after an exception in the loop too.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		// The map is always replaced, even when an error left it partial or empty.
		PokemongoData.setData(map);
	}
}
