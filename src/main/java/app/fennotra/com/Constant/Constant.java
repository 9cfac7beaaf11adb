/*
 * Holds the app's fixed identifiers and its mutable global settings. Start, the status reports and
 * the tests all read these static fields directly, and the tests point siteUrl at a local server
 * before each run.
 */
package app.fennotra.com.Constant;

/**
 * The app's settings. Every endpoint is built from siteUrl when it is asked for, so pointing
 * siteUrl at another server moves them all.
 */
public class Constant {

    /** The chat site; the heartbeat runs only while it contains "chatroom". */
    public static String siteUrl = "https://chatroom.example/";
    /** First page of the main screen; Start may replace it. */
    public static String mainUrl = "https://www.primary.example/";
    /** Sent as last_active with every status report. */
    public static String lastActive = "1";
    /** Whether going to the background stores the time as lastActive. */
    public static boolean trackLastActive = true;

    /**
     * Sent as pk= in every status report and set as the pk cookie.
     */
    public static String pk() {
        return "app.fennotra.com";
    }

    public static String ONESIGNALAPPID() {
        return "fennotra-push";
    }

    public static String setuseronline() {
        return siteUrl + "api/setuseronline.php";
    }

    public static String keeponline() {
        return siteUrl + "api/keeponline.php";
    }

    public static String contrycode() {
        return siteUrl + "api/countrycode.php";
    }

    public static String privacy() {
        return siteUrl + "privacy.html";
    }
}
