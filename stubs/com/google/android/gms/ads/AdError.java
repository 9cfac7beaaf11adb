// Plain stand-in for the ad service's display error.
package com.google.android.gms.ads;

public class AdError {
}
