/*
 * Base for Maybe sources. subscribe passes the observer through SubscribeHooks.onSubscribe and
 * hands whatever comes back to subscribeActual, which each subclass implements. blockingGet
 * subscribes a BlockingMultiObserver along that same path and waits on it for the outcome.
 */
package unnamed;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.BlockingMultiObserver;

public abstract class AbstractMaybe<T> implements MaybeSource<T> {

    @Override
    public final void subscribe(MaybeObserver<? super T> observer) {
        ObjectHelper.requireNonNull(observer, "observer is null");

        // The hook may return a different observer, so the returned one is null-checked again, and
        // it is the one the subclass receives.
        observer = SubscribeHooks.onSubscribe(this, observer);

        ObjectHelper.requireNonNull(observer, "The RxJavaPlugins.onSubscribe hook returned a null MaybeObserver. Please check the handler provided to RxJavaPlugins.setOnMaybeSubscribe for invalid null returns. Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");

        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) { // NOPMD
            // A NullPointerException from subscribeActual passes through unchanged.
            throw ex;
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // Any other non-fatal throwable becomes the cause of a new NullPointerException, so
            // callers see only that type.
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }
    }

    /**
     * Called by {@link #subscribe} with the observer returned by the subscribe hook.
     */
    public abstract void subscribeActual(MaybeObserver<? super T> observer);

    /**
     * Subscribes and waits for the result.
     */
    public final T blockingGet() {
        BlockingMultiObserver<T> bam = new BlockingMultiObserver<T>();
        subscribe(bam);
        return bam.blockingGet();
    }
}
