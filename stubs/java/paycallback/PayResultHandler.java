/* Stand-in for the payment service's client library (paycallback): receives the outcome of a payment request on its looper. */
package paycallback;

import android.os.Handler;
import android.os.Message;

public abstract class PayResultHandler extends Handler {
	public static final int SUCCESS = 1;
	public static final int FAILED = 2;

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == SUCCESS) {
			Success((PayResult) msg.obj);
		} else if (msg.what == FAILED) {
			Faild((PayResult) msg.obj);
		}
	}

	public abstract void CheckFlag(Boolean isDelay);

	public abstract void NetworkError(PayResult result);

	public abstract void Success(PayResult result);

	public abstract void Faild(PayResult result);

	public abstract void Cancel(PayResult result);

	public abstract void WaitPay(PayResult result);
}
