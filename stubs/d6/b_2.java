// Plain stand-in for the ad service's initialisation status.
package d6;

public class b_2 {
}
