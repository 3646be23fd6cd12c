/*
 * Runs one of three UI or storage tasks, chosen by taskType, on a payload and a target whose types
 * depend on that choice. Type 0 takes a Bitmap payload and an ImageCallback target: it shows the
 * avatar and then slides the chat notification in or makes it visible. Type 1 takes a
 * CacheFileEntry payload and an AssetDownloadCallback target: it swaps a placeholder for the asset
 * image, hands the file path to an IO task and wires up a click listener. Any other type expects
 * an Announcement and an AnnouncementCallback: it may clear the announcement asset table, then
 * starts an asset sync and reports completion.
 */
package app.chats.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.announcements.callback.AnnouncementCallback;
import app.announcements.model.Announcement;
import app.callbacks.ImageCallback;
import com.instabug.library.util.threading.PoolProvider;
import app.database.DatabaseManager;
import app.database.SqlDatabase;
import app.dispatch.AssetClickListener;
import app.dispatch.AssetDownloadCallback;
import app.dispatch.AssetView;
import app.storage.CacheFileEntry;
import app.survey.store.AnnouncementStore;
import app.survey.sync.AssetSync;
import ui.text.CallbackAdapter;

import com.instabug.library.ui.custom.CircularImageView;

public final class ChatTaskRunnable implements Runnable {
    public final int taskType;
    public final Object payload;
    public final Object target;

    /**
     * Fixes taskType to 2, which falls through to the default announcement branch of run.
     */
    public ChatTaskRunnable(Announcement announcement, AnnouncementCallback announcementCallback) {
        this.taskType = 2;
        this.payload = announcement;
        this.target = announcementCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                ImageCallback imageCallback = (ImageCallback) this.target;
                AvatarLoaderRunnable avatarLoaderRunnable = (AvatarLoaderRunnable) imageCallback.owner;
                ChatPresenter chatPresenter = avatarLoaderRunnable.presenter;
                Bitmap bitmap = (Bitmap) this.payload;
                // getClass() throws if the presenter is null, so a missing presenter fails here
                // before any view is touched.
                chatPresenter.getClass();
                if (bitmap != null) {
                    CircularImageView circularImageView = avatarLoaderRunnable.avatarView;
                    // Clearing the background resource first removes the placeholder avatar
                    // drawable that NotificationViewBinder sets, so only the loaded bitmap shows.
                    circularImageView.setBackgroundResource(0);
                    circularImageView.setImageBitmap(bitmap);
                }
                AvatarLoaderRunnable loader = (AvatarLoaderRunnable) imageCallback.owner;
                ChatPresenter chatPresenter2 = loader.presenter;
                // If the slide-in has not happened yet, it is started now, and the visibility
                // check below is skipped because SlideInRunnable makes the view visible itself.
                if (!chatPresenter2.slideInDone) {
                    ChatPresenter.slideIn(chatPresenter2);
                    return;
                } else {
                    // After a completed slide-in, the root view is forced to VISIBLE (0) only if
                    // something hid it in the meantime.
                    if (loader.rootView.getVisibility() != 0) {
                        ((AvatarLoaderRunnable) imageCallback.owner).rootView.setVisibility(0);
                        return;
                    }
                    return;
                }
            case 1:
                AssetDownloadCallback assetDownloadCallback = (AssetDownloadCallback) this.target;
                View placeholder = ((AssetView) assetDownloadCallback.host.view).placeholder;
                // Each of the host's views may be absent, so each is null-checked. The placeholder
                // becomes GONE (8) and the image becomes VISIBLE (0).
                if (placeholder != null) {
                    placeholder.setVisibility(8);
                }
                ImageView imageView = ((AssetView) assetDownloadCallback.host.view).imageView;
                if (imageView != null) {
                    imageView.setVisibility(0);
                }
                // Only the downloaded file's path string is handed to the IO task; the file is not
                // read on this thread.
                String path = ((CacheFileEntry) this.payload).file.getPath();
                CallbackAdapter callbackAdapter = new CallbackAdapter(5, this);
                PoolProvider.postIOTask(new androidx.biometric.h_2(path, 3, callbackAdapter));
                View clickArea = ((AssetView) assetDownloadCallback.host.view).clickArea;
                if (clickArea != null) {
                    clickArea.setOnClickListener(new AssetClickListener(this));
                }
                return;
            default:
                // Only an announcement whose status equals 100 causes the asset table to be
                // emptied. Every other status goes straight to the sync and the callback.
                if (((Announcement) this.payload).status == 100) {
                    // Locking on AnnouncementStore.class stops this delete from interleaving with
                    // other code that also synchronizes on that class.
                    synchronized (AnnouncementStore.class) {
                        SqlDatabase database = DatabaseManager.getInstance().openDatabase();
                        try {
                            database.beginTransaction();
                            database.delete("announcement_assets_table", null, null);
                            database.setTransactionSuccessful();
                        } finally {
                            // Running endTransaction in finally closes the transaction even when
                            // the delete throws. In that case setTransactionSuccessful is never
                            // reached.
                            database.endTransaction();
                            synchronized (database) {
                            }
                        }
                    }
                }
                AssetSync.getInstance().sync();
                ((AnnouncementCallback) this.target).onComplete(false);
                return;
        }
    }

    /**
     * No check ties taskType to the payload and target types. Any value other than 0 or 1 lands in
     * the default branch, which casts the payload to Announcement.
     */
    public ChatTaskRunnable(Object target, int taskType, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }
}
