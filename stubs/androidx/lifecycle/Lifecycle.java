// Replacement of androidx.lifecycle's Lifecycle: keeps its observers and hands each event to
// them, DefaultLifecycleObserver's start and stop and @OnLifecycleEvent methods.
package androidx.lifecycle;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Lifecycle {

    public enum Event { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

    private final List<LifecycleObserver> observers = new CopyOnWriteArrayList<>();

    /** Adds an observer. */
    public void a(LifecycleObserver observer) {
        observers.add(observer);
    }

    void dispatch(LifecycleOwner owner, Event event) {
        for (LifecycleObserver observer : observers) {
            if (observer instanceof DefaultLifecycleObserver) {
                if (event == Event.ON_START) ((DefaultLifecycleObserver) observer).a(owner);
                if (event == Event.ON_STOP) ((DefaultLifecycleObserver) observer).e(owner);
            }
            for (Method method : observer.getClass().getMethods()) {
                OnLifecycleEvent on = method.getAnnotation(OnLifecycleEvent.class);
                if (on != null && on.value() == event) {
                    try {
                        method.invoke(observer);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
