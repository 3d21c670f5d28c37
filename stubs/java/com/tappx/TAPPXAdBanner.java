/* Stand-in for the Tappx ads SDK (com.tappx), which no registry serves: it serves no ad. */
package com.tappx;

import android.app.Activity;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class TAPPXAdBanner {
    public static PublisherAdView ConfigureAndShowAtBottom(Activity activity, PublisherAdView banner, String key) {
        return banner;
    }
}
