// Stand-in for part of the Yandex Mobile Ads SDK, which no registry here serves: just what the
// stray class bw$2 needs to compile.
package com.yandex.mobile.ads.impl;

public class bw {
}
