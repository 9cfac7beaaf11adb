// Replacement of the reactive library's Observable under its shrunk names; hands on to RxJava 2.
package yb;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public class c_2<T> {

    private final Observable<T> observable;

    private c_2(Observable<T> observable) {
        this.observable = observable;
    }

    /** Creates it from a source; a throw or a null item there reaches the observer's error. */
    public static <T> c_2<T> c(e_2<T> source) {
        return new c_2<>(Observable.create(emitter -> source.a(emitter::onNext)));
    }

    /** Where the source runs. */
    public c_2<T> g(Scheduler scheduler) {
        return new c_2<>(observable.subscribeOn(scheduler));
    }

    /** Where the observer is called. */
    public c_2<T> d(Scheduler scheduler) {
        return new c_2<>(observable.observeOn(scheduler));
    }

    /** Subscribes. */
    public void a(g_2<T> observer) {
        observable.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.c(d::dispose);
            }

            @Override
            public void onNext(T item) {
                observer.b(item);
            }

            @Override
            public void onError(Throwable e) {
                observer.g(e);
            }

            @Override
            public void onComplete() {
                observer.a();
            }
        });
    }
}
