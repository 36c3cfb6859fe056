// Stand-in for the ad SDK's AdListener, which is not rebuilt: no ad closes, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
