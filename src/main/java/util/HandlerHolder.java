/*
 * Bundles the JobIntentService and Handler that a single task needs; MessagingTest pairs the
 * service with a main-looper handler and runs the pair as kind 17.
 */
package util;

import android.os.Handler;

import io.flutter.plugins.firebase.messaging.JobIntentService;

/** A messaging service and the handler that its work loop posts to. */
public class HandlerHolder {
    public final JobIntentService service;
    public final Handler handler;

    public HandlerHolder(JobIntentService service, Handler handler) {
        this.service = service;
        this.handler = handler;
    }
}
