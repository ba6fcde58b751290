// Stand-in for the Tapjoy offer-wall SDK, written from its callers here: news of a video offer.
package com.tapjoy;

public interface TapjoyVideoNotifier {
	void videoReady();

	void videoError(int statusCode);

	void videoComplete();
}
