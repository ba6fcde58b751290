// Stand-in for the AdMob banner SDK, written from its callers here: an ad that a listener hears of.
package com.google.ads;

public interface Ad {
}
