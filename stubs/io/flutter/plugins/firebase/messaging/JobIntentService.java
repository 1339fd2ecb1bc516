// Stand-in for the messaging plugin's JobIntentService: the members this library calls.
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;

import common.JobEngine;

public class JobIntentService extends Service {
    public JobEngine mJobImpl;
    public final ArrayList mCompatQueue = new ArrayList();

    /**
     * With work still queued this stub does nothing, whereas JobIntentService starts another
     * processor. When the queue is empty it calls stopSelf directly instead of telling its work
     * enqueuer that processing finished.
     */
    public void processorFinished() {
        synchronized (mCompatQueue) {
            if (mCompatQueue.isEmpty()) {
                stopSelf();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Always null here; JobIntentService returns its job engine's binder when one is set.
        return null;
    }
}
