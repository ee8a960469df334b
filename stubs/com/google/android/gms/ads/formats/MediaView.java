/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Where a native ad shows its media. */
public class MediaView extends FrameLayout {
    /**
     * Shows no media here, unlike the Google Mobile Ads SDK's MediaView, which displays the ad's
     * image or video.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
