/*
 * Static helpers plus one abstract buffer-writing hook. Geometry helpers work on PointF with
 * angles in degrees, and byte helpers pack ints and longs into arrays at an offset. Bug cleanup
 * runs deleteBug, which removes attachments through deleteAttachment, then deleteBugStateFile,
 * which deletes state.L asynchronously or falls back to deleteBugFiles at once. The two crash
 * cleanup methods are static synchronized and share the class lock. The rest schedule announcement
 * asset downloads and convert session experiment rows between cursors and content values.
 */
package app.bugs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import app.reports.Bug;

import com.instabug.library.util.InstabugSDKLogger;
import kotlin.Unit;

import c20.CloseableUtils;
import c20.ContentCardInteractor;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;
import com.instabug.library.model.State;

import e4.FilePaths;

import log.level.Crash;

import app.survey.store.AssetDownloadTask;
import app.survey.store.AssetsDownloadObserver;

import lorrarel.CrashReporting;

import gs.Announcement;
import gs.Announcement2;
import gs.AnnouncementItem;

import com.instabug.library.Instabug;

import ik.CacheEvents;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.NoWhenBranchMatchedException;

import mq.Attachment;

import app.cache.AttachmentsDbHelper;

import p0.IndexedCallback;

import kotlin.jvm.internal.Intrinsics;

import app.diagnostics2.DiagnosticsHelper;

import app.session2.CommaListConverter;
import app.session2.EscapeSpecialCharactersFunction;
import app.session2.SessionExperiments;

import survey.SurveyUtils;

import s10.DeferredSource;
import androidx.compose.material3.SheetState;

import com.instabug.library.internal.storage.cache.dbv2.IBGCursor;
import com.instabug.library.internal.storage.cache.dbv2.IBGContentValues;

import vp.DeleteUriOperation;

public abstract class BugUtilsKt {
    public BugUtilsKt(int i) {
    }

    public BugUtilsKt() {
    }

    public abstract void writeToBuffer(byte[] bArr, int i, int i2) throws CodedOutputStream.OutOfSpaceException;

    /* Distance of the third point from the line through the first two. */
    public static double pointLineDistance(PointF lineStart, PointF lineEnd, PointF point) {
        // Perpendicular distance to the infinite line: the cross product of (end - start) and
        // (point - start) over the line's length. Example: line (0,0)-(4,0) and point (1,3) give
        // |3*4 - 0*1| / 4 = 3. Coincident line points give 0/0, so the result is NaN.
        double[] start = {lineStart.x, lineStart.y};
        double[] end = {lineEnd.x, lineEnd.y};
        double pointX = point.x;
        double pointY = point.y;
        double dx = start[0] - end[0];
        double dy = start[1] - end[1];
        return Math.abs(((pointY - start[1]) * (end[0] - start[0]) - (end[1] - start[1]) * (pointX - start[0])) / Math.sqrt(dy * dy + dx * dx));
    }

    public static void rotatePointInPlace(float centerX, float centerY, float degrees, PointF point) {
        // Rotates the offset from the center by the standard 2D rotation matrix, then adds the
        // center back. Example: center (0,0), 90 degrees and point (1,0) give about (0,1), which
        // is clockwise on Android's downward y axis.
        double d = (degrees * 3.141592653589793d) / 180.0d;
        double sin = Math.sin(d);
        double cos = Math.cos(d);
        float f4 = point.x - centerX;
        float f5 = point.y - centerY;
        double d2 = (double) f4;
        double d3 = (double) f5;
        point.x = ((float) ((d2 * cos) - (d3 * sin))) + centerX;
        point.y = ((float) ((d3 * cos) + (d2 * sin))) + centerY;
    }

    public static PointF rotatedPoint(float radius, float degrees, PointF origin) {
        PointF result = new PointF();
        computePolarPoint(radius, degrees, origin, result);
        return result;
    }

    public static PointF midpoint(PointF pointF, PointF pointF2) {
        PointF pointF3 = new PointF();
        pointF3.x = (pointF.x + pointF2.x) / 2.0f;
        pointF3.y = (pointF.y + pointF2.y) / 2.0f;
        return pointF3;
    }

    public static void computePolarPoint(float radius, float degrees, PointF origin, PointF out) {
        // Angle 0 points along +x. Example: radius 10, 0 degrees and origin (5,5) give (15,5); 90
        // degrees gives about (5,15).
        double d = (double) radius;
        double d2 = (degrees * 3.141592653589793d) / 180.0d;
        out.x = ((float) (Math.cos(d2) * d)) + origin.x;
        out.y = ((float) (Math.sin(d2) * d)) + origin.y;
    }

