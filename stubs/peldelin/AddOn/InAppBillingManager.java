// Stand-in for Google Play's in-app billing, which these machines lack, written from its callers
// here. Billing is supported once Init connects and until Exit lets go of the store; each
// purchase is declined unless a test's own call to setPaid has set that item paid. The answer
// reaches the native game on the GL thread.
package peldelin.AddOn;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class InAppBillingManager {
	private static boolean bConnected = false;
	private static final Set<String> paidItems = new HashSet<String>();

	public static void Init(Activity activity) {
		bConnected = true;
	}

	public static boolean IsBillingSupported() {
		return bConnected;
	}

	public static void BuyItem(final String sItem) {
		final boolean bPaid = paidItems.contains(sItem);
		GTActivity.mGLView.queueEvent(new Runnable() {
			public void run() {
				if (bPaid)
					GTActivity.callBillingSuccessFunction(sItem);
				else
					GTActivity.callBillingFailedFunction("purchase declined");
			}
		});
	}

	public static void Exit() {
		bConnected = false;
	}

	/** For tests only: the store answers this item as paid. */
	public static void setPaid(String sItem) {
		paidItems.add(sItem);
	}
}
