// Plain stand-in for the ad service's display error.
package adsdk;

public class AdDisplayError {
}
