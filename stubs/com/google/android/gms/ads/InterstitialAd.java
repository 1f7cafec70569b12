// Stand-in for an interstitial ad, not the real ad service: it only counts how often it was shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
  public int shown;

  public InterstitialAd(Context context) {
  }

  public void show() {
    shown++;
  }
}
