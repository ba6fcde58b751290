/*
 * Hosts a native game inside an Android activity and connects it to a banner ad, SMS billing,
 * device identifiers and analytics events. The static block loads the native library when the
 * class is first used. onCreate places the banner, registers the billing callback, and stores this
 * instance and two Handlers in static fields that every static entry point relies on. Static
 * methods such as sendJniMessage, startGfanPay and callJavaFunc_showOrHideAds post messages to
 * those Handlers so the work runs on the UI thread. A purchase runs startGfanPay, then the
 * progress and confirmation dialogs, then pay, then SendSMSCB, which reports success through
 * Cocos2dxMessages and closes the progress dialog.
 */
package gts.td2.tengxun.full.cn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.mobclick.android.MobclickAgent;
import com.tencent.webnet.PreSMSReturn;
import com.tencent.webnet.WebNetEvent;
import com.tencent.webnet.WebNetInterface;

import peldelin.AddOn.GTActivity;

import org.cocos2dx.lib.Cocos2dxMessages;

/**
 * Activity whose static members act as the bridge for the native side, so only one live instance
 * is expected at a time; s_ttt always points at the most recently created one.
 */
public class ttt extends GTActivity {
	/**
	 * Dialog ids passed to showDialog and handled in onCreateDialog, which also accepts the
	 * literal ids 1001 and 1002.
	 */
	public static final int TXPAY = 4;
	public static final int PRODIALOG = 5;// 交易进度框
	public static final int QUIT = 3;
	public static boolean bResumeFromTapjoy = false;
	/**
	 * Set by the ad listener when a banner arrives or fails; MyHandler skips a fresh load request
	 * while it is true.
	 */
	public static boolean bRecieveAd = false;
	
	/**
	 * Set in onCreate; the static helpers use it as their Context, so they need onCreate to have
	 * run first.
	 */
	public static ttt s_ttt = null;
	/**
	 * Target of callJavaFunc_showOrHideAds; it is created on the main thread in onCreate, so its
	 * messages run on the UI thread.
	 */
	public static MyHandler seanhandler;
	/**
	 * Holds the purchase confirmation dialog built for the TXPAY id.
	 */
	AlertDialog myExitDialog;
	/**
	 * Progress spinner built for PRODIALOG; the cancel paths of the TXPAY dialog and SendSMSCB
	 * dismiss it through this field.
	 */
	ProgressDialog mypDialog;
	Cocos2dxMessages cocos2dxMsg;
	
	
	/**
	 * Static so MyHandler and the ad listener can change its visibility; created once per
	 * onCreate.
	 */
	public static AdView admobView;
	static {
        // Runs when the class is initialized, before onCreate, so the native library is loaded
        // before any native call from this activity.
        System.loadLibrary("gts_app_1.0.0");
    }

	
	public static void startYoumi(){
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		// Keep the screen on while the game is running

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		cocos2dxMsg =new Cocos2dxMessages(this);
		String model = android.os.Build.MODEL;//手机类型
		// Sends the device model string to the native side under message id 0.
		Cocos2dxMessages.SendMessgesS(0, model);
		//admob 
		admobView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
		
		// Full width, content height, pinned to the bottom; addContentView lays the banner over
		// the existing content instead of replacing it.
		FrameLayout.LayoutParams admobParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		addContentView(admobView, admobParams);	
		
		
		AdRequest adr = new AdRequest();
		admobView.loadAd(adr);
		 // On a received ad, visibility follows m_bShowAd, so an ad that arrives after the native
		 // side asked to hide ads stays hidden.
		 AdListener adl = new AdListener() {
				public void onDismissScreen(Ad arg0) {

				}

				public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
					bRecieveAd = false;

				}

				public void onLeaveApplication(Ad arg0) {

				}

				public void onPresentScreen(Ad arg0) {

				}

				public void onReceiveAd(Ad arg0) {
					bRecieveAd = true;

					if( m_bShowAd )
						admobView.setVisibility(View.VISIBLE);
					else
						admobView.setVisibility(View.GONE);

				}
			};

		
		

