/*
 * Stand-in for the payment service's client library (payment): no payment service can be had,
 * so every request is answered unpaid (PayResultHandler.Faild) on the handler's looper.
 */
package payment;

import android.app.Activity;

import paycallback.PayResult;
import paycallback.PayResultHandler;

public class PayRequester {
	/** Only tests set this, by reflection, to have requests answered as paid. */
	private static boolean paid;

	public static void requestPay(Activity activity, String uid, String orderSn, String notifyUrl,
			PayResultHandler handler) {
		handler.obtainMessage(paid ? PayResultHandler.SUCCESS : PayResultHandler.FAILED,
				new PayResult()).sendToTarget();
	}
}
