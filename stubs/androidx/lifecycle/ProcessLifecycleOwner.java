// Replacement of androidx.lifecycle's ProcessLifecycleOwner, which comes as an AAR: ON_START when
// the app's first activity starts, ON_STOP when its last one stops, handed to each observer
// through lifecycle-common's adapters.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {

    private static ProcessLifecycleOwner instance;
    private final Application application;
    private final List<LifecycleEventObserver> observers = new CopyOnWriteArrayList<>();
    private int started;
    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
            observers.add(Lifecycling.lifecycleEventObserver(observer));
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            throw new UnsupportedOperationException();
        }

        @Override
        public State getCurrentState() {
            return started > 0 ? State.STARTED : State.CREATED;
        }
    };

    private ProcessLifecycleOwner(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The one instance of this process's application. */
    public static synchronized ProcessLifecycleOwner get() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application)
            instance = new ProcessLifecycleOwner(application);
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** After every other callback has seen the activity start. */
    @Override
    public void onActivityPostStarted(Activity activity) {
        if (started++ == 0) dispatch(Lifecycle.Event.ON_START);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) dispatch(Lifecycle.Event.ON_STOP);
    }

    private void dispatch(Lifecycle.Event event) {
        for (LifecycleEventObserver observer : observers) observer.onStateChanged(this, event);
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
