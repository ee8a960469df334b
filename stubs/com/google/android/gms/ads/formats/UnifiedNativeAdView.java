/* Stand-in for the ads SDK (not served): nothing ever fills, the interstitial never loads. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import c.e.b.a.a.u.k;

/** The view of one native ad and its asset views. */
public class UnifiedNativeAdView extends FrameLayout {
    public View headline, body, callToAction, icon, price, stars, store, advertiser;
    public MediaView media;
    public k nativeAd;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView v) { media = v; }
    public void setHeadlineView(View v) { headline = v; }
    public void setBodyView(View v) { body = v; }
    public void setCallToActionView(View v) { callToAction = v; }
    public void setIconView(View v) { icon = v; }
    public void setPriceView(View v) { price = v; }
    public void setStarRatingView(View v) { stars = v; }
    public void setStoreView(View v) { store = v; }
    public void setAdvertiserView(View v) { advertiser = v; }
    public View getHeadlineView() { return headline; }
    public View getBodyView() { return body; }
    public View getCallToActionView() { return callToAction; }
    public View getIconView() { return icon; }
    public View getPriceView() { return price; }
    public View getStarRatingView() { return stars; }
    public View getStoreView() { return store; }
    public View getAdvertiserView() { return advertiser; }
    /**
     * Only stores the ad in this stub, while the Google Mobile Ads SDK's setNativeAd also
     * registers the asset views for impression and click tracking.
     */
    public void setNativeAd(k ad) { nativeAd = ad; }
}
