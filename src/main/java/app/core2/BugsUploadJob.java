/*
 * Runs a stored upload runnable under a fixed job identifier through KeyValueStore.execute and
 * handles any failure. The constructor fixes the identifier. run passes each captured field with a
 * label to q20.l_2.g, then executes. Exceptions of the a_2 network type are ignored, and other
 * exceptions are logged only when an error callback was supplied.
 */
package app.core2;

import bugs.BugLogger;
import com.instabug.library.util.InstabugSDKLogger;
import uploads.UploadJobCallback;

public final class BugsUploadJob implements Runnable
{

    public final KeyValueStore outer;
    public final Runnable runnable;
    public final String jobIdentifier;
    public final KeyValueStore.Callback errorCallback;

    public BugsUploadJob( KeyValueStore outer,
                          com.instabug.apm.b_2 runnable,
                          UploadJobCallback errorCallback )
    {

        this.outer = outer;
        // Every job built here shares this identifier, whatever the caller passes.
        this.jobIdentifier = "InstabugBugsUploaderJob";
        this.runnable = runnable;
        this.errorCallback = errorCallback;
    }


    @Override
    public final void run()
    {
        q20.l_2.g( "this$0", outer);

        var identifier = jobIdentifier;
        q20.l_2.g( "$identifier",
                   identifier );
        var runnable = this.runnable;
        q20.l_2.g( "$runnable",
                   runnable );

        try {
            // Any Exception thrown here is caught below, so run never passes it on to the thread
            // running the job.
            KeyValueStore.execute( runnable, identifier );
        }
        catch ( Exception e)
        {
            if (e instanceof com.instabug.library.networkv2.execptions.a_2)
            {
                // exceptions of this type are not logged
            }
            else if ( errorCallback != null )
            {
                final var logger = BugLogger.INSTANCE;
                // The callback itself is never called; whether it is null only decides if this
                // line is logged.
                InstabugSDKLogger.e( "IBG-BR",
                             "Error occurred while uploading bugs", e );
            }
        }
    }

}