		admobView.setAdListener( adl );
		// 这里隐藏
		admobView.setVisibility(View.GONE);
		// These three assignments must complete before any static entry point runs, because
		// sendJniMessage, startGfanPay, callJavaFunc_showOrHideAds and the device-id helpers
		// dereference them.
		jnihandlerListener=new JniHandlerListener();
		seanhandler=new MyHandler();
		s_ttt = this;
		MobclickAgent.update(this);
        MobclickAgent.onError(this);
       // A failure while setting up billing is only logged, so the game still starts, but
       // purchases then depend on a billing library that was never initialized.
       try {
           WebNetInterface.Init(this, new myevent());
           Log.i("test", " WebNetInterface.Init");
		} catch (Exception e) {
			Log.i("test", "Exception e = "+e);
		}
	}
	
	
	
	

	@Override
	protected void onPause() {
		super.onPause();
		
        MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
        // Re-registers this activity with the billing library on every resume, so it keeps acting
        // on the foreground instance.
        WebNetInterface.SetCurActivity(this);  
        MobclickAgent.onResume(this);	
	}
	
	
	/**
	 * Result of splitting the purchase string on "/": element 0 is parsed as an int by pay and
	 * SendSMSCB, element 1 goes into the TXPAY dialog title. For example "1/18000" gives {"1",
	 * "18000"}.
	 */
	static String[] priceInfo ;
	/**
	 * Stores the price fields, then posts message 1 so the instance overload below runs on the UI
	 * thread. A string without "/" leaves a single element, and the TXPAY title then fails when it
	 * reads element 1.
	 */
	public static void startGfanPay(String sTemp){
			priceInfo = sTemp.split("/");			
			jnihandlerListener.sendEmptyMessage(1);
	}
	
	/**
	 * Shows the spinner first and the confirmation dialog second, so the confirmation sits on top;
	 * confirming leaves the spinner up until SendSMSCB dismisses it.
	 */
	public void startGfanPay(){
		showDialog(PRODIALOG);		
		showDialog(TXPAY);
   }
	
	/**
	 * Created on the main thread in onCreate, so the event methods it calls run on the UI thread.
	 */
	static JniHandlerListener jnihandlerListener ;
	/**
	 * Last tag passed to sendJniMessage; the handler reads it when the message is processed, not
	 * when it is posted, so it sees whatever value is current at that moment.
	 */
	static String sTag="";
	/**
	 * Maps a category code to a handler message with the same number, and the tag picks the event
	 * inside that category. For example ("2", "5") posts message 2, which calls gate5 and logs the
	 * event "gate5". Codes other than 0 and 2 to 9 post nothing, but the tag is still overwritten.
	 */
	public static void sendJniMessage(String sCallInfo,String sMessage){
		Log.e("test", "sCallInfo = "+sCallInfo);
		Log.e("test", "sMessage = "+sMessage);
		sTag=sMessage;
		
		if (sCallInfo.equals("0")) {
			jnihandlerListener.sendEmptyMessage(0);
		}
		if (sCallInfo.equals("2")) {
			jnihandlerListener.sendEmptyMessage(2);
		}
		if (sCallInfo.equals("3")) {
			jnihandlerListener.sendEmptyMessage(3);
		}
		if (sCallInfo.equals("4")) {
			jnihandlerListener.sendEmptyMessage(4);
		}
		if (sCallInfo.equals("5")) {
			jnihandlerListener.sendEmptyMessage(5);
		}
		if (sCallInfo.equals("6")) {
			jnihandlerListener.sendEmptyMessage(6);
		}
		if (sCallInfo.equals("7")) {
			jnihandlerListener.sendEmptyMessage(7);
		}
		if (sCallInfo.equals("8")) {
			jnihandlerListener.sendEmptyMessage(8);
		}
		if (sCallInfo.equals("9")) {
			jnihandlerListener.sendEmptyMessage(9);
		}
	}
	/**
	 * Turns the category number and the shared tag into one analytics call; a tag with no matching
	 * branch does nothing.
	 */
	public class JniHandlerListener extends Handler {
		

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Tag "Y" or "N" selects btn_y or btn_n.
			if (msg.what == 0) {
				if(sTag.equals("Y")){ btn_y();}
				else if(sTag.equals("N")){btn_n();}
			}
			// Posted only by the static startGfanPay, and it does not look at the tag.
			if (msg.what == 1) {
				startGfanPay();
			}
			if (msg.what == 2) {
				if(sTag.equals("0")){gate0();}
				else if(sTag.equals("1")){gate1();}
				else if(sTag.equals("2")){gate2();}
				else if(sTag.equals("3")){gate3();}
				else if(sTag.equals("4")){gate4();}
				else if(sTag.equals("5")){gate5();}
				else if(sTag.equals("6")){gate6();}
				else if(sTag.equals("7")){gate7();}
				else if(sTag.equals("8")){gate8();}
				else if(sTag.equals("9")){gate9();}
				else if(sTag.equals("10")){gate10();}
				else if(sTag.equals("11")){gate11();}
				else if(sTag.equals("12")){gate12();}
				else if(sTag.equals("13")){gate13();}
				else if(sTag.equals("14")){gate14();}
				else if(sTag.equals("15")){gate15();}
				else if(sTag.equals("16")){gate16();}
				else if(sTag.equals("17")){gate17();}
				else if(sTag.equals("18")){gate18();}
				else if(sTag.equals("19")){gate19();}
				else if(sTag.equals("20")){gate20();}
				else if(sTag.equals("21")){gate21();}
				else if(sTag.equals("22")){gate22();}
			}
			if (msg.what == 3) {
				if(sTag.equals("0")){end0();}
				else if(sTag.equals("1")){end1();}
				else if(sTag.equals("2")){end2();}
				else if(sTag.equals("3")){end3();}
				else if(sTag.equals("4")){end4();}
				else if(sTag.equals("5")){end5();}
				else if(sTag.equals("6")){end6();}
				else if(sTag.equals("7")){end7();}
				else if(sTag.equals("8")){end8();}
				else if(sTag.equals("9")){end9();}
				else if(sTag.equals("10")){end10();}
				else if(sTag.equals("11")){end11();}
				else if(sTag.equals("12")){end12();}
				else if(sTag.equals("13")){end13();}
				else if(sTag.equals("14")){end14();}
				else if(sTag.equals("15")){end15();}
				else if(sTag.equals("16")){end16();}
				else if(sTag.equals("17")){end17();}
				else if(sTag.equals("18")){end18();}
				else if(sTag.equals("19")){end19();}
				else if(sTag.equals("20")){end20();}
				else if(sTag.equals("21")){end21();}
				else if(sTag.equals("22")){end22();}
			}
			// Tags are not in order here: "5" maps to soldier0, "9" to soldier1, "0" to soldier2,
			// "4" to soldier3, "6" to soldier4, "8" to soldier5 and "10" to soldier6; any other
			// tag logs nothing.
			if (msg.what == 4) {

				if(sTag.equals("5")){soldier0();}
				else if(sTag.equals("9")){soldier1();}
				else if(sTag.equals("0")){soldier2();}
				else if(sTag.equals("4")){soldier3();}
				else if(sTag.equals("6")){soldier4();}
				else if(sTag.equals("8")){soldier5();}
				else if(sTag.equals("10")){soldier6();}
			}
			if (msg.what == 5) {

				// Tags start at "1" for this category, so "1" logs officer0 and "9" logs officer8.
				if(sTag.equals("1")){officer0();}
				else if(sTag.equals("2")){officer1();}
				else if(sTag.equals("3")){officer2();}
				else if(sTag.equals("4")){officer3();}
				else if(sTag.equals("5")){officer4();}
				else if(sTag.equals("6")){officer5();}
				else if(sTag.equals("7")){officer6();}
				else if(sTag.equals("8")){officer7();}
				else if(sTag.equals("9")){officer8();}
			}
			if (msg.what == 6) {

				if(sTag.equals("0")){weapon0();}
				else if(sTag.equals("1")){weapon1();}
				else if(sTag.equals("2")){weapon2();}
				else if(sTag.equals("3")){weapon3();}
				else if(sTag.equals("4")){weapon4();}
				else if(sTag.equals("5")){weapon5();}
				else if(sTag.equals("6")){weapon6();}
				else if(sTag.equals("7")){weapon7();}
				else if(sTag.equals("8")){weapon8();}
				else if(sTag.equals("9")){weapon9();}
				else if(sTag.equals("10")){weapon10();}
				else if(sTag.equals("11")){weapon11();}
				else if(sTag.equals("12")){weapon12();}
				else if(sTag.equals("13")){weapon13();}
				else if(sTag.equals("14")){weapon14();}
				else if(sTag.equals("15")){weapon15();}
				else if(sTag.equals("16")){weapon16();}
				else if(sTag.equals("17")){weapon17();}
				else if(sTag.equals("18")){weapon18();}
				else if(sTag.equals("19")){weapon19();}
				else if(sTag.equals("20")){weapon20();}
				else if(sTag.equals("21")){weapon21();}
				else if(sTag.equals("22")){weapon22();}
			}
			if (msg.what == 7) {

				if(sTag.equals("0")){shield0();}
				else if(sTag.equals("1")){shield1();}
				else if(sTag.equals("2")){shield2();}
				else if(sTag.equals("3")){shield3();}
				else if(sTag.equals("4")){shield4();}
				else if(sTag.equals("5")){shield5();}
				else if(sTag.equals("6")){shield6();}
				else if(sTag.equals("7")){shield7();}
				else if(sTag.equals("8")){shield8();}
				else if(sTag.equals("9")){shield9();}
			}
			if (msg.what == 8) {

				if(sTag.equals("0")){horse0();}
				else if(sTag.equals("1")){horse1();}
				else if(sTag.equals("2")){horse2();}
				else if(sTag.equals("3")){horse3();}
				else if(sTag.equals("4")){horse4();}
				else if(sTag.equals("5")){horse5();}
				else if(sTag.equals("6")){horse6();}
				else if(sTag.equals("7")){horse7();}
				else if(sTag.equals("8")){horse8();}
				else if(sTag.equals("9")){horse9();}
				else if(sTag.equals("10")){horse10();}
			}
			if (msg.what == 9) {

				if(sTag.equals("0")){snoopy0();}
				else if(sTag.equals("1")){snoopy1();}
				else if(sTag.equals("2")){snoopy2();}
				else if(sTag.equals("3")){snoopy3();}
				else if(sTag.equals("4")){snoopy4();}
				else if(sTag.equals("5")){snoopy5();}
				else if(sTag.equals("6")){snoopy6();}
				else if(sTag.equals("7")){snoopy7();}
			}
		}
	}


	/**
	 * Read only when the AdView is built in onCreate, so changing it afterwards does not affect
	 * the existing banner.
	 */
	public static String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	
	/**
	 * Last visibility the native side asked for; the ad listener also reads it when a banner
	 * arrives later.
	 */
	static boolean m_bShowAd = false;
	/**
	 * Records the request, then posts 1 (show) or 0 (hide) to seanhandler, because view changes
	 * must happen on the UI thread.
	 */
	public static void callJavaFunc_showOrHideAds( boolean bShowAd )
	{
		m_bShowAd = bShowAd;
		if( m_bShowAd )
			seanhandler.sendEmptyMessage(1);
		else
			seanhandler.sendEmptyMessage(0);
	}
	
	/**
	 * Returns whether the active network reports itself available, and false when there is no
	 * active network. The check on bRecieveAd sets the value only to true, which it already holds
	 * in that branch.
	 */
	public static boolean callJavaFunc_isHaveNet(){
		ConnectivityManager conManager = (ConnectivityManager) s_ttt
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			boolean bRet = networkInfo.isAvailable();

			if (bRet) {
				if (bRecieveAd){
					bRet = true;
				}
			}	
			return bRet;	
		} else {
			return false;
		}
	}
	
	
	/**
	 * Handles ad visibility and device-id requests on the UI thread. Message 0 hides the banner, 1
	 * shows it and requests an ad if none has arrived yet, and 2 runs getImei.
	 */
	public class MyHandler extends Handler {
		public MyHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);			
			switch (msg.what) {
			case 0:
				admobView.setVisibility(View.GONE);
				break;
			case 1:							
				// A new request is made only while no ad has been received.
				if(!bRecieveAd){ admobView.loadAd(new AdRequest());}
				// The banner is made visible whether or not an ad has loaded yet.
				admobView.setVisibility(View.VISIBLE);

				break;
			case 2:
				getImei();
				break;
			}
		}
	}
	
	public static void onShare(Context ctx){
	}
	
	public static void onShareWithScore(Context ctx, String scoreStr){
	}
	
	/**
	 * finish alone would leave the process and its native state alive, so the process is also
	 * killed right after.
	 */
	public static void doExit(){
		ttt.s_ttt.finish();
		Process.killProcess(Process.myPid());
	}
	
	/**
	 * Releases the ad view and shuts down the billing library before the superclass teardown.
	 */
	@Override
	protected void onDestroy() {
		admobView.destroy();
		WebNetInterface.Destroy();		
		super.onDestroy();
	}
	/**
	 * The back key returns false without calling super, so Activity's default back handling does
	 * not run from this method.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return false;
		default:
			return super.onKeyDown(keyCode, msg);
		}
	}	
	
	public void completeYoumi(){
	}
	
	

	public static void showAd() {
	}


	/**
	 * Called by showDialog once per id and then cached; an id is rebuilt only after removeDialog,
	 * which is why the TXPAY paths remove it. An unknown id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case 1001:

			dialog = new AlertDialog.Builder(context).setIcon(R.drawable.icon)
					.setTitle("\ufffd\ufffd\u02be")
					.setMessage("\ufffd\ufffd\ufffd\ufffd\ufffd\u00b0\u6c7e,\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd?")
					.setCancelable(false)
					.setPositiveButton("\ufffd\ufffd",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									/* User clicked OK: open the download page */
									Uri uri = Uri.parse(sUrl);
									Intent intent = new Intent(
											Intent.ACTION_VIEW, uri);
									startActivity(intent);
								}
							})
					.setNegativeButton("\ufffd\ufffd",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).create();
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					Log.i("cancel", "cancel!!");
				}
			});

			break;
		// Asks the player to update; the positive button opens sUrl with ACTION_VIEW, and the
		// negative button only closes the dialog.
		case 1002:

			dialog = new AlertDialog.Builder(context).setIcon(R.drawable.icon)
					.setTitle("新版本").setMessage("发现新版本,立即更新吗?")
					.setCancelable(false)
					.setPositiveButton("是",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									/* User clicked OK: open the download page */
									Uri uri = Uri.parse(sUrl);
									Intent intent = new Intent(
											Intent.ACTION_VIEW, uri);
									startActivity(intent);
								}
							})
					.setNegativeButton("否",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).create();
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					Log.i("cancel", "cancel!!");
				}
			});

			break;

		// Confirming kills the process directly without calling finish; cancelling only closes the
		// dialog.
		case QUIT:
			dialog = new AlertDialog.Builder(context)
					.setIcon(R.drawable.icon)
					.setTitle("退出游戏")
					.setMessage("是否确定退出游戏?")
					.setCancelable(false)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									Process.killProcess(Process.myPid());
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}

							}).create();
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					Log.i("cancel", "cancel!!");

				}
			});
			break;
		case TXPAY:
			// Default text, kept when no subscriber id can be read or when it has another prefix.
			String sMes = "需信息费2元，需发短信1条，2元/条（不含通信费）。";
			TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);			

			String imsi = telManager.getSubscriberId();
			if (imsi != null) {
				// An IMSI starting with 46003 switches the text to two messages at 1 each instead
				// of one at 2.
				if (imsi.startsWith("46003")) {
					// 中国电信CDMA
					sMes = "需信息费2元，需发短信2条，1元/条（不含通信费）。";
				} else {
					sMes = "需信息费2元，需发短信1条，2元/条（不含通信费）。";
				}			
			}
			// The title is built from priceInfo[1], so startGfanPay must have set priceInfo before
			// this id is shown; for "1/18000" the title reads 购买18000水晶.
			myExitDialog = new AlertDialog.Builder(context)
					.setIcon(R.drawable.icon)
					.setTitle("购买"+ priceInfo[1]+"水晶" )
					.setMessage(sMes)
					.setCancelable(true)
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								// Starts billing, then removes the dialog so the next purchase
								// rebuilds it with fresh price text; the spinner is left up for
								// SendSMSCB to close.
								public void onClick(DialogInterface dialog,
										int whichButton) {	
									pay();
									removeDialog(TXPAY);
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								// Declining, like cancelling below, removes the cached dialog and
								// also dismisses the spinner that startGfanPay showed underneath.
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(TXPAY);
									mypDialog.dismiss();
								}
							}).create();
			myExitDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							Log.i("cancel", "cancel!!");
							removeDialog(TXPAY);
							mypDialog.dismiss();
						}
					});
			dialog = myExitDialog;
			break;	
		// Built once and reused, because only dismiss is called on it, never removeDialog; it
		// cannot be closed with the back key.
		case PRODIALOG:
			mypDialog = new ProgressDialog(this);
			mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mypDialog.setMessage("正在交易，请稍候...");
			mypDialog.setCancelable(false);
			dialog = mypDialog;

			break;
		}
		return dialog;
	}
	
	/**
	 * Sends a device identifier to the native side as message 2: the telephony device id, or the
	 * Wi-Fi MAC address when that id is empty. A null device id makes equals throw, which lands in
	 * the catch and also falls back to the MAC address; if that fails too, an empty string is
	 * sent.
	 */
	public static void getImei()	 {		
		try{
			TelephonyManager mTelephonyMgr = (TelephonyManager)s_ttt.getSystemService(TELEPHONY_SERVICE);
			
			String s_imei = mTelephonyMgr.getDeviceId();
			if(s_imei.equals("")) {
				s_imei=getLocalMacAddress();
			}
			
			Cocos2dxMessages.SendMessgesS(2,s_imei);
			return ;
		}
		catch (Exception e) {
			// fall back to the wifi MAC address
			try{
	            String s_imei = getLocalMacAddress();
	            if(s_imei == null ){
	            	Log.e("ok", "err");
	            }else{
	            	Log.e("ok", " "+s_imei);
	            }
	            Cocos2dxMessages.SendMessgesS(2,s_imei);
	        	return ;
			}catch (Exception ex){
				Cocos2dxMessages. SendMessgesS(2, "");
			}
		}		
	}
	
	/**
	 * True only when Wi-Fi is enabled and the connection has a nonzero IP address; the IP stays 0
	 * when no connection info is returned.
	 */
	public static boolean isWiFiActive(Context inContext) {
	         WifiManager mWifiManager = (WifiManager) inContext.getSystemService(
	                        Context.WIFI_SERVICE);
	        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();        
	       int ip = 0;
	       if(wifiInfo !=null){
	        ip = wifiInfo.getIpAddress();
	 }       
	       
	return (mWifiManager.isWifiEnabled() && (ip != 0));
	    }	
	/**
	 * False when the connectivity service is missing, when there is no active network, or when
	 * that network is not available.
	 */
	public static boolean isNetworkAvailable(Context context) {
			boolean isAvailable = false;
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isAvailable()) {
					isAvailable = true;
				}
			}

			return isAvailable;
		}

	/**
	 * Either check is enough, so a Wi-Fi link with an IP counts even when the connectivity service
	 * reports no active network.
	 */
	public static boolean callJavaFunc_isHaveNetEnv(){
		return   (isWiFiActive(s_ttt))    || (isNetworkAvailable(s_ttt)) ;
	}
	
	/**
	 * Reads the MAC address from the current Wi-Fi connection info; this needs s_ttt to be set.
	 */
	public static String getLocalMacAddress() {
				  WifiManager wifi = (WifiManager) s_ttt.getSystemService(Context.WIFI_SERVICE); 
				  WifiInfo info = wifi.getConnectionInfo(); 
				  return info.getMacAddress(); 
			}
	
	/**
	 * Bills only when priceInfo[0] is 1; any other value does nothing and leaves the spinner
	 * showing. A pre-check through PreSMSBillingPoint must succeed before the SMS billing call is
	 * made.
	 */
	private void pay(){
		if(Integer.parseInt(priceInfo[0]) == 1){	
			PreSMSReturn ret = WebNetInterface.PreSMSBillingPoint(1);
			Log.i("", "ret.m_bSuccess = " + ret.m_bSuccess);
			if (ret.m_bSuccess) {
				Log.i("", "ret.m_bSuccess");
			// The current time makes the billing mark unique; SendSMSCB rebuilds the same string
			// to recognize this purchase, so this field must not change before the callback
			// arrives.
			sTemp = System.currentTimeMillis();
				 Log.i("test", "sTemp = "+sTemp);
			
				WebNetInterface.SMSBillingPoint(1, "购买18000水晶"+sTemp);
			}
		}
	}

	/**
	 * Timestamp of the last billing request, shared between pay and SendSMSCB.
	 */
	long sTemp = 0 ;

	/**
	 * For request code 100 with RESULT_OK, a positive UCONTENT extra is sent to the native side as
	 * message 2 with that count, followed by message 1 with -1; zero, a missing extra or other
	 * result codes send nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 100){
			 if(RESULT_OK == resultCode){
				 Log.i("test", "ok-------------"+data.getIntExtra("UCONTENT", 0));
				 int uCrystals = data.getIntExtra("UCONTENT", 0);
					if(uCrystals>0 ){
							 Cocos2dxMessages.SendMessgesI(2, uCrystals);
				    	     Cocos2dxMessages.SendMessgesI(1, -1);
				    	     	
					}	
			 }else{
				 Log.i("test", "no-------------");
			 }
		}
	}
	
	/**
	 * Same lookup order as getImei, but the value is returned instead of sent. It stays "" if the
	 * lookup fails before any value is assigned, for example when the telephony service cannot be
	 * obtained.
	 */
	public static String getMyImei(){
		String s_imei = "";
		try{
			TelephonyManager mTelephonyMgr = (TelephonyManager)s_ttt.getSystemService(TELEPHONY_SERVICE);			
			s_imei = mTelephonyMgr.getDeviceId();
			if(s_imei.equals("")) {
				s_imei=getLocalMacAddress();
			}
		}
		catch (Exception e) {
			try{
	            s_imei = getLocalMacAddress();	         
			}catch (Exception ex){
			}
		}
		return s_imei;
	}
	
	
	/**
	 * Billing callback registered in onCreate; it reads sTemp, priceInfo and mypDialog from the
	 * enclosing activity.
	 */
	public class myevent implements WebNetEvent {



        /*
         *      计费结果回调
         *      参数一：回调类型，
         *      参数二：回调时的商品描述串
         */
        @Override
        public boolean SendSMSCB(int event, String mark) {

              
			Log.i("", "mark = " + mark);
			Log.i("", "event = " + event);		
			Log.i("test", "sTemp = "+sTemp);
			// Event 1000 is success and 1001 to 1005 are failures; other event codes change
			// nothing, and the spinner stays up for them.
			switch (event) {
			case 1000:// 计费成功
				// Reports the purchase to native code only when the mark matches the string pay
				// built, for example "购买18000水晶" followed by the stored millisecond timestamp; a
				// mismatch still closes the spinner but grants nothing.
				if (mark.equals("购买18000水晶"+sTemp)){
					Log.i("计费log", "购买18000水晶发送收费成功");
                 	// Message 3 carries priceInfo[0] as an int, so the price string from
                 	// startGfanPay must still be in place when the callback runs.
                 	Cocos2dxMessages. SendMessgesI(3, Integer.parseInt(priceInfo[0]));
				}
				mypDialog.dismiss();
				break;
			// Every failure code is handled the same way: log the mark and close the spinner.
			case 1001:// 计费失败
		 	case 1002:
			case 1003:
		 	case 1004:
			case 1005:
				Log.i("计费log", mark + "发生错误");
				mypDialog.dismiss();
				break;
			}
			return true;
		}
	}
	
	/**
	 * Each analytics method from here to the end of the class logs one MobclickAgent event whose
	 * id is the method name, using s_ttt as the Context.
	 */
	public void p1(){
	 	  MobclickAgent.onEvent(s_ttt, "p1");
	}
	public void p2(){
	 	  MobclickAgent.onEvent(s_ttt, "p2");
	}
	public void p3(){
	 	   MobclickAgent.onEvent(s_ttt, "p3");
	}
	public void p4(){
	 	   MobclickAgent.onEvent(s_ttt, "p4");
	}
	public void p5(){
	 	   MobclickAgent.onEvent(s_ttt, "p5");
	}
	public void p6(){
	 	   MobclickAgent.onEvent(s_ttt, "p6");
	}
	public void p7(){
	 	   MobclickAgent.onEvent(s_ttt, "p7");
	}
	public void p8(){
	 	   MobclickAgent.onEvent(s_ttt, "p8");
	}
	
	
	
	/**
	 * Reached through sendJniMessage code "0" with tag "Y"; btn_n below is reached with tag "N".
	 */
	public void btn_y(){
		MobclickAgent.onEvent(s_ttt, "btn_y");		
	}
	public void btn_n(){
		 MobclickAgent.onEvent(s_ttt, "btn_n");	
	}
	/**
	 * gate0 to gate22 are reached through code "2" with tags "0" to "22".
	 */
	public void gate0(){
		MobclickAgent.onEvent(s_ttt, "gate0");
	}
	public void gate1(){
		 MobclickAgent.onEvent(s_ttt, "gate1");	
	}
	public void gate2(){
		 MobclickAgent.onEvent(s_ttt, "gate2");	
	}
	public void gate3(){
		 MobclickAgent.onEvent(s_ttt, "gate3");	
	}
	public void gate4(){
		 MobclickAgent.onEvent(s_ttt, "gate4");	
	}
	public void gate5(){
		 MobclickAgent.onEvent(s_ttt, "gate5");	
	}
	public void gate6(){
		 MobclickAgent.onEvent(s_ttt, "gate6");	
	}
	public void gate7(){
		 MobclickAgent.onEvent(s_ttt, "gate7");	
	}
	public void gate8(){
		 MobclickAgent.onEvent(s_ttt, "gate8");	
	}
	public void gate9(){
		 MobclickAgent.onEvent(s_ttt, "gate9");	
	}
	 
	public void gate10(){
		 MobclickAgent.onEvent(s_ttt, "gate10");	
	}
	public void gate11(){
		 MobclickAgent.onEvent(s_ttt, "gate11");	
	}
	public void gate12(){
		 MobclickAgent.onEvent(s_ttt, "gate12");	
	}
	public void gate13(){
		 MobclickAgent.onEvent(s_ttt, "gate13");	
	}
	public void gate14(){
		 MobclickAgent.onEvent(s_ttt, "gate14");	
	}
	public void gate15(){
		 MobclickAgent.onEvent(s_ttt, "gate15");	
	}
	public void gate16(){
		 MobclickAgent.onEvent(s_ttt, "gate16");	
	}
	public void gate17(){
		 MobclickAgent.onEvent(s_ttt, "gate17");	
	}
	public void gate18(){
		 MobclickAgent.onEvent(s_ttt, "gate18");	
	}
	public void gate19(){
		 MobclickAgent.onEvent(s_ttt, "gate19");	
	}
	public void gate20(){
		 MobclickAgent.onEvent(s_ttt, "gate20");	
	}
	public void gate21(){
		 MobclickAgent.onEvent(s_ttt, "gate21");	
	}
	public void gate22(){
		 MobclickAgent.onEvent(s_ttt, "gate22");	
	}
	/**
	 * end0 to end22 are reached through code "3" with tags "0" to "22".
	 */
	public void end0(){
		 MobclickAgent.onEvent(s_ttt, "end0");	
	}
	public void end1(){
		 MobclickAgent.onEvent(s_ttt, "end1");	
	}
	public void end2(){
		 MobclickAgent.onEvent(s_ttt, "end2");	
	}
	public void end3(){
		 MobclickAgent.onEvent(s_ttt, "end3");	
	}
	public void end4(){
		 MobclickAgent.onEvent(s_ttt, "end4");	
	}
	public void end5(){
		 MobclickAgent.onEvent(s_ttt, "end5");	
	}
	public void end6(){
		 MobclickAgent.onEvent(s_ttt, "end6");	
	}
	public void end7(){
		 MobclickAgent.onEvent(s_ttt, "end7");	
	}
	public void end8(){
		 MobclickAgent.onEvent(s_ttt, "end8");	
	}
	public void end9(){
		 MobclickAgent.onEvent(s_ttt, "end9");	
	}
	public void end10(){
		 MobclickAgent.onEvent(s_ttt, "end10");	
	}
	public void end11(){
		 MobclickAgent.onEvent(s_ttt, "end11");	
	}
	public void end12(){
		 MobclickAgent.onEvent(s_ttt, "end12");	
	}
	public void end13(){
		 MobclickAgent.onEvent(s_ttt, "end13");	
	}
	public void end14(){
		 MobclickAgent.onEvent(s_ttt, "end14");	
	}
	public void end15(){
		 MobclickAgent.onEvent(s_ttt, "end15");	
	}
	public void end16(){
		 MobclickAgent.onEvent(s_ttt, "end16");	
	}
	public void end17(){
		 MobclickAgent.onEvent(s_ttt, "end17");	
	}
	public void end18(){
		 MobclickAgent.onEvent(s_ttt, "end18");	
	}
	public void end19(){
		 MobclickAgent.onEvent(s_ttt, "end19");	
	}
	public void end20(){
		 MobclickAgent.onEvent(s_ttt, "end20");	
	}
	public void end21(){
		 MobclickAgent.onEvent(s_ttt, "end21");	
	}
	public void end22(){
		 MobclickAgent.onEvent(s_ttt, "end22");	
	}
	
	/**
	 * soldier0 to soldier6 are reached through code "4" with the out-of-order tags listed in the
	 * handler.
	 */
	public void soldier0(){
		 MobclickAgent.onEvent(s_ttt, "soldier0");	
	}
	public void soldier1(){
		 MobclickAgent.onEvent(s_ttt, "soldier1");	
	}
	public void soldier2(){
		 MobclickAgent.onEvent(s_ttt, "soldier2");	
	}
	public void soldier3(){
		 MobclickAgent.onEvent(s_ttt, "soldier3");	
	}
	public void soldier4(){
		 MobclickAgent.onEvent(s_ttt, "soldier4");	
	}
	public void soldier5(){
		 MobclickAgent.onEvent(s_ttt, "soldier5");	
	}
	public void soldier6(){
		 MobclickAgent.onEvent(s_ttt, "soldier6");	
	}
	
	/**
	 * officer0 to officer8 are reached through code "5" with tags "1" to "9", one higher than the
	 * method suffix.
	 */
	public void officer0(){
		 MobclickAgent.onEvent(s_ttt, "officer0");	
	}
	public void officer1(){
		 MobclickAgent.onEvent(s_ttt, "officer1");	
	}
	
	public void officer2(){
		 MobclickAgent.onEvent(s_ttt, "officer2");	
	}
	
	public void officer3(){
		 MobclickAgent.onEvent(s_ttt, "officer3");	
	}
	
	public void officer4(){
		 MobclickAgent.onEvent(s_ttt, "officer4");	
	}
	
	public void officer5(){
		 MobclickAgent.onEvent(s_ttt, "officer5");	
	}
	
	public void officer6(){
		 MobclickAgent.onEvent(s_ttt, "officer6");	
	}
	public void officer7(){
		 MobclickAgent.onEvent(s_ttt, "officer7");	
	}
	public void officer8(){
		 MobclickAgent.onEvent(s_ttt, "officer8");	
	}
	
	/**
	 * weapon0 to weapon22 are reached through code "6" with tags "0" to "22".
	 */
	public void weapon0(){
		 MobclickAgent.onEvent(s_ttt, "weapon0");	
	}
	public void weapon1(){
		 MobclickAgent.onEvent(s_ttt, "weapon1");	
	}
	public void weapon2(){
		 MobclickAgent.onEvent(s_ttt, "weapon2");	
	}
	public void weapon3(){
		 MobclickAgent.onEvent(s_ttt, "weapon3");	
	}
	public void weapon4(){
		 MobclickAgent.onEvent(s_ttt, "weapon4");	
	}
	public void weapon5(){
		 MobclickAgent.onEvent(s_ttt, "weapon5");	
	}
	public void weapon6(){
		 MobclickAgent.onEvent(s_ttt, "weapon6");	
	}
	public void weapon7(){
		 MobclickAgent.onEvent(s_ttt, "weapon7");	
	}
	public void weapon8(){
		 MobclickAgent.onEvent(s_ttt, "weapon8");	
	}
	public void weapon9(){
		 MobclickAgent.onEvent(s_ttt, "weapon9");	
	}
	public void weapon10(){
		 MobclickAgent.onEvent(s_ttt, "weapon10");	
	}
	public void weapon11(){
		 MobclickAgent.onEvent(s_ttt, "weapon11");	
	}
	public void weapon12(){
		 MobclickAgent.onEvent(s_ttt, "weapon12");	
	}
	public void weapon13(){
		 MobclickAgent.onEvent(s_ttt, "weapon13");	
	}
	public void weapon14(){
		 MobclickAgent.onEvent(s_ttt, "weapon14");	
	}
	public void weapon15(){
		 MobclickAgent.onEvent(s_ttt, "weapon15");	
	}
	public void weapon16(){
		 MobclickAgent.onEvent(s_ttt, "weapon16");	
	}
	public void weapon17(){
		 MobclickAgent.onEvent(s_ttt, "weapon17");	
	}
	public void weapon18(){
		 MobclickAgent.onEvent(s_ttt, "weapon18");	
	}
	public void weapon19(){
		 MobclickAgent.onEvent(s_ttt, "weapon19");	
	}
	public void weapon20(){
		 MobclickAgent.onEvent(s_ttt, "weapon20");	
	}
	public void weapon21(){
		 MobclickAgent.onEvent(s_ttt, "weapon21");	
	}
	public void weapon22(){
		 MobclickAgent.onEvent(s_ttt, "weapon22");	
	}
	
	
	/**
	 * shield0 to shield9 are reached through code "7" with tags "0" to "9".
	 */
	public void shield0(){
		 MobclickAgent.onEvent(s_ttt, "shield0");	
	}
	public void shield1(){
		 MobclickAgent.onEvent(s_ttt, "shield1");	
	}
	public void shield2(){
		 MobclickAgent.onEvent(s_ttt, "shield2");	
	}
	public void shield3(){
		 MobclickAgent.onEvent(s_ttt, "shield3");	
	}
	public void shield4(){
		 MobclickAgent.onEvent(s_ttt, "shield4");	
	}
	public void shield5(){
		 MobclickAgent.onEvent(s_ttt, "shield5");	
	}
	public void shield6(){
		 MobclickAgent.onEvent(s_ttt, "shield6");	
	}
	public void shield7(){
		 MobclickAgent.onEvent(s_ttt, "shield7");	
	}
	public void shield8(){
		 MobclickAgent.onEvent(s_ttt, "shield8");	
	}
	public void shield9(){
		 MobclickAgent.onEvent(s_ttt, "shield9");	
	}	
	
	
	/**
	 * horse0 to horse10 are reached through code "8" with tags "0" to "10".
	 */
	public void horse0(){
		 MobclickAgent.onEvent(s_ttt, "horse0");	
	}
	public void horse1(){
		 MobclickAgent.onEvent(s_ttt, "horse1");	
	}
	public void horse2(){
		 MobclickAgent.onEvent(s_ttt, "horse2");	
	}
	public void horse3(){
		 MobclickAgent.onEvent(s_ttt, "horse3");	
	}
	public void horse4(){
		 MobclickAgent.onEvent(s_ttt, "horse4");	
	}
	public void horse5(){
		 MobclickAgent.onEvent(s_ttt, "horse5");	
	}
	public void horse6(){
		 MobclickAgent.onEvent(s_ttt, "horse6");	
	}
	public void horse7(){
		 MobclickAgent.onEvent(s_ttt, "horse7");	
	}
	public void horse8(){
		 MobclickAgent.onEvent(s_ttt, "horse8");	
	}
	public void horse9(){
		 MobclickAgent.onEvent(s_ttt, "horse9");	
	}
	public void horse10(){
		 MobclickAgent.onEvent(s_ttt, "horse10");	
	}
	/**
	 * snoopy0 to snoopy7 are reached through code "9" with tags "0" to "7"; tags "8" and above log
	 * nothing for that code.
	 */
	public void snoopy0(){
		 MobclickAgent.onEvent(s_ttt, "snoopy0");	
	}
	public void snoopy1(){
		 MobclickAgent.onEvent(s_ttt, "snoopy1");	
	}
	public void snoopy2(){
		 MobclickAgent.onEvent(s_ttt, "snoopy2");	
	}
	public void snoopy3(){
		 MobclickAgent.onEvent(s_ttt, "snoopy3");	
	}
	public void snoopy4(){
		 MobclickAgent.onEvent(s_ttt, "snoopy4");	
	}
	public void snoopy5(){
		 MobclickAgent.onEvent(s_ttt, "snoopy5");	
	}
	public void snoopy6(){
		 MobclickAgent.onEvent(s_ttt, "snoopy6");	
	}
	public void snoopy7(){
		 MobclickAgent.onEvent(s_ttt, "snoopy7");	
	}
	
}
