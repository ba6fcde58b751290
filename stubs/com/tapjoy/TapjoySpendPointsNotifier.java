// Stand-in for the Tapjoy offer-wall SDK, written from its callers here: the answer to a spend request.
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
	void getSpendPointsResponse(String currencyName, int pointTotal);

	void getSpendPointsResponseFailed(String error);
}
