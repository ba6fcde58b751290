// Stand-in for the Tapjoy offer-wall SDK, written from its callers here: news of points earned.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
