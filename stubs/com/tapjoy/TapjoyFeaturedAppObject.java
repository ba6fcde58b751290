// Stand-in for the Tapjoy offer-wall SDK, written from its callers here: a featured app.
package com.tapjoy;

public class TapjoyFeaturedAppObject {
}
