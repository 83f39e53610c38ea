// Stand-in for Google Mobile Ads, which no registry here serves: the adapter class that keys the
// extras of an ad request.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
