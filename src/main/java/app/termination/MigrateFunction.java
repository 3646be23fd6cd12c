/*
 * Turns one directory that carries a validated detection into a stored Termination record, for use
 * as a one-argument function bound to a TerminationMigrator. invoke looks up the validated
 * detection file through the shared DetectionFiles markers and reads a long from its name. It
 * finds the matching pending state file, builds the Termination, stores it, then moves the markers
 * from "-vld" on the detection to "-mig" on the directory. Any throwable from these steps yields
 * null instead of a record.
 */
package app.termination;

import android.content.Context;

import com.instabug.library.model.State;

import java.io.File;

import kotlin.Result;
import detection.DetectionFiles;
import errors.ErrorLogger;
import markers.FileMarkers;
import model.Termination;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import tasks.TerminationTasks;
import addresselement.Utils;

public final class MigrateFunction extends FunctionReferenceImpl implements Function1 {
    public MigrateFunction(Object obj) {
        // Binds the reference to TerminationMigrator.migrate with arity 1, and the obj passed in
        // becomes the receiver read in invoke.
        super(1, obj, TerminationMigrator.class, "migrate", "migrate(Ljava/io/File;)Lcom/instabug/terminations/model/Termination;", 0);
    }

    @Override // p20.Function1
    public final Object invoke(Object p0) {
        File file = (File) p0;
        Intrinsics.g("p0", file);
        TerminationMigrator terminationMigrator = (TerminationMigrator) this.receiver;
        // Runs before the try block, so a null receiver fails here rather than being turned into a
        // null result.
        terminationMigrator.getClass();
        Object result;
        try {
            FileMarkers markers = DetectionFiles.markers;
            File validatedDetectionFile = markers.findValidatedDetection(file);
            // With no validated detection, the "-bl" marker is dropped if one exists and nothing
            // is migrated.
            if (validatedDetectionFile == null) {
                File markerFile = markers.findMarkerFile(file);
                if (markerFile != null) {
                    FileMarkers.removeMarker(markerFile, "-bl");
                }
                return null;
            }
            String name = validatedDetectionFile.getName();
            Intrinsics.f("validatedDetectionFile.name", name);
            // A name that does not yield a number throws NumberFormatException, which the catch
            // below turns into a null result.
            long parseLong = Long.parseLong(z20.u_2.X(name, "-vld"));
            State state = TerminationMigrator.getState(file);
            // The pending state file is searched only when the directory has a State.
            File stateFile = state != null ? Utils.findFileByState(terminationMigrator.pendingState, state) : null;
            Utils.logInfo("Trm Migrator-> Migrating " + validatedDetectionFile.getAbsolutePath());
            Context context = terminationMigrator.context;
            String name2 = file.getName();
            Intrinsics.f("sessionDir.name", name2);
            Termination termination = TerminationTasks.create(context, parseLong, name2, state, stateFile);
            result = termination;
            Context storeContext = terminationMigrator.context;
            // Storing happens before the markers change, so a failing store leaves "-vld" in place
            // and adds no "-mig".
            if (storeContext != null) {
                terminationMigrator.storage.store(storeContext, termination);
            }
            FileMarkers.removeMarker(validatedDetectionFile, "-vld");
            markers.addMarker(file, "-mig");
        } catch (Throwable throwable) {
            result = ErrorLogger.createFailure(throwable);
        }
        // A failure result becomes null, so callers only ever receive a Termination or null.
        return (Termination) (result instanceof Result.Failure ? null : result);
    }
}
