/*
 * Runs one of two jobs, picked by kind, on the objects passed to the constructor.
 */
package app.dispatch;

import android.media.MediaFormat;

import app.cache.NetworkClient;
import app.config.ConfigHolder;
import app.database.CoreUtils;
import app.encoder.MediaHolder;

public final class MediaFormatTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public MediaFormatTask(int resultCode, Object formatHolder, Object outputFormat, Object statusMap) {
        this.kind = resultCode;
        this.target = formatHolder;
        this.payload = outputFormat;
        this.extra = statusMap;
    }

    @Override
    public final void run() {
        CoreUtils c;
        int kind = this.kind;
        Object obj = this.target;
        // Kind 0 reads target as a MessageListAdapter and payload as a ConfigHolder; any other
        // kind reads target as a MediaHolder and extra as a MediaFormat. Objects of any other type
        // throw ClassCastException.
        switch (kind) {
            case 0:
                String url = ((ConfigHolder) this.payload).url;
                // A null URL ends the job without a request; otherwise the request uses the
                // adapter's context, and its result goes to an AssetDownloadCallback holding this
                // task.
                if (url != null) {
                    NetworkClient.enqueue(NetworkClient.createRequest(((MessageListAdapter) obj).context, url),
                            new AssetDownloadCallback(this));
                    return;
                }
                return;
            default:
                c = ((MediaHolder) obj).callback;
                if (c != null) {
                    c.onOutputFormatChanged((MediaFormat) this.extra);
                    return;
                }
                return;
        }
    }
}
