/*
 * An RxJava Scheduler that runs work on an Android Handler by posting delayed Messages whose
 * callback is a ScheduledRunnable. scheduleDirect posts single tasks. createWorker returns a
 * HandlerWorker that tags each of its messages with itself, so one dispose call can remove them
 * all. Every task passes through RxJavaPlugins.onSchedule before it is wrapped. The async flag
 * marks messages asynchronous, so the looper's sync barriers do not hold them back.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler
{
    public final Handler handler;
    public final boolean async;
    
    public HandlerScheduler(final Handler handler, final boolean async) {
        this.handler = handler;
        this.async = async;
    }
    
    @SuppressLint({ "NewApi" })
    @Override
    public Disposable scheduleDirect(final Runnable run, final long delay, final TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        Runnable t = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, t);
        // Message.obtain with a Runnable makes it the message callback, so the Handler runs
        // scheduledRunnable on delivery. Disposing it later cancels through removeCallbacks on
        // that same runnable.
        Message obtain = Message.obtain(handler, (Runnable)scheduledRunnable);
        if (async) {
            obtain.setAsynchronous(true);
        }
        // toMillis truncates, so a delay of 999 microseconds is posted with 0 ms.
        handler.sendMessageDelayed(obtain, unit.toMillis(delay));
        return scheduledRunnable;
    }
    
    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler, async);
    }
    
    public static final class HandlerWorker extends Scheduler.Worker
    {
        public final Handler handler;
        public final boolean async;
        /**
         * The flag is volatile because dispose and schedule may run on different threads.
         */
        public volatile boolean disposed;
        
        public HandlerWorker(final Handler handler, final boolean async) {
            this.handler = handler;
            this.async = async;
        }
        
        @SuppressLint({ "NewApi" })
        @Override
        public Disposable schedule(final Runnable run, final long delay, final TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }
            // A disposed worker posts nothing and returns an already-disposed Disposable.
            if (disposed) {
                return Disposables.disposed();
            }
            final Runnable runnable = RxJavaPlugins.onSchedule(run);
            final ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, runnable);
            final Message obtain = Message.obtain(handler, (Runnable)scheduledRunnable);
            // Tag the message with this worker so dispose() can remove all of them at once
            obtain.obj = this;
            if (async) {
                obtain.setAsynchronous(true);
            }
            handler.sendMessageDelayed(obtain, unit.toMillis(delay));
            // The flag is checked again after posting because dispose may run on another thread
            // between the first check and sendMessageDelayed. Without this check, the message
            // could miss removeCallbacksAndMessages and run after disposal.
            if (disposed) {
                handler.removeCallbacks((Runnable)scheduledRunnable);
                return Disposables.disposed();
            }
            return scheduledRunnable;
        }
        
        @Override
        public void dispose() {
            // The flag is set before removal, so a schedule call racing with dispose sees it in
            // its second check and removes its own message.
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
    
    public static final class ScheduledRunnable implements Runnable, Disposable
    {
        public final Handler handler;
        public final Runnable delegate;
        public volatile boolean disposed;
        
        public ScheduledRunnable(final Handler handler, final Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }
        
        @Override
        public void run() {
            // Errors go to RxJavaPlugins instead of propagating into the looper.
            try {
                delegate.run();
            }
            catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
        
        @Override
        public void dispose() {
            // Removing the callback cancels the task only if it has not started. A run already in
            // progress finishes.
            handler.removeCallbacks((Runnable)this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
