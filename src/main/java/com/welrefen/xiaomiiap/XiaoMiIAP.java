/*
 * Bridges the Mi game center SDK to a XiaoMiIAPListener. The constructor initializes the SDK with
 * the app id and key and registers the activity. doLogin, doPurchase and quit then start SDK flows
 * whose results come back through this object's login and pay callbacks or through anonymous
 * listeners. product and orderId hold the latest purchase so that finishPayProcess can report
 * them, and a second purchase made before the first callback replaces them. appInfo and
 * accountInfo are static, so all instances share them.
 */
package com.welrefen.xiaomiiap;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.List;
import java.util.UUID;

public class XiaoMiIAP implements OnLoginProcessListener, OnPayProcessListener{

	private final static String appId = "YOUR_MI_APP_ID";
	private static MiAccountInfo accountInfo;
    public static MiAppInfo appInfo;

	private Activity activity;
	private XiaoMiIAPListener listener;
	private String session;
	private String product;
	private String orderId;

    // === Xiao Mi Dll Interface ===
	/** Constructor */
	public XiaoMiIAP(Activity activity, XiaoMiIAPListener listener) {
		this.activity = activity;
		this.listener = listener;

    	appInfo = new MiAppInfo();
    	appInfo.setAppId(appId);
    	appInfo.setAppKey("YOUR_MI_APP_KEY");
    	MiCommplatform.Init(activity, appInfo, new OnInitProcessListener(){
			@Override
			public void finishInitProcess(List<String> messages, int code) {
				// SDK初始化完成后回调
				if (XiaoMiIAP.this.listener != null) {
					XiaoMiIAP.this.listener.onInit(true);
				}
			}

			@Override
			public void onMiSplashEnd() {
				// 闪屏页隐藏后回调
				Log.i("Unity", "onMiSplashEnd..");
			}
			
    	});

        // Registered right after Init, and matched by onMainActivityDestory in MainActivity.
        MiCommplatform.getInstance().onMainActivityCreate(this.activity);
	}

	public void doLogin() {
    	MiCommplatform.getInstance().miLogin(activity, this);
	}

	public void doPurchase(String sku) {

    	product = sku;
    	MiBuyInfo miBuy = new MiBuyInfo();
        // A new random UUID on each call gives every purchase a distinct order id, which is echoed
        // back through onPay.
        orderId = UUID.randomUUID().toString();
	    miBuy.setCpOrderId(orderId);

	    miBuy.setProductCode(sku);
	    miBuy.setCount(1);

	    MiCommplatform.getInstance().miUniPay(activity, miBuy, this);
	}

	public void quit() {
    	MiCommplatform.getInstance().miAppExit(activity, new OnExitListner(){

			@Override
			public void onExit(int code) {
				// 10001: user confirmed exit
				if (code == 10001) {
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
    	});
	}

    // === Xiao Mi Pay Callback ===
	@Override
	public void finishPayProcess(int code) {
		if (listener != null) {
			listener.onPay(code, product, orderId);
		}
	}

    // === Xiao Mi Login Callback ===
	@Override
	public void finishLoginProcess(int code, MiAccountInfo account) {
		// Only code 0 stores the account and passes on the uid and session id; every other code
		// reports empty strings.
		if (0 == code) {
			XiaoMiIAP.accountInfo = account;
			session = account.getSessionId();
			if (listener != null) {
				listener.onLogin(code, account.getUid(), account.getSessionId());
			}
			
		}
		else if (-18006 == code) {
			if (listener != null) {
				listener.onLogin(code, "", "");
			}
		} 
		else {
			if (listener != null) {
				listener.onLogin(code, "", "");
			}
		}
	}
}
