package unnamed;

public interface Cancellable {
    /**
     * Fetch results give the key requested and, on success, the key actually tried.
     */
    interface FetchCallback {
        void onSuccess(SourceKey key, Object result, Fetcher<?>
                fetcher, DataOrigin dataSource, SourceKey attemptedKey);

        void onFailure(SourceKey key, Exception e, Fetcher<?> fetcher,
                       DataOrigin dataSource);

        void onStart();
    }

    /**
     * Cancellation is observable afterwards through isCancelled.
     */
    void cancel();

    boolean isCancelled();
}
