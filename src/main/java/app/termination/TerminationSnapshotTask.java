/*
 * A periodic task with tag TerminationSnapshot, an interval value of 2 and id 2, which keeps a
 * snapshot file on disk. Each prepare call renames the current snapshot with a "-old" suffix and
 * reads the object from the helper's old-snapshot file as the previous snapshot. It then hands the
 * context and that object to the subclass's createSnapshot and serializes the result as the new
 * snapshot. Finally it deletes the old-snapshot file. SnapshotConfig supplies the executor
 * factory, the directory and the context.
 */
package app.termination;

import android.content.Context;

import app.executor.PeriodicTaskScheduler;
import app.util.AppUtils;
import files.SnapshotFileHelper;
import kotlin.Result;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import logging.ErrorLogger;
import snapshot.SnapshotPaths;
import taskconfig.SnapshotConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;

public abstract class TerminationSnapshotTask extends PeriodicTaskScheduler {
    public final SnapshotConfig config;

    public TerminationSnapshotTask(SnapshotConfig config) {
        super((Function1) config.executorFactory);
        // The executor factory goes to the superclass before config is set, so the superclass
        // constructor must not call back into config.
        this.config = config;
    }

    @Override // app.executor.PeriodicTaskScheduler
    public final void prepare() {
        // An interrupted thread skips the whole rotation and leaves the files untouched.
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        loadSnapshot(new SnapshotReaderRef(this));
    }

    public abstract TerminationData createSnapshot(Context context, Object previous);

    @Override // app.executor.PeriodicTaskScheduler
    public final String getTag() {
        return "TerminationSnapshot";
    }

    @Override // app.executor.PeriodicTaskScheduler
    public final long getIntervalSeconds() {
        return 2L;
    }

    @Override // app.executor.PeriodicTaskScheduler
    public final int getId() {
        return 2;
    }

    public final void loadSnapshot(Function2 f) {
        SnapshotConfig config = this.config;
        // A null directory skips everything, including the cleanup at the end.
        File file = (File) ((Function0) config.directoryProvider).invoke();
        if (file != null) {
            SnapshotFileHelper fileHelper = SnapshotPaths.fileHelper;
            File currentFile = SnapshotFileHelper.getSnapshotFile(file);
            if (!currentFile.exists()) {
                currentFile = null;
            }
            if (currentFile != null) {
                // The current file is moved aside before reading, so a failed write never
                // overwrites it in place.
                AppUtils.renameFile(currentFile, Intrinsics.stringPlus(currentFile.getName(), "-old"));
            }
            Context context = (Context) ((Function0) config.contextProvider).invoke();
            // With no context, no new snapshot is written, yet the old-snapshot file is still
            // deleted below.
            if (context != null) {
                File existingDir = file.exists() ? file : null;
                // The directory is created if missing so the new snapshot file can be saved in it.
                if (existingDir == null) {
                    file.mkdirs();
                    Unit unit = Unit.INSTANCE;
                }
                File oldFile = fileHelper.getOldSnapshotFile(file);
                if (!oldFile.exists()) {
                    oldFile = null;
                }
                Object previous = null;
                if (oldFile != null) {
                    try {
                        ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(oldFile));
                        Object read;
                        try {
                            read = objectInputStream.readObject();
                        } catch (Throwable cause) {
                            // Any read failure closes the stream with the original cause attached
                            // and then rethrows it to the outer catch.
                            try {
                                throw cause;
                            } catch (Throwable rethrown) {
                                CloseableKt.closeFinally(objectInputStream, cause);
                                throw rethrown;
                            }
                        }
                        CloseableKt.closeFinally(objectInputStream, null);
                        previous = read;
                    } catch (Throwable e) {
                        // Any failure, including a corrupt or unreadable file, becomes a Failure
                        // result. The next check turns that into null.
                        previous = ErrorLogger.createFailure(e);
                    }
                    if (previous instanceof Result.Failure) {
                        previous = null;
                    }
                }
                // createSnapshot receives null when there was no old file or it could not be read.
                AppUtils.saveSerializable(SnapshotFileHelper.getSnapshotFile(file), (Serializable) f.invoke(context, previous));
            }
            // The old snapshot file is removed whether or not a new snapshot was written.
            File leftover = fileHelper.getOldSnapshotFile(file);
            File file2 = leftover.exists() ? leftover : null;
            if (file2 != null) {
                file2.delete();
            }
        }
    }
}
