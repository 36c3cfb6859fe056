// Stand-in for the ad SDK's AdView, which is not rebuilt: the code only declares a field of it.
package com.facebook.ads;

public class AdView {
}
