/*
 * Stand-in for the Google Mobile Ads SDK, which is not served and not rebuilt here: a banner view
 * that the layouts can hold and that never loads an ad; with no child it takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
    }

    /** No ad is ever served: nothing is shown and the listener hears nothing. */
    public void loadAd(AdRequest adRequest) {
    }
}
