/*
 * Emits one Boolean saying whether two sources produce equal sequences: the same length and every
 * pair of items accepted by the comparer. Each source feeds a ValueObserver that queues its items
 * and calls the coordinator's drain. Drain, serialized by the coordinator's AtomicInteger counter,
 * pairs the heads of both queues. It ends with false at the first mismatch or length difference,
 * true when both finish together, or the first error found. The coordinator is given to the
 * downstream before the sources are subscribed, so disposing it early cancels both upstreams and
 * empties the queues.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiPredicate;
import io.reactivex.internal.disposables.ArrayCompositeDisposable;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class SequenceEqualObservable<T> extends Observable<Boolean> {

    public final ObservableSource<? extends T> firstSource;
    public final ObservableSource<? extends T> secondSource;
    public final BiPredicate<? super T, ? super T> comparer;
    public final int bufferSize;

    public SequenceEqualObservable(ObservableSource<? extends T> first, ObservableSource<? extends T> second,
                                   BiPredicate<? super T, ? super T> comparer, int bufferSize) {
        this.firstSource = first;
        this.secondSource = second;
        this.comparer = comparer;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(Observer<? super Boolean> observer) {
        // onSubscribe runs before the sources are subscribed so the downstream already holds the
        // disposable when the first item triggers drain.
        SequenceEqualCoordinator<T> ec = new SequenceEqualCoordinator<>(observer, bufferSize, firstSource, secondSource, comparer);
        observer.onSubscribe(ec);
        ec.subscribeSources();
    }

    /**
     * The inherited int counts pending drain requests; only the caller that raises it from 0 runs
     * the loop, and later callers just add to the count.
     */
    public static final class SequenceEqualCoordinator<T> extends AtomicInteger implements Disposable {

        private static final long serialVersionUID = -6178010334400373240L;
        public final Observer<? super Boolean> actual;
        public final BiPredicate<? super T, ? super T> comparer;
        public final ValueObserver<T>[] observers;
        public final ArrayCompositeDisposable resources;
        public final ObservableSource<? extends T> first;
        public final ObservableSource<? extends T> second;

        /**
         * Current unmatched head of each queue, kept across drain passes while the other side has
         * no item yet; touched only inside the serialized drain loop.
         */
        public T v1;
        public T v2;

        public volatile boolean disposed;

        @SuppressWarnings("unchecked")
        public SequenceEqualCoordinator(Observer<? super Boolean> actual, int bufferSize,
                                 ObservableSource<? extends T> first, ObservableSource<? extends T> second, BiPredicate<? super T, ? super T> comparer) {
            this.actual = actual;
            this.first = first;
            this.second = second;
            this.comparer = comparer;
            // Index 0 observes the first source and index 1 the second; the same index picks the
            // slot in resources.
            this.observers = new ValueObserver[]{
                    new ValueObserver<>(this, 0, bufferSize),
                    new ValueObserver<>(this, 1, bufferSize)
            };
            this.resources = new ArrayCompositeDisposable(2);
        }

        public boolean setDisposable(Disposable d, int index) {
            // If resources is already disposed, ArrayCompositeDisposable disposes the incoming
            // disposable at once and returns false.
            return resources.setResource(index, d);
        }

        public void subscribeSources() {
            ValueObserver<T>[] as = observers;
            first.subscribe(as[0]);
            second.subscribe(as[1]);
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;

                resources.dispose();

                // Clears the queues only when no drain is running; a running drain sees disposed
                // and clears them itself. The counter is never lowered again here, so any later
                // drain call returns at once.
                if (getAndIncrement() == 0) {
                    ValueObserver<T>[] as = observers;
                    as[0].queue.clear();
                    as[1].queue.clear();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        public void clearQueues(SpscLinkedArrayQueue<T> s1, SpscLinkedArrayQueue<T> s2) {
            // Marks the coordinator disposed, so isDisposed reports true after a terminal signal,
            // and drops buffered items.
            disposed = true;
            s1.clear();
            s2.clear();
        }

        public void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            // Example: entering with the counter at 1, two more signals raise it to 3;
            // addAndGet(-1) gives 2, so the loop repeats, then addAndGet(-2) gives 0 and drain
            // exits.
            int missed = 1;
            ValueObserver<T>[] as = observers;
            ValueObserver<T> observer1 = as[0];
            SpscLinkedArrayQueue<T> s1 = observer1.queue;
            ValueObserver<T> observer2 = as[1];
            SpscLinkedArrayQueue<T> s2 = observer2.queue;

            for (; ; ) {

                for (; ; ) {
                    if (disposed) {
                        s1.clear();
                        s2.clear();
                        return;
                    }

                    // done is read before polling: onNext always runs before onComplete, so a done
                    // source with an empty queue has no items left to come.
                    boolean d1 = observer1.done;

                    if (d1) {
                        Throwable e = observer1.error;
                        if (e != null) {
                            clearQueues(s1, s2);

                            actual.onError(e);
                            return;
                        }
                    }

                    boolean d2 = observer2.done;
                    if (d2) {
                        Throwable e = observer2.error;
                        if (e != null) {
                            clearQueues(s1, s2);

                            actual.onError(e);
                            return;
                        }
                    }

                    // Polls only when the slot is empty, so an item waiting for its partner is not
                    // lost.
                    if (v1 == null) {
                        v1 = s1.poll();
                    }
                    boolean e1 = v1 == null;

                    if (v2 == null) {
                        v2 = s2.poll();
                    }
                    boolean e2 = v2 == null;

                    // Both sources finished and nothing is left on either side, so the sequences
                    // match.
                    if (d1 && d2 && e1 && e2) {
                        actual.onNext(true);
                        actual.onComplete();
                        return;
                    }
                    // Both finished but one side still holds an item, so the lengths differ.
                    // Example: first emits 1, 2 and second emits 1; after 1 is paired, v1 holds 2
                    // and v2 stays null, giving false.
                    if (d1 && d2 && e1 != e2) {
                        clearQueues(s1, s2);

                        actual.onNext(false);
                        actual.onComplete();
                        return;
                    }

                    if (!e1 && !e2) {
                        boolean c;

                        try {
                            c = comparer.test(v1, v2);
                        } catch (Throwable ex) {
                            // Fatal errors are rethrown rather than sent to the downstream.
                            Exceptions.throwIfFatal(ex);
                            clearQueues(s1, s2);

                            actual.onError(ex);
                            return;
                        }

                        if (!c) {
                            clearQueues(s1, s2);

                            actual.onNext(false);
                            actual.onComplete();
                            return;
                        }

                        // Clearing both slots lets the next pass poll a fresh pair.
                        v1 = null;
                        v2 = null;
                    } else {
                        // One side has no item yet; wait for its next signal to call drain again.
                        break;
                    }
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }

    /**
     * Subscribes to one source; its queue is filled by that source and emptied only by the
     * coordinator's drain.
     */
    public static final class ValueObserver<T> implements Observer<T> {

        public final SequenceEqualCoordinator<T> parent;
        public final int index;
        public final SpscLinkedArrayQueue<T> queue;
        public volatile boolean done;
        /**
         * Not volatile; it is published by the volatile write to done that follows it.
         */
        public Throwable error;

        public ValueObserver(SequenceEqualCoordinator<T> parent, int index, int bufferSize) {
            this.parent = parent;
            this.index = index;
            this.queue = new SpscLinkedArrayQueue<>(bufferSize);
        }

        @Override
        public void onSubscribe(Disposable d) {
            parent.setDisposable(d, index);
        }

        @Override
        public void onNext(T t) {
            queue.offer(t);
            parent.drain();
        }

        @Override
        public void onError(Throwable t) {
            // error is set before done, so drain, which reads done first, always sees the error
            // once done is true.
            error = t;
            done = true;
            parent.drain();
        }

        @Override
        public void onComplete() {
            done = true;
            parent.drain();
        }
    }
}
