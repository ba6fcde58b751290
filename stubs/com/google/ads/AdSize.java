// Stand-in for the AdMob banner SDK, written from its callers here: the banner size.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
