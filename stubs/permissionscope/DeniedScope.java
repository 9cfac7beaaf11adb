// Replacement of the permission request library's scope handed to a denial callback.
package permissionscope;

public class DeniedScope {
}
