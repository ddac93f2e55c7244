package unnamed;

import io.reactivex.Scheduler;

/**
 * Supplies the background (io) and main-thread (ui) schedulers.
 */
public interface SchedulerProvider {
    Scheduler io();

    Scheduler ui();
}
