// Stand-in for the Tapjoy offer-wall SDK, written from its callers here: the answer to a featured-app request.
package com.tapjoy;

public interface TapjoyFeaturedAppNotifier {
	void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredAppObject);

	void getFeaturedAppResponseFailed(String error);
}
