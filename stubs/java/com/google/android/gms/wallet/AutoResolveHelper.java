// Stand-in for Google Play services wallet (com.google.android.gms.wallet), because
// play-services-wallet is not served by the registry. A payment stand-in written from the
// project's callers: it answers not ready to pay and takes no payment.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

/** Hands the outcome of a payments task to the activity's onActivityResult. */
public final class AutoResolveHelper {

    /** The result code given when the task failed. */
    private static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    public static <TResult> void resolveTask(Task<TResult> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, done -> {
            int resultCode = done.isSuccessful() ? Activity.RESULT_OK
                    : done.isCanceled() ? Activity.RESULT_CANCELED : RESULT_ERROR;
            try {
                activity.createPendingResult(requestCode, new Intent(),
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE).send(resultCode);
            } catch (PendingIntent.CanceledException e) {
                // the activity is gone: nobody waits for the result
            }
        });
    }
}