    /**
     * Maps each hidden view to its prior visibility so a caller can restore it; a null activity or
     * id array gives an empty map, and ids with no matching view are skipped.
     */
    public static HashMap hideViews(Activity activity, int[] iArr) {
        HashMap hashMap = new HashMap();
        if (activity == null) {
            return hashMap;
        }
        if (iArr != null) {
            for (int viewId : iArr) {
                View view = activity.findViewById(viewId);
                if (view != null) {
                    hashMap.put(view, Integer.valueOf(view.getVisibility()));
                    // 8 is View.GONE; a repeated id finds the view already gone and records 8 over
                    // its original visibility.
                    view.setVisibility(8);
                }
            }
        }
        return hashMap;
    }

    public static Bitmap blurBitmap(Bitmap bitmap, Context context) {
        // The blur is written into a mutable copy, so the source bitmap is left unchanged.
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        RenderScript renderScript = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        try {
            blur.setRadius(18.0f);
            blur.setInput(input);
            blur.forEach(output);
            output.copyTo(copy);
        } finally {
            input.destroy();
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
            if (renderScript != null) {
                renderScript.destroy();
            }
        }
        return copy;
    }

    /**
     * Arguments are (offset, array), reversed from the writers. The lowest byte sits at offset;
     * masking with 255 undoes sign extension, and the top byte needs no mask because its extra
     * bits shift out. Example: bytes 01 02 03 04 give 0x04030201.
     */
    public static int readIntLittleEndian(int i, byte[] bArr) {
        int i2 = i + 1;
        return (((((bArr[i] & 255) | 0) | ((bArr[i2] & 255) << 8)) | ((bArr[i2 + 1] & 255) << 16)) | (bArr[i2 + 2] << 24));
    }

    /**
     * Arguments are (array, value, offset); the low byte lands at offset and the high byte at
     * offset + 3.
     */
    public static void writeIntLittleEndian(byte[] bArr, int i, int i2) {
        bArr[i2] = (byte) i;
        i2++;
        bArr[i2] = (byte) (i >>> 8);
        i2++;
        bArr[i2] = (byte) (i >>> 16);
        bArr[i2 + 1] = (byte) (i >>> 24);
    }

    /**
     * Highest byte first: bytes 01 02 03 04 give 0x01020304. Needs four bytes from offset.
     */
    public static int readIntBigEndian(int i, byte[] bArr) {
        int i2 = i + 1;
        return ((((0 | ((bArr[i] & 255) << 24)) | ((bArr[i2] & 255) << 16)) | ((bArr[i2 + 1] & 255) << 8)) | (bArr[i2 + 2] & 255));
    }

    public static void writeIntBigEndian(byte[] bArr, int i, int i2) {
        bArr[i2] = (byte) (i >>> 24);
        i2++;
        bArr[i2] = (byte) (i >>> 16);
        i2++;
        bArr[i2] = (byte) (i >>> 8);
        bArr[i2 + 1] = (byte) i;
    }

    public static long readLongLittleEndian(int i, byte[] bArr) {
        // The int at offset is the low half; masking with 4294967295 keeps a negative low half
        // from filling the upper 32 bits with ones.
        return (((long) readIntLittleEndian(i, bArr)) & 4294967295L) | ((((long) readIntLittleEndian(i + 4, bArr)) & 4294967295L) << 32);
    }

    public static void writeLongBigEndian(int i, long j, byte[] bArr) {
        // Arguments are (offset, value, array); the upper 32 bits go at offset and the lower 32 at
        // offset + 4, both big-endian.
        writeIntBigEndian(bArr, (int) (j >>> 32), i);
        writeIntBigEndian(bArr, (int) (-1 & j), i + 4);
    }

    public static final void deleteBug(Bug bug, Context context) {
        Intrinsics.g("bug", bug);
        Intrinsics.g("context", context);
        // Exceptions are reported as non-fatals with the bug id, not rethrown; a failure while
        // deleting attachments skips the state file step.
        try {
            deleteBugAttachments(bug);
            deleteBugStateFile(bug, context);
        } catch (Exception e) {
            CrashReporting.reportNonFatal(0, Intrinsics.l("couldn't delete Bug ", bug.id), e);
        }
    }

