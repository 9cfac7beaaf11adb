// Replacement of androidx.lifecycle's ProcessLifecycleOwner: ON_START when the app's first
// activity starts, ON_STOP when its last one stops.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {

    private static ProcessLifecycleOwner instance;
    private final Application application;
    private final Lifecycle lifecycle = new Lifecycle();
    private int started;

    private ProcessLifecycleOwner(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The one instance of this process's application. */
    public static synchronized ProcessLifecycleOwner k() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application)
            instance = new ProcessLifecycleOwner(application);
        return instance;
    }

    @Override
    public Lifecycle b() {
        return lifecycle;
    }

    /** After every other callback has seen the activity start. */
    @Override
    public void onActivityPostStarted(Activity activity) {
        if (started++ == 0) lifecycle.dispatch(this, Lifecycle.Event.ON_START);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) lifecycle.dispatch(this, Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
