/*
 * Passes messages between native code and Java. Native code calls GetMessageFromNativeHandle with
 * a type code and a string, and the SendMessges methods send values back through native methods.
 * Every handler uses the static mContext, which the constructor sets, so an instance must be
 * created before any native message arrives.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import gts.td2.tengxun.full.cn.ttt;

//包   org.cocos2dx.lib
//描述   Cpp Java通信接口
public class Cocos2dxMessages {
	public Cocos2dxMessages(Context context) {
		mContext = context;
	}

	public static void GetMessageFromNativeHandle(int type, String content) {
		switch (type) {
		// Opens the content as a URI with a VIEW intent.
		case 1:
			String url = content;
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(url));
			mContext.startActivity(intent);
			break;
		case 2:
			((Cocos2dxActivity) mContext).finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		case 3:
			url = content;
			intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(url));
			mContext.startActivity(intent);
			// After opening the URI, sends type 2 with value 1 back to native code.
			SendMessgesI(2, 1);
			break;

		case 9:
			Log.i("test", "9----------check out" + content);
			ttt.startGfanPay(content);
			break;
		case 11:
			ttt.getImei();
			break;
		case 13:
			Log.i("test", "cut view-----------");
			break;
		case 14:
			ttt.doExit();
			Log.i("test", "exit-----------");
			break;
		// Unknown types are ignored.
		default:
			break;
		}
	}

	public static void SendMessgesS(int type, String content) {
		Log.e("type", "= " + type + "content = " + content);
		SendMessageToNativeS(type, content);
	}
	
	public static void SendMessgesI(int type,int content){
		SendMessageToNativeI(type, content);
	}

	/**
	 * These are implemented in native code. Calling one before the library that defines it is
	 * loaded throws UnsatisfiedLinkError.
	 */
	private static native void SendMessageToNativeS(int type, String content);
	private static native void SendMessageToNativeI(int type, int content);

	public static Context mContext;
}
