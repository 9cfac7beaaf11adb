// Plain stand-in for the ad service's load error.
package adsdk;

public class AdLoadError {
}
