// Stand-in for the SMS billing SDK, written from its callers here: the billing result callback.
package com.tencent.webnet;

public interface WebNetEvent {
	boolean SendSMSCB(int event, String mark);
}
