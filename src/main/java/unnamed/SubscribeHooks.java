/*
 * Applies RxJavaPlugins' Maybe subscribe hook. If no hook is installed, the observer is returned
 * unchanged; otherwise the observer the hook returns replaces it. Raw types let any source object
 * be passed in. Anything the hook throws goes through Exceptions.propagate: runtime exceptions and
 * errors are rethrown as they are, and checked ones are wrapped in a RuntimeException.
 */
package unnamed;

import io.reactivex.MaybeObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiFunction;
import io.reactivex.plugins.RxJavaPlugins;

/** RxJavaPlugins' Maybe subscribe hook, for AbstractMaybe (a MaybeSource, not a Maybe). */
final class SubscribeHooks {
    @SuppressWarnings({"rawtypes", "unchecked"})
    static <T> MaybeObserver<? super T> onSubscribe(Object source, MaybeObserver<? super T> observer) {
        BiFunction hook = RxJavaPlugins.getOnMaybeSubscribe();
        if (hook == null) {
            return observer;
        }
        try {
            return (MaybeObserver<? super T>) hook.apply(source, observer);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }
}
