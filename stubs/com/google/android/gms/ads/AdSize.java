// Stand-in for Google Mobile Ads, which no registry here serves: the banner sizes.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
