/*
 * Hosts a Cocos2d-x game activity and bridges the native game code to Android services. Those
 * services are video playback, vibration, Wi-Fi and network checks, banner ads, Tapjoy points,
 * in-app billing, toasts, dialogs, text input, web views, crash uploads and update prompts. Static
 * methods called by the game store their arguments in static fields or a Bundle, then post a
 * numbered message to handlerListener. HandlerListener.handleMessage does the UI work for each
 * number on the main thread and calls native callbacks where a result is due. onCreate must run
 * first: it creates the handler and, only when the device reports GLES 2.0, builds the views and
 * managers the other methods use; otherwise it just shows an exit dialog.
 */
package peldelin.AddOn;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.pm.ConfigurationInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import com.tapjoy.TapjoyFeaturedAppObject;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyVideoNotifier;

import peldelin.AddOn.Video.MediaControl;
import peldelin.AddOn.Video.VideoManager;

import gts.td2.tengxun.full.cn.R;

import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

/**
 * Implements every Tapjoy notifier interface, but only getUpdatePoints and getUpdatePointsFailed
 * have bodies. onCreate registers this instance as both the points notifier and the spend
 * notifier, so results of messages 10 and 11 arrive here.
 */
public class GTActivity extends Cocos2dxActivity implements TapjoyNotifier, TapjoyFeaturedAppNotifier, TapjoySpendPointsNotifier, TapjoyDisplayAdNotifier, TapjoyAwardPointsNotifier, TapjoyEarnedPointsNotifier, TapjoyVideoNotifier
{
	/**
	 * Assigned in onCreate. It is null until then.
	 */
	public static HandlerListener handlerListener;

	private static AdView adView;
	private LinearLayout layout;
	public static Cocos2dxGLSurfaceView mGLView;
	private static VideoManager videoView;
	/**
	 * Resource name of the video to play, written by playVedio and read later when message 0 is
	 * handled. A second call before that message runs replaces the first name.
	 */
	private static String myPath = "";
	private static String mIMEI;
	public static String sOperator;
	private static TapjoyNotifier notifier;
	private static TapjoySpendPointsNotifier spendNotifier;
	private static FrameLayout mFrameLayout;
	private AdRequest adsRequest;
	private static WifiManager mWiFiManager;
	private static VibrateManager vibratorManager;
	private static boolean bLoadResFromSDCard = false;
	private static String scSdCardPath;
	/**
	 * scSdCardPath followed by the relative path given to setLoadResFromSDCard.
	 */
	private static String scSdCardFilePath;
	public static Context context;
	private static String packageName;
	private static String sSystemLanguage;

	static Cocos2dxEditText edittext;
	public static boolean s_bInputTextSingleLine = false;
	
	public static String s_sWebViewUrl = "";
		
	public static boolean bShowingDialog = false;	//避免连续弹出多个窗口重叠显示
	
	/**
	 * System.nanoTime() value of the last back key press accepted by message 24. It starts at 0,
	 * so the first press always measures a huge interval and is accepted.
	 */
	public static long lLastRespondBackKeyTime = 0;

	static GTCrashManager gtCrashManager;
	/**
	 * sVersion, sUrl and bForceUpdate are filled by message 4 and read by the update dialog's
	 * button listeners when clicked, not when the dialog is built.
	 */
	private String sVersion;
	public String sUrl;
	private boolean bForceUpdate;
	private Activity thisActivity;
	GTUpdate gtupdate;
	
