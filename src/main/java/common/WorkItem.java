/*
 * A unit of work: read its intent, then call complete once it is done.
 */
package common;

import android.content.Intent;

/** One message of work, completed once handled. */
public interface WorkItem {
    Intent getIntent();

    void complete();
}
