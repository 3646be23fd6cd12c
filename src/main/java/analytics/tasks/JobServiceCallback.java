/*
 * Callback contract for a service that handles intents, starts job work from JobParameters and
 * stops work by job id.
 */
package analytics.tasks;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceCallback {
  public void handleIntent(Intent intent);

  public void startJobWork(JobParameters jobParameters);

  public boolean stopJobWork(int jobId);
}
