// Stand-in for the Tapjoy offer-wall SDK, written from its callers here: the
// connection to the offer wall. No offers can be done on these machines, so the balance stays
// at 0: a balance request reports it, a spend past it fails and the offer wall opens nothing.
package com.tapjoy;

public class TapjoyConnect {
	private static final String CURRENCY = "points";
	private static TapjoyConnect instance;
	private int balance = 0;

	public static TapjoyConnect getTapjoyConnectInstance() {
		if (instance == null) {
			instance = new TapjoyConnect();
		}
		return instance;
	}

	public void showOffers() {
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY, balance);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (amount > balance) {
			notifier.getSpendPointsResponseFailed("Balance too low");
			return;
		}
		balance -= amount;
		notifier.getSpendPointsResponse(CURRENCY, balance);
	}
}
