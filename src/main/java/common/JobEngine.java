/*
 * Shares the running job's parameters and a lock with its work items, which complete only while
 * params is non-null.
 */
package common;

import android.app.job.JobParameters;

import io.flutter.plugins.firebase.messaging.JobIntentService;

/** The job-scheduler side of a messaging service: the parameters of the running job. */
public class JobEngine {
    public final Object lock = new Object();
    public JobParameters params;
    public final JobIntentService service;

    public JobEngine(JobIntentService service) {
        this.service = service;
    }
}