    public static final void deleteBugStateFile(Bug bug, Context context) {
        Intrinsics.g("<this>", bug);
        Intrinsics.g("context", context);
        // unit stays null unless the asynchronous delete starts, and so decides whether the
        // immediate fallback below runs.
        Unit unit = null;
        State state = bug.state;
        if (!(state == null || state.L == null)) {
            InstabugSDKLogger.v("IBG-BR", Intrinsics.l("attempting to delete state file for bug with id: ", bug.id));
            State state2 = bug.state;
            Intrinsics.d(state2);
            new DeleteUriOperation(state2.L).executeAsync(new IndexedCallback(10, bug));
            unit = Unit.a;
        }
        if (unit == null) {
            // With no state.L the bug's files are deleted right away and 1 is posted to
            // CacheEvents.
            InstabugSDKLogger.i("IBG-BR", "No state file found. deleting the bug");
            deleteBugFiles(bug);
            CacheEvents.INSTANCE.post(1);
        }
    }

    public static final void deleteBugAttachments(Bug bug) {
        // A null list does nothing; otherwise the list must be a CopyOnWriteArrayList or the cast
        // below throws. Attachments without a local path keep their database rows.
        List attachments = bug.getAttachments();
        if (attachments != null) {
            ArrayList attachmentsWithFiles = new ArrayList<>();
            for (Object attachment : (CopyOnWriteArrayList) attachments) {
                if (((Attachment) attachment).localPath != null) {
                    attachmentsWithFiles.add(attachment);
                }
            }
            for (Attachment attachment : (ArrayList<Attachment>) attachmentsWithFiles) {
                Intrinsics.f("it", attachment);
                deleteAttachment(attachment, bug.id);
            }
        }
    }

    public static final void deleteAttachment(Attachment attachment, String str) {
        Intrinsics.g("attachment", attachment);
        String str2 = attachment.localPath;
        // The file delete result only controls the log line; the database row is removed either
        // way, by id, or when id is -1 by name and bug id if both are non-null.
        if (str2 != null) {
            if (new File(str2).delete()) {
                InstabugSDKLogger.v("IBG-BR", "uploadingBugAttachmentRequest succeeded, attachment file deleted successfully");
            }
            Unit unit = Unit.a;
        }
        long j = attachment.id;
        if (j != -1) {
            AttachmentsDbHelper.deleteById(j);
        } else {
            String str3 = attachment.name;
            if (str3 != null && str != null) {
                AttachmentsDbHelper.deleteByName(str3, str);
            }
        }
    }

    public static final void deleteBugFiles(Bug bug) {
        String str = bug.id;
        // A null id skips both steps: deleting the file at FilePaths' path for the id and removing
        // the id's survey store entry.
        if (str != null) {
            String path = FilePaths.getBugFilePath(Instabug.getApplicationContext(), bug.id);
            if (path != null) {
                new File(path).delete();
            }
            SurveyUtils.getStore().delete(str);
        }
    }

    public static void drawLine(Canvas canvas, PointF pointF, PointF pointF2, Paint paint) {
        canvas.drawLine(pointF.x, pointF.y, pointF2.x, pointF2.y, paint);
    }

    public static synchronized void removeCrashStateFile(Uri uri) {
        // Shares the class lock with deleteCrashAttachments. Runs only with an application
        // context, on the calling thread; the boolean result is discarded, and any Exception or
        // OutOfMemoryError becomes a non-fatal report.
        if (Instabug.getApplicationContext() != null) {
            try {
                ((Boolean) new DeleteUriOperation(uri).executeSync(null)).booleanValue();
            } catch (Exception | OutOfMemoryError e) {
                CrashReporting.reportNonFatal(0, "crash state file couldn't be removed", e);
            }
        }
    }

    public static synchronized void deleteCrashAttachments(Crash crash) {
        for (Attachment attachment : (List<Attachment>) crash.getAttachments()) {
            // Only attachments with both a local path and a name are touched; the file delete
            // result is ignored, and with id -1 and a null crash id the row stays and a warning is
            // logged.
            if (!(attachment.localPath == null || attachment.name == null)) {
                new File(attachment.localPath).delete();
                long j = attachment.id;
                if (j != -1) {
                    AttachmentsDbHelper.deleteById(j);
                } else {
                    String str = crash.id;
                    if (str != null) {
                        AttachmentsDbHelper.deleteByName(attachment.name, str);
                    } else {
                        InstabugSDKLogger.w("CrashCleanupUtils", "Couldn't delete attachments: crash.getId() is null");
                    }
                }
            }
        }
    }

