/*
 * Contract for a cancellable step whose attempts begin with startNext. FetchCallback reports a
 * start, a success with its result and keys, or a failure with its exception.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface Cancellable {
    interface FetchCallback {
        void onSuccess(Key key, Object result, DataFetcher<?>
                fetcher, DataSource dataSource, Key attemptedKey);

        void onFailure(Key key, Exception e, DataFetcher<?> fetcher,
                       DataSource dataSource);

        void onStart();
    }

    void cancel();

    boolean startNext();
}
