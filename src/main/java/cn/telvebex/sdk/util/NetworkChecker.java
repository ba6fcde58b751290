/*
 * Detects the active connection type and records it in static state shared by every instance.
 * checkNetwork prefers a connected Wi-Fi network. Otherwise it accepts a connected mobile network,
 * marking it CMWAP with useProxy set when its APN extra info equals Constants.APN_CMWAP, and CMNET
 * for any other APN. A successful result is cached per instance in checkedNetwork until initialize
 * or setHasCheckedNetwork(false) clears it. Because useProxy, useWiFi and currentNetwork are
 * static, the latest check by any instance wins.
 */
package cn.telvebex.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import cn.telvebex.gamebilling.api.GameInterface;
import cn.telvebex.sdk.util.Constants.NetworkType;

/**
 * 网络判断，有WiFi使用WiFi联网，否则通过APN自动选取连接（CMWAP或CMNET）
 */
public class NetworkChecker {

	/**
	 * 变量mContext，上下文对象
	 */
	protected Context mContext;

	/**
	 * 变量appActivity，应用初始化时传入的activity
	 */
	protected Activity appActivity;

	/**
	 * 变量mainThreadHandler，可以使用这个handlder方便将线程切换到主线程
	 */
	protected Handler mainThreadHandler;

	/**
	 * 变量useProxy，是否使用代理
	 */
	protected static boolean useProxy = false;
	/**
	 * 变量useWiFi，是否使用wifi
	 */
	protected static boolean useWiFi = false;

	/**
	 * 变量checkedNetwork，是否已经检查过网络
	 */
	protected boolean checkedNetwork = false;

	/**
	 * 变量currentNetwork，当前网络类型
	 */
	protected static NetworkType currentNetwork;

	/**
	 * 带参构造方法
	 * 
	 * @param mContext
	 * 
	 *            Context
	 */
	public NetworkChecker(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * 带参构造方法
	 * 
	 * @param activity
	 * 
	 *            Activity
	 */
	public NetworkChecker(Activity activity) {
		// An activity serves as both context and activity, whereas the Context constructor leaves
		// appActivity null.
		this.mContext = activity;
		this.appActivity = activity;
	}

	/**
	 * 初始化
	 * 
	 * @param activity
	 *            初始化的activity
	 */
	public void initialize(Activity activity) {
		// Besides storing the activity as both activity and context, it hands the activity to
		// GameInterface's singleton and clears the cached flag, so the next checkNetwork probes
		// again.
		setAppActivity(activity);
		setAppContext(activity);
		GameInterface.getInstance().setFirstActivity(activity);
		setHasCheckedNetwork(false);
	}

	/**
	 * 检查网络
	 */
	synchronized public boolean checkNetwork() {
		// A null context returns false before any shared state is reset.
		if (mContext == null) {
			return false;
		}
		// Only a successful check is cached; a failed one leaves the flag false, so every later
		// call probes the connectivity service again.
		if (hasCheckedNetwork()) {
			return true;
		}
		boolean checked = false;
		// Shared state is reset first, so a probe that finds nothing leaves NONE with no proxy and
		// no Wi-Fi.
		setCurrentNetwork(NetworkType.NONE);
		NetworkType ntype = NetworkType.NONE;
		useProxy = false;
		useWiFi = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 检查wifi
		NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkInfo != null && Utils.isConnected(networkInfo.getState())) {
			Utils.logInfo("Network", "Network.APType=Wi-Fi");
			ntype = NetworkType.WIFI;
			useWiFi = true;
			checked = true;
		} else {// wifi未连接,检查移动网络的wap,net
			networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// 没有移动网络的设备上networkInfo为null
			NetworkInfo.State state = networkInfo == null ? null : networkInfo.getState();
			String apn = networkInfo == null ? null : networkInfo.getExtraInfo();
			Utils.logInfo("Network", "Network.APType=" + apn);
			if (Utils.isConnected(state)) {
				// The comparison is exact and case-sensitive, so any other APN name, a null one
				// included, counts as CMNET once the state is connected.
				if (Constants.APN_CMWAP.equals(apn)) {
					useProxy = true;
					ntype = NetworkType.CMWAP;
				} else {
					useProxy = false;
					ntype = NetworkType.CMNET;
				}
				checked = true;
			}
		}
		setCurrentNetwork(ntype);
		setHasCheckedNetwork(checked);
		return checked;
	}

	public static void setUseWiFi(boolean useWiFi) {
		NetworkChecker.useWiFi = useWiFi;
	}

	public static boolean isUseWiFi() {
		return useWiFi;
	}

	public static boolean isUseProxy() {
		return useProxy;
	}

	public static void setUseProxy(boolean useProxy) {
		NetworkChecker.useProxy = useProxy;
	}

	/**
	 * 
	 * 设置是否检查过网络
	 * 
	 * @param checkedNetwork
	 *            是否检查过网络
	 */
	public void setHasCheckedNetwork(boolean checkedNetwork) {
		this.checkedNetwork = checkedNetwork;
	}

	/**
	 * 
	 * 获取是否检查过网络
	 * 
	 * @return boolean
	 */
	public boolean hasCheckedNetwork() {
		return checkedNetwork;
	}

	/**
	 * 设置网络类型
	 * 
	 * @param currentNetwork
	 */
	public static void setCurrentNetwork(NetworkType currentNetwork) {
		NetworkChecker.currentNetwork = currentNetwork;
	}

	/**
	 * 获取网络类型
	 * 
	 * @return
	 */
	public static NetworkType getCurrentNetwork() {
		// Null until checkNetwork or setCurrentNetwork first runs, since the static field has no
		// initializer.
		return currentNetwork;
	}

	/**
	 * 
	 * 获取 mContext属性值
	 * 
	 * @return Context
	 */
	public Context getContext() {
		return mContext;
	}

	/**
	 * 
	 * 设置 mContext属性值
	 * 
	 * @param mContext
	 *            mContext属性值
	 * 
	 *            Context
	 */
	public void setAppContext(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * 
	 * 获取 appActivity属性值
	 * 
	 * @return Activity
	 */
	public Activity getAppActivity() {
		return appActivity;
	}

	/**
	 * 
	 * 设置 appActivity属性值
	 * 
	 * @param appActivity
	 *            appActivity属性值
	 * 
	 *            Activity
	 */
	public void setAppActivity(Activity appActivity) {
		this.appActivity = appActivity;
	}

	/**
	 * 设置主线程的handler
	 * 
	 * @param mainThreadHandler
	 */
	public void setMainThreadHandler(Handler mainThreadHandler) {
		this.mainThreadHandler = mainThreadHandler;
	}

	/**
	 * 
	 * 获取 mainThreadHandler属性值
	 * 
	 * @return Handler
	 */
	public Handler getMainThreadHandler() {
		return mainThreadHandler;
	}

}
