// Stand-in for the AdMob banner SDK, written from its callers here: an ad request and its error
// codes. No ad network is reached, so the request's targeting is not kept.
package com.google.ads;

import java.util.Set;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}

	public void addTestDevice(String device) {
	}

	public void setKeywords(Set<String> keywords) {
	}
}
