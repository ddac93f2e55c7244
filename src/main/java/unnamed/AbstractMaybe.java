package unnamed;

public abstract class AbstractMaybe<T> implements Observable2<T> {

    @Override
    public final void subscribe(yj1<? super T> observer) {
        NullChecks.requireNonNull(observer, "observer is null");

        // The hook may replace the observer, so the result is checked for null again.
        observer = SubscribeHooks.onSubscribe(this, observer);

        NullChecks.requireNonNull(observer, "The RxJavaPlugins.onSubscribe hook returned a null MaybeObserver. Please check the handler provided to RxJavaPlugins.setOnMaybeSubscribe for invalid null returns. Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");

        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) { // NOPMD
            throw ex;
        } catch (Throwable ex) {
            // Fatal errors propagate; any other failure is wrapped as a NullPointerException with
            // the original as its cause.
            FatalErrors.throwIfFatal(ex);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }
    }

    /**
     * Called by {@link #subscribe} with the observer returned by the subscribe hook.
     */
    public abstract void subscribeActual(yj1<? super T> observer);

    /**
     * Subscribes and waits for the result.
     */
    public final T blockingGet() {
        BlockingGetObserver<T> bam = new BlockingGetObserver<T>();
        // Blocks the calling thread until the source signals success, error or completion.
        subscribe(bam);
        return bam.blockingGet();
    }
}