    public static void downloadAnnouncementAssets(Announcement announcement) {
        StringBuilder stringBuilder = new StringBuilder("downloading announcement assets for: ");
        stringBuilder.append(announcement.title);
        InstabugSDKLogger.d("IBG-Surveys", stringBuilder.toString());
        ArrayList arrayList = null;
        ArrayList<Announcement2> arrayList2 = announcement.pages;
        if (arrayList2 != null) {
            // Only the first page is read; an empty pages list makes get(0) throw
            // IndexOutOfBoundsException.
            Announcement2 announcement2 = (Announcement2) arrayList2.get(0);
            if (announcement2.items != null) {
                arrayList = new ArrayList(announcement2.items.size());
                for (int i = 0; i < announcement2.items.size(); i++) {
                    AnnouncementItem announcementItem = (AnnouncementItem) announcement2.items.get(i);
                    String str = announcementItem.assetUrl;
                    // Items with a null or empty assetUrl are skipped; the others become an
                    // AssetDownloadTask tied to the page id.
                    if (!(str == null || str.equals(""))) {
                        AssetDownloadTask task = new AssetDownloadTask(announcement2.id, announcementItem);
                        arrayList.add(new DeferredSource(task));
                    }
                }
            }
        }
        // Null pages or items leave the list null and nothing is scheduled; an empty list is still
        // run on SurveyUtils.executor.
        if (arrayList != null) {
            new SheetState(arrayList).runOn(SurveyUtils.executor).subscribe(new AssetsDownloadObserver(announcement));
        }
    }

    public static final HashMap readSessionsFromCursor(IBGCursor cursorWrapper) {
        HashMap hashMap;
        try {
            hashMap = new HashMap();
            // One SessionExperiments per row, keyed by session_serial; an empty cursor gives an
            // empty map, and a repeated serial keeps the later row.
            while (cursorWrapper.moveToNext()) {
                long longColumn = DiagnosticsHelper.getLongColumn(cursorWrapper, "session_serial");
                String nonNullStringColumn = DiagnosticsHelper.getNonNullStringColumn(cursorWrapper, "experiment_array");
                CommaListConverter commaListConverter = CommaListConverter.INSTANCE;
                commaListConverter.getClass();
                List splitList = CommaListConverter.splitList(nonNullStringColumn);
                int i = cursorWrapper.getInt(cursorWrapper.getColumnIndexOrThrow("experiments_dropped_count"));
                SessionExperiments sessionExperiments = new SessionExperiments(longColumn, splitList, i);
                hashMap.put(Long.valueOf(longColumn), sessionExperiments);
            }
        } catch (Throwable th) {
            // The cursor is closed on both paths: here with the failure passed in before
            // rethrowing, and after the loop with null.
            try {
                throw th;
            } finally {
                CloseableUtils.closeFinally(cursorWrapper, th);
            }
        }
        CloseableUtils.closeFinally(cursorWrapper, null);
        return hashMap;
    }

    public static final int booleanToInt(Boolean bool) {
        // TRUE gives 1, FALSE gives 0 and null gives -1.
        if (Intrinsics.b(bool, Boolean.TRUE)) {
            return 1;
        }
        if (Intrinsics.b(bool, Boolean.FALSE)) {
            return 0;
        }
        if (bool == null) {
            return -1;
        }
        throw new NoWhenBranchMatchedException();
    }

    public static final IBGContentValues sessionToValues(SessionExperiments sessionExperiments) {
        IBGContentValues rowBuilder = new IBGContentValues();
        long j = sessionExperiments.sessionSerial;
        rowBuilder.put("session_serial", Long.valueOf(j), true);
        CommaListConverter commaListConverter = CommaListConverter.INSTANCE;
        commaListConverter.getClass();
        List list = sessionExperiments.experiments;
        Intrinsics.g("type1", list);
        // Writes the columns readSessionsFromCursor reads; each experiment passes through
        // EscapeSpecialCharactersFunction before the comma join.
        rowBuilder.put("experiment_array", ContentCardInteractor.joinToString(list, ",", null, null, new EscapeSpecialCharactersFunction(commaListConverter), 30), false);
        rowBuilder.put("experiments_dropped_count", sessionExperiments.droppedCount, false);
        return rowBuilder;
    }
}