	/**
	 * These are implemented in native code. Of those called in this file, the system dialog button
	 * callbacks run on the GL thread through queueEvent; the rest are called directly inside
	 * handleMessage on the main thread.
	 */
	static native void callTapSuccessFunction(int uPoint);
	static native void callTapFailedFunction();
	static native void callSystemBtn0Function();
	static native void callSystemBtn1Function();
	static native void callBillingSuccessFunction(String sItem);
	static native void callBillingFailedFunction(String sError);
	private static native void playVideoOnComplete(int uResult);
	private static native void returnSuccess(int uResult);

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal)
	{
		Log.i("EASY_APP", "currencyName: " + currencyName);
		Log.i("EASY_APP", "pointTotal: " + pointTotal);
		
		Bundle bundle = new Bundle();
		bundle.putInt("uGetPoint", pointTotal);
		Message msg = new Message();
		msg.what = 12;
		msg.setData(bundle);
		GTActivity.handlerListener.sendMessage(msg);
	}

	@Override
	public void getUpdatePointsFailed(String error)
	{
		// Message 13 leads to callTapFailedFunction; the error text is not passed on.
		GTActivity.handlerListener.sendEmptyMessage(13);
	}

	@Override
	public void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredAppObject)
	{
	}

	@Override
	public void getFeaturedAppResponseFailed(String error)
	{
	}


	@Override
	public void getSpendPointsResponse(String currencyName, int pointTotal)
	{
	}

	@Override
	public void getSpendPointsResponseFailed(String error)
	{
	}

	@Override
	public void getDisplayAdResponse(View adView)
	{
	}

	@Override
	public void getDisplayAdResponseFailed(String error)
	{
	}

	@Override
	public void getAwardPointsResponse(String currencyName, int pointTotal)
	{
	}

	@Override
	public void getAwardPointsResponseFailed(String error)
	{
	}

	@Override
	public void earnedTapPoints(int amount)
	{
	}

	@Override
	public void videoReady()
	{
	}

	@Override
	public void videoError(int statusCode)
	{
	}

	@Override
	public void videoComplete()
	{
	}

	/**
	 * Inner, non-static handler, so it can call showDialog and getSystemService on the activity.
	 * It is created on the main thread in onCreate. Message numbers 0 to 20 and 24 have branches;
	 * any other number matches none and does nothing.
	 */
	public class HandlerListener extends Handler
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what==0)
			{
				videoView.setVideoURI(Uri.parse("android.resource://" + packageName + "/raw/" + myPath));
				// The GL view stays hidden while the video plays. Message 1 (completion) or -1
				// (error) restores it and reports that same value to native code.
				mGLView.setVisibility(View.GONE);
				videoView.start();
				videoView.setVisibility(View.VISIBLE);
			}
			else if (msg.what==1)
			{
				videoView.setVisibility(View.GONE);
				mGLView.setVisibility(View.VISIBLE);
				playVideoOnComplete(1);
			}
			else if (msg.what==-1)
			{
				videoView.setVisibility(View.GONE);
				mGLView.setVisibility(View.VISIBLE);
				playVideoOnComplete(-1);
			}
			else if (msg.what==2)
			{
				mGLView.setKeepScreenOn(true);
			}
			else if (msg.what==3)
			{
				mGLView.setKeepScreenOn(false);
			}
			else if (msg.what==4)
			{
				// Expects four "$"-separated tokens and skips the first. For example, "a$2$u$1"
				// gives sVersion "2", sUrl "u" and a forced update. With fewer tokens, nextToken
				// throws NoSuchElementException.
				String cContent = msg.getData().getString("newversion");
				StringTokenizer st = new StringTokenizer(cContent, "$");
				st.nextToken();
				
				sVersion = st.nextToken();
				sUrl = st.nextToken();
				
				String sForceUpdate = st.nextToken();
				// Only the exact token "1" forces the update; any other value makes it optional.
				if(sForceUpdate.equals("1"))
				{
					Log.e("trace", "force update!");
					bForceUpdate = true;
				}
				else
				{
					bForceUpdate = false;
				}
				
				Log.e("trace", "sVersion = " + sVersion + "  sUrl = " + sUrl + "  sForceUpdate = " + sForceUpdate);
				
				// Uses the activity's managed dialogs: onCreateDialog runs once per id, and later
				// calls reshow the cached dialog. This still works because its listeners read sUrl
				// and bForceUpdate at click time. Any country other than "CN" gets dialog 1002.
				if(GTActivity.getSystemLanguage().equals("CN"))
					GTActivity.this.showDialog(1001);
				else
					GTActivity.this.showDialog(1002);
			}
			else if (msg.what==5)
			{
				// Format is title$message$button1$button2, for example "Title$Body$OK$~". A
				// missing token makes nextToken throw.
				String cContent = msg.getData().getString("content");
				StringTokenizer st = new StringTokenizer(cContent, "$");
				String scTitle = st.nextToken();
				String scContent = st.nextToken();
				String scBtnTitle1 = st.nextToken();
				String scBtnTitle2 = st.nextToken();
				
				// setCancelable(false) keeps the back key from closing the dialog, so the user
				// must press a button.
				AlertDialog systemDialog = new AlertDialog.Builder(context)
						.setIcon(R.drawable.icon)
						.setTitle(scTitle)
						.setMessage(scContent)
						.setCancelable(false)
						.setPositiveButton(scBtnTitle1, new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								// queueEvent runs the native callback on the GL renderer thread,
								// where the game's native code runs, instead of the main thread.
								mGLView.queueEvent(new Runnable(){
									@Override
									public void run()
									{
										callSystemBtn0Function();
									}
								});
								
							}
						})
						.create();
				systemDialog.setOnCancelListener(new OnCancelListener()
				{

					@Override
					public void onCancel(DialogInterface dialog)
					{
						Log.i("cancel", "cancel!!");
					}
				});
				
				// A second-button title of "~" means the dialog shows only the first button.
				if(!scBtnTitle2.equals("~"))
				{
					systemDialog.setButton2(scBtnTitle2, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int whichButton)
						{
							mGLView.queueEvent(new Runnable(){
								@Override
								public void run()
								{
									callSystemBtn1Function();
								}
							});
						}
					});
				}
				
				
				systemDialog.show();
			}
			else if (msg.what==6)
			{
				// The banner is created hidden in onCreate. Messages 6 and 7 toggle its visibility
				// without reloading it.
				adView.setVisibility(View.VISIBLE);
				
			}
			else if (msg.what==7)
			{
				adView.setVisibility(View.GONE);
			}
			else if (msg.what==8)
			{
				// Loads a fresh AdRequest, without the test device and keywords that setupRequest
				// put on adsRequest.
				adView.loadAd(new AdRequest());
			}
			else if (msg.what==9)
			{
				TapjoyConnect.getTapjoyConnectInstance().showOffers();
			}
			else if (msg.what==10)
			{
				// The result returns through getUpdatePoints or getUpdatePointsFailed, because
				// notifier is this activity.
				TapjoyConnect.getTapjoyConnectInstance().getTapPoints(notifier);
			}
			else if (msg.what==11)
			{
				int uPoint = msg.getData().getInt("uGetPoint");
				// The spend result goes to getSpendPointsResponse or getSpendPointsResponseFailed,
				// which have empty bodies, so native code receives no answer from this path.
				TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(uPoint, spendNotifier);
			}
			else if (msg.what==12)
			{
				callTapSuccessFunction(msg.getData().getInt("uGetPoint"));
			}
			else if (msg.what==13)
			{
				callTapFailedFunction();
			}
			else if (msg.what==14)
			{
				if (InAppBillingManager.IsBillingSupported())
				{
					// When billing is unsupported, the request is dropped after the toast, and no
					// native failure callback is made.
					InAppBillingManager.BuyItem(msg.getData().getString("sItem"));				 
				}
				else
				{
					Log.e("trace", "no billing support");
					Toast toast = Toast.makeText(context, "Sorry,billing not supported!", Toast.LENGTH_LONG);
					toast.show();
				}
			}
			else if (msg.what==15)
			{
				Toast toast;
				String sContent = msg.getData().getString("sContent");
				// A uType of 0 gives a short toast; any other value gives a long one.
				if(msg.getData().getInt("uType") == 0)
					toast = Toast.makeText(context, sContent, Toast.LENGTH_SHORT);
				else
					toast = Toast.makeText(context, sContent, Toast.LENGTH_LONG);
				toast.show();
			}
			else if (msg.what==16)
			{
				// The billing manager is shut down before the process is killed, since killProcess
				// ends it at once.
				InAppBillingManager.Exit();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			else if (msg.what==17)
			{
				String sContent = msg.getData().getString("sContent");
				// edittext is the Cocos2dxEditText the GL view was given with setTextField in
				// onCreate.
				edittext.setText(sContent);
			}
			else if (msg.what==18)
			{
				// Branches 18 and 19 share this flag, so while it is set, a request for either
				// dialog is dropped, not queued.
				if(!bShowingDialog)
				{
					bShowingDialog = true;
					Log.e("trace", "show textfield");
					
					String sContent = msg.getData().getString("sContent");
					GTInputTextField inputTextFieldDialog = new GTInputTextField(context);
					Log.e("trace", "sContent = " + sContent);
					inputTextFieldDialog.editText.setText(sContent);
					inputTextFieldDialog.show();
					
					// The soft keyboard is toggled 50 ms after show() returns, from the timer's
					// own thread and not the UI thread; the timer then ends its thread.
					final Timer timer = new Timer();  
					    timer.schedule(new TimerTask() {  
					   @Override  
					    public void run() {  
						    InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					        im.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);  
					        timer.cancel();
					   }  
					    }, 50);
				}
			}
			else if (msg.what==19)
			{
				if(!bShowingDialog)
				{
					bShowingDialog = true;
					Log.e("trace", "show webview");
					
					// The URL is handed over through the static s_sWebViewUrl, not through the
					// GTWebView constructor, so it must be stored before the view is built.
					s_sWebViewUrl = msg.getData().getString("sUrl");
					GTWebView webView = new GTWebView(context);
					webView.show();
				}
			}
			else if (msg.what==20)
			{
				// Both language variants offer the same choice. The positive button calls
				// uploadCrashFile(true), and the negative button just closes the dialog.
				if(GTActivity.getSystemLanguage().equals("CN"))
				{
					Log.e("trace", "create dialog");
					AlertDialog uploadDialog = new AlertDialog.Builder(context)
							.setIcon(R.drawable.icon)
							.setTitle("提示")
							.setMessage("发现崩溃信息,请确定是否上传收集的游戏崩溃信息，这可能需要消耗一些流量，您可以选择在使用Wifi的时候上传，谢谢您的支持!")
							.setCancelable(false)
							.setPositiveButton("确定", new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int whichButton)
								{
									gtCrashManager.uploadCrashFile(true);
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int whichButton)
								{
								}
							})
							.create();
					uploadDialog.setOnCancelListener(new OnCancelListener()
					{
						@Override
						public void onCancel(DialogInterface dialog)
						{
							Log.i("cancel", "cancel!!");
						}
					});
					uploadDialog.show();
				}
				else
				{
					AlertDialog uploadDialog = new AlertDialog.Builder(context)
							.setIcon(R.drawable.icon)
							.setTitle("Remind")
							.setMessage("Found crash infomation,the bug submission require a working network connection which we suggest you could try this in Wi-Fi. Thanks for your support!")
							.setCancelable(false)
							.setPositiveButton("Yes", new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int whichButton)
								{
									gtCrashManager.uploadCrashFile(true);
								}
							})
							.setNegativeButton("No", new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int whichButton)
								{
								}
							})
							.create();
					uploadDialog.setOnCancelListener(new OnCancelListener()
					{
						@Override
						public void onCancel(DialogInterface dialog)
						{
							Log.i("cancel", "cancel!!");
						}
					});
					uploadDialog.show();
				}
			}
			else if(msg.what == 24)
			{
				// Converts the nanoTime difference to milliseconds; for example, 2,000,000,000 ns
				// since the last accepted press gives 2000.
				long interval = (System.nanoTime()-lLastRespondBackKeyTime)/1000000;
				Log.e("trace", "interval = " + interval);
				
				// A press 1000 ms after the last accepted one leaves the timestamp unchanged; one
				// at 2000 ms resets it. This branch does nothing besides update the timestamp.
				if(interval>1500)
				{
					lLastRespondBackKeyTime = System.nanoTime();
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// context must be set before anything else, because both branches below build dialogs with
		// it.
		context = this;
		
		// The SDK string is parsed to an int. On API 14 and above, the system bars are dimmed to
		// low-profile mode.
		if(Integer.parseInt(android.os.Build.VERSION.SDK)>=Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		
		// The handler is created here on the main thread, so it is bound to the main looper.
		// Every static method that posts to it requires this line to have run, the exit dialog
		// shown without GLES 2.0 included.
		handlerListener = new HandlerListener();
		
		if(detectOpenGLES20())
		{
			thisActivity = this;
			gtupdate = new GTUpdate();
			InAppBillingManager.Init(this);
			// Both Tapjoy notifiers point at this instance, so static methods can pass them to
			// TapjoyConnect.
			notifier = this;
			spendNotifier = this;
			
			Log.e("trace", "GTActivity onCreate");
			
			adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			adView.setVisibility(View.GONE);
			// setupRequest must come first, because setupAds loads adsRequest.
			setupRequest();
			setupAds();
			 
			// The SIM operator and device id are cached in static fields for isChinaOperators and
			// getIMEI.
			TelephonyManager telManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);			
			sOperator = telManager.getSimOperator(); 
			mIMEI = telManager.getDeviceId();		
			mWiFiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			// The stored path ends with "/", so setLoadResFromSDCard can append a relative path
			// directly.
			scSdCardPath = Environment.getExternalStorageDirectory() + "/";
			vibratorManager = new VibrateManager((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			
			mGLView = new Cocos2dxGLSurfaceView(this);
			
			videoView = new VideoManager(this);
			videoView.setMediaControl(new MediaControl(this));
			videoView.requestFocus();
			videoView.setVisibility(View.GONE);
			// Completion is reported as message 1 rather than handled here, so the view switch and
			// native callback happen in the handler.
			videoView.setOnCompletionListener(new OnCompletionListener(){
				@Override
				public void onCompletion(MediaPlayer mp)
				{
					Log.i("trace", "play video onCompletion");
					GTActivity.handlerListener.sendEmptyMessage(1);
				}
				
			});
			videoView.setOnErrorListener(new OnErrorListener(){

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					Log.i("trace", "play video error!");
					// Errors are reported as message -1, which restores the GL view and passes -1
					// to native code.
					GTActivity.handlerListener.sendEmptyMessage(-1);
					return false;
				}
				
			});
			
			ViewGroup.LayoutParams framelayout_params =
			  new ViewGroup.LayoutParams(
			  ViewGroup.LayoutParams.FILL_PARENT,
			  ViewGroup.LayoutParams.FILL_PARENT);

			// Children added later are drawn on top: the video covers the GL view, and the ad,
			// added last and filling the parent, is aligned to the bottom by its gravity.
			FrameLayout framelayout = new GTLayOut(this);
			framelayout.setLayoutParams(framelayout_params);

			ViewGroup.LayoutParams edittext_layout_params =
			  new ViewGroup.LayoutParams(
			  ViewGroup.LayoutParams.FILL_PARENT,
			  ViewGroup.LayoutParams.WRAP_CONTENT);
			edittext = new Cocos2dxEditText(this);
			edittext.setLayoutParams(edittext_layout_params);
			edittext.setSingleLine(true);

			framelayout.addView(edittext);
			framelayout.addView(mGLView);
			framelayout.addView(videoView);
			framelayout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			adView.setGravity(Gravity.BOTTOM);
			
			// Requests an OpenGL ES 2.0 context, the version detectOpenGLES20 checked for.
			mGLView.setEGLContextClientVersion(2);
			mGLView.setCocos2dxRenderer(new Cocos2dxRenderer());
			mGLView.setTextField(edittext);
			
			setContentView(framelayout);

			// The package name is needed to build the raw-resource URI for video playback.
			packageName = this.getApplication().getPackageName();
			Log.e("trace", "package name = " + packageName);
			super.setPackageName(packageName);
			
			gtCrashManager = new GTCrashManager();
			gtCrashManager.init();
		}
		else
		{
			Log.d("activity", "don't support gles2.0");
			// Reads the locale directly, because sSystemLanguage is not set until the window first
			// gains focus.
			if(getResources().getConfiguration().locale.getCountry().equals("CN"))
			{
				AlertDialog exitDialog = new AlertDialog.Builder(context)
						.setIcon(R.drawable.icon)
						.setTitle("错误")
						.setMessage("抱歉，您的手机系统版本太低，不支持此游戏，请升级到更高的版本再继续游戏。")
						.setCancelable(false)
						.setPositiveButton("退出游戏", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								// exit posts message 16. Both the button and any cancel end the
								// process, since the game cannot run without GLES 2.0.
								GTActivity.exit();
							}
						})
						.create();
				exitDialog.setOnCancelListener(new OnCancelListener()
				{
					@Override
					public void onCancel(DialogInterface dialog)
					{
						Log.i("cancel", "cancel!!");
						GTActivity.exit();
					}
				});
				exitDialog.show();
			}
			else
			{
				AlertDialog exitDialog = new AlertDialog.Builder(context)
						.setIcon(R.drawable.icon)
						.setTitle("Error")
						.setMessage("Sorry,your os version is to low, unsupport this game, please update to higher version to continue.")
						.setCancelable(false)
						.setPositiveButton("Exit game", new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int whichButton)
							{
								GTActivity.exit();
							}
						})
						.create();
				exitDialog.setOnCancelListener(new OnCancelListener()
				{
					@Override
					public void onCancel(DialogInterface dialog)
					{
						Log.i("cancel", "cancel!!");
						GTActivity.exit();
					}
				});
				exitDialog.show();
			}
		}
	}
	
    /**
     * The listener only logs each ad event, and the initial load uses the request built by
     * setupRequest.
     */
    private void setupAds() 
    {
        // The AdView's "onReceiveAd" function will be invoked if an ad is
        // received and loaded into the view.
        adView.setAdListener(new AdListener() {
            public void onReceiveAd(Ad ad) 
            {
                Log.d("GAdMobAndroid", "onReceiveAd. you should now see the ad =)");
                 
            }

            @Override
            public void onLeaveApplication(Ad ad) {
                Log.d("GAdMobAndroid", "onLeaveApplication()");
                 
            }

            @Override
            public void onDismissScreen(Ad ad) {
                Log.d("GAdMobAndroid", "onDismissScreen");
                 
            }

            @Override
            public void onFailedToReceiveAd(Ad ad, ErrorCode error) {
                Log.d("GAdMobAndroid", "onFailedToReceiveAd ");
                 
            }

            @Override
            public void onPresentScreen(Ad ad) {
                Log.d("GAdMobAndroid", "onPresentScreen");
                 
            }
        });
        adView.loadAd(adsRequest);
    }
    
    private void setupRequest() {
        adsRequest = new AdRequest();
        // The test device id and keyword set apply only to this request, which is used by the
        // first load in setupAds.
        adsRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
        Set<String> keywords = new HashSet<String>();
        keywords.add("Android");
        keywords.add("goodteam");
        keywords.add("cocos2d");
        keywords.add("Adventure");
        keywords.add("Action");
        keywords.add("Game");
        keywords.add("Cool");
        keywords.add("2D");
        keywords.add("Money");
        keywords.add("House");
        keywords.add("Woman");
        keywords.add("Man");
        adsRequest.setKeywords(keywords);
    }
	
	/**
	 * Always returns 0. The actual outcome reaches native code later through playVideoOnComplete,
	 * with 1 for completion and -1 for error.
	 */
	public static int playVedio(String path)
	{
		myPath = path;
		Log.i("test", "play vedio = " + path);
		GTActivity.handlerListener.sendEmptyMessage(0);	
		return 0;
	}
	
	/**
	 * Calls the vibrator directly on the caller's thread instead of posting to the handler.
	 * vibratorManager exists only after onCreate ran with GLES 2.0.
	 */
	public static void vibrateStart(int lVibrateTime)
	{
		vibratorManager.start(lVibrateTime);
	}
	
	public static void vibrateStart(long[] alVibrateTime, int uRepeatTime)
	{
		vibratorManager.start(alVibrateTime, uRepeatTime);
	}
	
	public static void vibrateStop()
	{
		vibratorManager.stop();
	}

	/**
	 * Screen-on is a view property, so it is set on the main thread through messages 2 and 3.
	 */
	public static void keepScreenOn(boolean bValue)
	{
		if(bValue)
			GTActivity.handlerListener.sendEmptyMessage(2);
		else
			GTActivity.handlerListener.sendEmptyMessage(3);
	}
	
	/**
	 * Returns the locale's country code, such as "CN" for zh_CN, stored in onWindowFocusChanged.
	 * It is null until the window first gains focus.
	 */
	public static String getSystemLanguage()
	{
		return sSystemLanguage;
	}
	
	/**
	 * For example, storage root /mnt/sdcard and sPath "res" give /mnt/sdcard/res. Before onCreate,
	 * scSdCardPath is null and the result begins with "null".
	 */
	public static void setLoadResFromSDCard(boolean bValue, String sPath)
	{
		bLoadResFromSDCard = bValue;
		scSdCardFilePath = scSdCardPath + sPath;
	}
	
	public static String getModel()
	{
		return android.os.Build.MODEL;
	}
	
	/**
	 * cValue uses the format title$message$button1$button2, with "~" as button2 for a
	 * single-button dialog.
	 */
	public static void showSystemDialog(String cValue)
	{
		Message msg = new Message();
		msg.what = 5;
		Bundle bundle = new Bundle();
		bundle.putString("content", cValue);
		msg.setData(bundle);
		GTActivity.handlerListener.sendMessage(msg);
	}
	
	/**
	 * cValue holds four "$"-separated tokens: an ignored first token, the version, the download
	 * URL, and "1" for a forced update.
	 */
	public static void showNewVersionDialog(String cValue)
	{
		Message msg = new Message();
		msg.what = 4;
		Bundle bundle = new Bundle();
		bundle.putString("newversion", cValue);
		msg.setData(bundle);
		GTActivity.handlerListener.sendMessage(msg);
	}
	
	public static void exit()
	{
		GTActivity.handlerListener.sendEmptyMessage(16);
	}

	public static String getIMEI()
	{
		return mIMEI;
	}

	public static boolean isWIFIOpen()
	{
		// Only WIFI_STATE_ENABLED counts as open; the enabling, disabling and unknown states
		// return false.
		return mWiFiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
	}

	public static void openWIFI(boolean bValue)
	{
		mWiFiManager.setWifiEnabled(bValue);
		 
	}

	public static boolean isNetConnected()
	{
		// True when Wi-Fi has an address or any active network is available, so mobile data alone
		// also counts.
		return isWiFiActive(context) || isNetworkAvailable(context);
	}
	
	public static boolean isWiFiActive(Context inContext)
	{
	        WifiManager mWifiManager = (WifiManager)inContext.getSystemService(Context.WIFI_SERVICE);
	        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
	        // An IP address of 0 means no address has been assigned, so Wi-Fi that is enabled but
	        // not associated returns false.
	        int ipAddress = wifiInfo == null ? 0 : wifiInfo.getIpAddress();  
	        return mWifiManager.isWifiEnabled() && ipAddress != 0;
	}
	
	public static boolean isNetworkAvailable(Context context)
	{
	    ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (connectivity != null)
	    {
	        NetworkInfo info = connectivity.getActiveNetworkInfo();
	        // True only when an active network exists and reports itself available; a missing
	        // ConnectivityManager or no active network returns false.
	        if (info != null && info.isAvailable())
	        {
	            return true;
	        }
	    }
	    return false;
	}
	
	public static boolean isChinaOperators()
	{
		boolean bIsChina = false;
		
		Log.e("trace", "sOperator = "+sOperator);			
		// True only when the country code is "CN", the SIM operator is known, and it matches one
		// of the four fixed codes below.
		if(getSystemLanguage().equals("CN") && (sOperator!=null))
		{
			if(sOperator.equals("46000") || sOperator.equals("46002"))			
			{
				bIsChina = true;
			}
			else if(sOperator.equals("46001"))
			{
				bIsChina = true;
			}
			else if(sOperator.equals("46003"))
			{
				bIsChina = true;
			}
		}
		
		return bIsChina;
	}
	
	public static String getMacAddress()
	{
		WifiInfo info = mWiFiManager.getConnectionInfo();
		return info.getMacAddress();
	}
	
	public static void showAdmob()
	{
		GTActivity.handlerListener.sendEmptyMessage(6);
	}
	
	public static void hideAdmob()
	{
		GTActivity.handlerListener.sendEmptyMessage(7);
		 
	}
	
	public static void refreshAdmob()
	{
		GTActivity.handlerListener.sendEmptyMessage(8);
	}
	
	public static void showTapOffers()
	{
		GTActivity.handlerListener.sendEmptyMessage(9);
	}
	
	public static void getTapPoints()
	{
		GTActivity.handlerListener.sendEmptyMessage(10);	
	}

	/**
	 * The amount goes in the bundle under "uGetPoint", the same key used for the reported total in
	 * message 12.
	 */
	public static void spendTapPoints(int uPoint)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("uGetPoint", uPoint);
		Message msg = new Message();
		msg.what = 11;
		msg.setData(bundle);
		GTActivity.handlerListener.sendMessage(msg);
	}
	
	/**
	 * The item id travels under "sItem" to message 14, which checks billing support before buying.
	 */
	public static void buyItem(String sItem)
	{
		Bundle bundle = new Bundle();
		bundle.putString("sItem", sItem);
		Message msg = new Message();
		msg.what = 14;
		msg.setData(bundle);
		GTActivity.handlerListener.sendMessage(msg);
	}
	
	public static boolean isIAPEnable()
	{
		return InAppBillingManager.IsBillingSupported();
	}
	
	/**
	 * uType selects the toast length in message 15: 0 for short, anything else for long.
	 */
	public static void showToast(String sContent, int uType)
	{
		Bundle bundle = new Bundle();
		bundle.putString("sContent", sContent);
		bundle.putInt("uType", uType);
		Message msg = new Message();
		msg.what = 15;
		msg.setData(bundle);
		GTActivity.handlerListener.sendMessage(msg);
	}
	
	public static void resetEditText(String sContent)
	{
		Bundle bundle = new Bundle();
		bundle.putString("sContent", sContent);
		Message msg = new Message();
		msg.what = 17;
		msg.setData(bundle);
		GTActivity.handlerListener.sendMessage(msg);
	}
	
	public static void showInputTextDialog(boolean bSingleLine, String sContent)
	{
		// The single-line choice is stored in a static field before posting, while the initial
		// text travels in the bundle.
		s_bInputTextSingleLine = bSingleLine;
		Bundle bundle = new Bundle();
		bundle.putString("sContent", sContent);
		Message msg = new Message();
		msg.what = 18;
		msg.setData(bundle);
		GTActivity.handlerListener.sendMessage(msg);
	}

	public static void showWebViewDialog(String sUrl)
	{
		Bundle bundle = new Bundle();
		bundle.putString("sUrl", sUrl);
		Message msg = new Message();
		msg.what = 19;
		msg.setData(bundle);
		GTActivity.handlerListener.sendMessage(msg);
	}
	
	public static void collectCrashInfo()
	{
		GTActivity.handlerListener.sendEmptyMessage(20);
	}
	
	public static boolean isCrashLogExist()
	{
		// Both flags are static fields of GTCrashManager; a crash log counts as existing only when
		// it was found and checking is enabled.
		return (GTCrashManager.bExistGTSCrash && GTCrashManager.bCheckEnable);
	}
	
	public static void backKeyRespond()
	{
		GTActivity.handlerListener.sendEmptyMessage(24);
	}
	
	/**
	 * Builds the two update dialogs shown by message 4. Dialog 1001 mirrors 1002 but with the
	 * texts given here, and passes 0 to downFile where 1002 passes 1.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		if(id == 1001)
		{
			dialog = new AlertDialog.Builder(context).setIcon(R.drawable.icon).setTitle("\ufffd\ufffd\u02be").setMessage("\ufffd\ufffd\ufffd\ufffd\ufffd\u00b0\u6c7e,\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd?").setCancelable(false).setPositiveButton("\ufffd\ufffd", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					gtupdate.downFile(sUrl, bForceUpdate, 0);
					// The download-started toast appears only for optional updates.
					if(!bForceUpdate)
					{
						Toast toast = Toast.makeText(context, "\ufffd\ufffd\u0328\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd,\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03fb\ufffd\ufffd\ufffd\u02be\ufffd\ufffd\u05f0\ufffd\ufffd\ufffd\ufffd?", Toast.LENGTH_LONG);
						toast.show();
					}
				}
			}).setNegativeButton("\ufffd\ufffd", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Declining a forced update kills the process; declining an optional one just
					// closes the dialog.
					if(bForceUpdate)
						android.os.Process.killProcess(android.os.Process.myPid());
				}
			}).create();
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					Log.i("cancel", "cancel!!");
				}
			});
		}
		else if(id == 1002)
		{
			dialog = new AlertDialog.Builder(context).setIcon(R.drawable.icon).setTitle("NEW VERSION").setMessage("Update to new version?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					gtupdate.downFile(sUrl, bForceUpdate, 1);
					if(!bForceUpdate)
					{
						Toast toast = Toast.makeText(context, "Downloading,install remind will be show when complete download.", Toast.LENGTH_LONG);
						toast.show();
					}
					
				}
			}).setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					if(bForceUpdate)
						android.os.Process.killProcess(android.os.Process.myPid());
				}
			}).create();
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					Log.i("cancel", "cancel!!");
				}
			});
		}
		
		// Any id other than 1001 or 1002 returns null.
		return dialog;
	}
	
	public static String getApplicationPackageName()
	{
		return packageName;
	}
	
	@Override 
	protected void onPause() {
		super.onPause();
		// This pairs with mGLView.onResume in onWindowFocusChanged. Without GLES 2.0 there is no GL view.
		if (mGLView != null)
			mGLView.onPause();
	}
 
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Gaining focus resumes the GL view and refreshes the cached country code, which
		// getSystemLanguage returns.
		if (hasFocus) {
			if (mGLView != null)
				mGLView.onResume();
			sSystemLanguage = getResources().getConfiguration().locale.getCountry();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    private boolean detectOpenGLES20() {
        ActivityManager am =
            (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits and the minor in its lower
        // 16, so 0x20000 means 2.0, and any later version passes as well.
        return (info.reqGlEsVersion >= 0x20000);
    }
}
