/*
 * Gathers chat attachments as a Callable. It reads every entry from the event store and lists the
 * files under the data processor's directory. For each entry with a file name, it takes the first
 * file whose path contains that name's base portion. Matched files that exist, and whose entry has
 * content, are read, decoded to a bitmap and wrapped in a ChatAttachment with a running number
 * starting at 1.
 */
package attachments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.instabug.core.SdkHelper;
import files.FileFinder;
import files.PathIndexer;
import app.reports.ChatAttachment;
import repro.MonitoredThreadPool;
import app.services.ServiceLocator;

import results.Result;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Callable;

public final class AttachmentLoader implements Callable {
    public final AttachmentRequest task;

    public AttachmentLoader(AttachmentRequest attachmentRequest) {
        this.task = attachmentRequest;
    }

    @Override
    public final Object call() {
        // Throws NullPointerException at once if the request is null; the request is not read
        // further in call.
        this.task.getClass();
        ArrayList attachments = new ArrayList();
        ArrayList<MonitoredThreadPool> items = ServiceLocator.getEventStore().getAll();
        File directory = ServiceLocator.getDataProcessor().getDirectory();
        // With no directory the file list is empty, so no entry finds a path and an empty list is
        // returned.
        ArrayList<File> files = directory != null ? FileFinder.listFiles(directory) : new ArrayList<>();
        int i = 1;
        for (final MonitoredThreadPool monitoredThreadPool : items) {
            String fileName = monitoredThreadPool.fileName;
            if (fileName != null) {
                final String substring = fileName.substring(0, PathIndexer.getBaseNameLength(fileName));
                Iterator<File> it = files.iterator();
                String path = null;
                while (true) {
                    if (it.hasNext()) {
                        final File next = it.next();
                        // This is a plain substring match: the first listed file containing the
                        // base name wins, even if later files also match.
                        if (next.getPath().contains(substring)) {
                            path = next.getPath();
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (path != null) {
                    final boolean exists = new File(path).exists();
                    if (!exists && monitoredThreadPool.fileName != null) {
                        // A missing file still uses up a number, so an entry A whose file is
                        // missing followed by a readable entry B gives B the number 2.
                        i++;
                    }
                    if (monitoredThreadPool.content != null && monitoredThreadPool.fileName != null && exists) {
                        final Result readAttachment = SdkHelper.readAttachment(path);
                        if (readAttachment.isSuccess) {
                            final byte[] byteArray = (byte[]) readAttachment.value;
                            final byte[] copyOf = Arrays.copyOf(byteArray, byteArray.length);
                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            // Sample size 2 halves each dimension, so an 800x600 image decodes to
                            // 400x300, a quarter of the pixels.
                            options.inSampleSize = 2;
                            final Bitmap decodeByteArray = BitmapFactory.decodeByteArray(copyOf, 0, copyOf.length, options);
                            // The stored path drops every "_e" occurrence; BitmapFactory returns a
                            // null bitmap if the bytes cannot be decoded.
                            attachments.add(new ChatAttachment(i, monitoredThreadPool.type, monitoredThreadPool.fileName, path.replace("_e", ""), decodeByteArray));
                            i++;
                        }
                    }
                }
            }
        }
        return attachments;
    }
}
