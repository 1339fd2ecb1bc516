/*
 * Starts a dedicated handler thread when built and posts tasks to its looper; checkOnWorkerThread
 * asserts that the caller is that thread.
 */
package app.tasks;

import android.os.Handler;
import android.os.HandlerThread;

/** The measurement worker: a started HandlerThread and its Handler. */
public class WorkerThread extends MeasurementComponent {
    private final HandlerThread thread = new HandlerThread("Measurement Worker");
    private final Handler handler;

    public WorkerThread(MeasurementHost host) {
        super(host);
        // The thread must be started before getLooper is called, or there is no looper to hand to
        // the Handler.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    @Override
    public void checkOnWorkerThread() {
        // Compares thread identity, so a task posted through post() passes and any other thread
        // fails.
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
