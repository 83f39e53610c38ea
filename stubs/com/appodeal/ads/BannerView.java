// Stand-in for the Appodeal ads SDK, which no registry here serves: the banner slot, a plain
// FrameLayout that Appodeal.show makes visible.
package com.appodeal.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
