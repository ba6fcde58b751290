// Stand-in for the Tapjoy offer-wall SDK, written from its callers here: the answer to an award request.
package com.tapjoy;

public interface TapjoyAwardPointsNotifier {
	void getAwardPointsResponse(String currencyName, int pointTotal);

	void getAwardPointsResponseFailed(String error);
}
