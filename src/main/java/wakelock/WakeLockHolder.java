/*
 * Keeps a partial wake lock held while its own count is above zero, with the platform's reference
 * counting turned off. Each acquire raises the count, takes the lock and posts a kind 7 task to
 * the main looper after the timeout. release frees the lock only when the count drops to zero, and
 * releaseLast frees it at once and resets the count.
 */
package wakelock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import app.tasks.TaskRunnable;

/** A partial wake lock with its own count, force-released on timeout (kind 7). */
public class WakeLockHolder {
    public final PowerManager.WakeLock lock;
    public final String tag;
    public int count;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WakeLockHolder(Context context, String tag) {
        this.tag = tag;
        lock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        // With reference counting off, repeated acquire calls do not stack inside the platform
        // lock, so the count field alone tracks nesting and a single release frees it.
        lock.setReferenceCounted(false);
    }

    public void acquire(long timeoutMillis) {
        count++;
        lock.acquire();
        handler.postDelayed(new TaskRunnable(this, 7), timeoutMillis);
    }

    public boolean isHeld() {
        return lock.isHeld();
    }

    public void release() {
        count--;
        // Example: two acquires and one release leave count 1 with the lock held; a second release
        // brings the count to 0 and frees the lock.
        if (count == 0) {
            lock.release();
        }
    }

    public void releaseLast() {
        lock.release();
        count = 0;
    }
}
