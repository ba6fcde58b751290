// Stand-in for the SMS billing SDK, written from its callers here. No SMS can be sent or paid
// for on these machines: the pre-check succeeds, and each billing is answered on the main looper
// as failed (1001), or as paid (1000) only for a point that a test's own call to setPaid has set.
package com.tencent.webnet;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class WebNetInterface {
	public static final int PAID = 1000;
	public static final int FAILED = 1001;

	private static WebNetEvent event;
	private static final Set<Integer> paidPoints = new HashSet<Integer>();

	public static void Init(Context context, WebNetEvent webNetEvent) {
		event = webNetEvent;
		paidPoints.clear();
	}

	public static void SetCurActivity(Activity activity) {
		// No SMS is sent here, so the activity that would send it is not needed.
	}

	public static void Destroy() {
		event = null;
	}

	public static PreSMSReturn PreSMSBillingPoint(int point) {
		PreSMSReturn ret = new PreSMSReturn();
		ret.m_bSuccess = true;
		return ret;
	}

	public static void SMSBillingPoint(final int point, final String mark) {
		final WebNetEvent callback = event;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (callback != null) {
					callback.SendSMSCB(paidPoints.contains(point) ? PAID : FAILED, mark);
				}
			}
		});
	}

	/** For tests only: the store answers this point as paid until the next Init. */
	public static void setPaid(int point) {
		paidPoints.add(point);
	}
}
