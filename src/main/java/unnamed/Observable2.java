/*
 * Declares a minimal source that pushes values of T to an RxJava Observer.
 */
package unnamed;

import io.reactivex.Observer;

public interface Observable2<T> {
    void subscribe(Observer<? super T> observer);
}
