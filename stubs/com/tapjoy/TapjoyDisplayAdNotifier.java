// Stand-in for the Tapjoy offer-wall SDK, written from its callers here: the answer to a display-ad request.
package com.tapjoy;

import android.view.View;

public interface TapjoyDisplayAdNotifier {
	void getDisplayAdResponse(View adView);

	void getDisplayAdResponseFailed(String error);
}
