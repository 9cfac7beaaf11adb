// Plain stand-in for the ad service's load error.
package com.google.android.gms.ads;

public class LoadAdError {
}
