// Replacement of the permission request library: asks the system, through a headless fragment,
// for the permissions not yet granted; on a denial calls onDenied, then always the result.
package permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import permissionscope.DeniedScope;

public class PermissionRequest extends Fragment {

    public interface DeniedCallback {
        void onDenied(DeniedScope scope, List<String> denied);
    }

    public interface ResultCallback {
        void onResult(boolean allGranted, List<String> granted, List<String> denied);
    }

    private Activity activity;
    private String[] permissions;
    private DeniedCallback deniedCallback;
    private ResultCallback resultCallback;

    public static PermissionRequest with(Activity activity) {
        PermissionRequest request = new PermissionRequest();
        request.activity = activity;
        return request;
    }

    public PermissionRequest permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest prepare() {
        return this;
    }

    public PermissionRequest onDenied(DeniedCallback callback) {
        deniedCallback = callback;
        return this;
    }

    public void request(ResultCallback callback) {
        resultCallback = callback;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions)
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        if (missing.isEmpty()) {
            report();
            return;
        }
        activity.getFragmentManager().beginTransaction().add(this, "permissions").commitNow();
        requestPermissions(missing.toArray(new String[0]), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
        getFragmentManager().beginTransaction().remove(this).commit();
        report();
    }

    private void report() {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (String permission : permissions)
            (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permission);
        if (!denied.isEmpty() && deniedCallback != null) deniedCallback.onDenied(new DeniedScope(), denied);
        resultCallback.onResult(denied.isEmpty(), granted, denied);
    }
}
