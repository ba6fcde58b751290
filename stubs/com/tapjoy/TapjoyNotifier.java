// Stand-in for the Tapjoy offer-wall SDK, written from its callers here: the answer to a balance request.
package com.tapjoy;

public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
