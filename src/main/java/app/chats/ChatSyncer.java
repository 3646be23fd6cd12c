/*
 * Sends one POST to "/chats/sync" carrying the client's last message time, its message count and
 * any read messages. It then reports success or failure to an optional SyncCallback. A single
 * lazily created instance owns the one NetworkManager used for every request.
 */
package app.chats;

import com.instabug.library.networkv2.NetworkManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONArray;

import request.BugRequest;
import request.RequestCallbacks;
import request.RequestParam;
import request.RequestResponse;

import sync.SyncCallback;

public final class ChatSyncer {
    public static ChatSyncer instance;
    public final NetworkManager networkManager = new NetworkManager();

    /**
     * Creates the shared instance on the first call inside the lock, so concurrent first callers
     * get the same object.
     */
    public static ChatSyncer getInstance() {
        ChatSyncer chatSyncer;
        synchronized (ChatSyncer.class.getName()) {
            if (instance == null) {
                instance = new ChatSyncer();
            }
            chatSyncer = instance;
        }
        return chatSyncer;
    }

    public final void syncMessages(long lastMessageTime, int messagesCount, JSONArray readMessages, final SyncCallback syncCallback) {
        InstabugSDKLogger.d("IBG-BR", "Syncing messages with server");
        BugRequest.Builder builder = new BugRequest.Builder();
        builder.url = "/chats/sync";
        builder.method = "POST";
        // Zero means there is no known last message, and the parameter is then left out.
        if (lastMessageTime != 0) {
            // The timestamp is in seconds
            Calendar calendar = Calendar.getInstance();
            // Example: 90 seconds becomes 90000 ms, so the formatted time part reads 00:01:30.000
            // in UTC.
            calendar.setTimeInMillis(1000 * lastMessageTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            builder.addParam(new RequestParam("last_message_messaged_at", simpleDateFormat.format(calendar.getTime())));
        }
        builder.addParam(new RequestParam("messages_count", Integer.valueOf(messagesCount)));
        // An empty array is not sent. readMessages must be non-null because length() is called on
        // it.
        if (readMessages.length() != 0) {
            builder.addParam(new RequestParam("read_messages", readMessages));
        }
        this.networkManager.doRequest("CHATS", 1, builder.build(), new RequestCallbacks() {
            @Override
            public void onFailed(Throwable error) {
                // A null callback is allowed, in which case the outcome is dropped.
                SyncCallback syncCallback2 = syncCallback;
                if (syncCallback2 != null) {
                    syncCallback2.onSyncFailed(error);
                }
            }

            @Override
            public void onSucceeded(RequestResponse response) {
                SyncCallback syncCallback2 = syncCallback;
                if (syncCallback2 != null) {
                    syncCallback2.onSyncFinished();
                }
            }
        });
    }
}
