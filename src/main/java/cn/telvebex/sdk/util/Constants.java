/*
 * Gathers constants shared across the SDK: HTTP method and header names, the UTF-8 charset name,
 * APN and network labels, sentinel integers, service URLs, a proxy host, date formats, and the
 * NetworkType enum that NetworkChecker reports. Only currentApn can change; it starts as
 * APN_INTERNET and is a plain static field with no synchronization.
 */
package cn.telvebex.sdk.util;

import java.text.DateFormat;

public class Constants {

	public static final String VERSION = "2.0.0.2";
	public static final String METHOD_GET = "GET";
	public static final String METHOD_POST = "POST";
	public static final String METHOD_DELETE = "DELETE";
	public static final String METHOD_PUT = "PUT";
	public static final String CHARSET_UTF8 = "UTF-8";
	public static final String HEADER_CONTENT_TYPE = "Content-Type";
	public static final String HEADER_CONTENT_LENGTH = "Content-Length";
	public static final String RESULT_KEY = "hRet";
	public static final String APP_ID = "your_app_id";

	// #################### json参数命名
	public static final String KEY_STATUS = "status";


	// 网络(apn)
	// 移动cmnet
	public static final String APN_CMNET = "cmnet";
	// 移动cmwap
	public static final String APN_CMWAP = "cmwap";
	// wifi
	public static final String NETWORK_WIFI = "WiFi";
	public static final String APN_INTERNET = "internet";
	public static final String APN_WAP = "wap";

	/**
	 * INVALID_VALUE (-1) and DEFAULT_INT (0) are separate sentinels, so code can tell a value
	 * marked invalid from one left at its default.
	 */
	public static final int INVALID_VALUE = -1;
	public static final int DEFAULT_INT = 0;

	public static final String URL_ADVERT_PL1 = "http://portal.example/a/?utm=pl1";
	public static final String URL_ADVERT_PL2 = "http://portal.example/a/?utm=pl2";
	// 游戏频道
	public static final String URL_GAME_LIST = "http://portal.example/e/action/middle/list.php?dotype=yxwj&classid=5856&qufen=bntc";
	public static final String URL_ADVERT_PL3 = "http://portal.example/a/?utm=pl3";

	public static final String URL_CHARGING = "http://billing.example/charging";

	// proxy
	public static final String PROXY_HOST = "10.0.0.172";

	/**
	 * 当前接入点
	 */
	public static String currentApn = APN_INTERNET;

	// 数据格式化
	public static final DateFormat DATE_FORMAT = Utils.createDateFormat("yyyy-MM-dd");
	public static final DateFormat SHORT_DATE_TIME_FORMAT = Utils.createDateFormat("yy-MM-dd HH:mm");
	/**
	 * Month and day use single letters, so they print without leading zeros, while HH keeps hours
	 * at two digits; this pattern and the one above print a two-digit year.
	 */
	public static final DateFormat CHINESE_DATE_TIME_FORMAT = Utils.createDateFormat("yy年M月d日HH:mm");
	public static final DateFormat DATE_TIME_FORMAT = Utils.createDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final DateFormat TIME_FORMAT = Utils.createDateFormat("HH:mm");

	/**
	 * NetworkChecker sets NONE when it finds no connection, and picks CMWAP or CMNET for a
	 * connected mobile network by its APN name.
	 */
	public static enum NetworkType {
		NONE, WIFI, CMWAP, CMNET
	}

}
