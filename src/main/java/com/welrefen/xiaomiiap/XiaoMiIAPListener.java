/*
 * Callbacks through which XiaoMiIAP reports init, pay and login results to its owner.
 */
package com.welrefen.xiaomiiap;

public interface XiaoMiIAPListener {
	void onInit(boolean success);
	void onPay(int responseCode, String sku, String orderId);
	void onLogin(int responseCode, String uid, String sessionId);
}
