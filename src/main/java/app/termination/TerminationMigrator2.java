/*
 * Migrates one session directory's stored PreAndroidRTerminationSnapshot into a Termination
 * record, acting as a one-argument function bound to a TerminationStorage. It deserializes the
 * snapshot file and takes its timestamp. It pairs that with the session's saved State and the
 * matching state file, builds the Termination and inserts it into the store. Last, it appends a
 * "-mig" suffix to the directory through the file ops. Anything thrown inside the main try yields
 * null instead of propagating.
 */
package app.termination;

import android.content.Context;

import addresselement.Utils;

import c20.n0_2;

import com.instabug.library.model.State;

import fileops.SessionFileOps;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import terminationfactory.TerminationFactory;

import terminationfiles.TerminationFiles;

import terminations.Termination;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

public final class TerminationMigrator2 extends FunctionReferenceImpl implements Function1 {
    public TerminationMigrator2(Object obj) {
        super(1, obj, TerminationStorage.class, "migrate", "migrate(Ljava/io/File;)Lcom/instabug/terminations/model/Termination;", 0);
    }

    @Override // p20.Function1
    public final Object invoke(Object input) {
        Termination termination;
        Object result;
        File file = (File) input;
        Intrinsics.g("p0", file);
        TerminationStorage terminationStorage = (TerminationStorage) this.receiver;
        // This runs before the try, so a null receiver throws to the caller rather than becoming a
        // null result.
        terminationStorage.getClass();
        SessionFileOps fileOps = TerminationFiles.fileOps;
        try {
            File snapshotFile = fileOps.getSnapshotFile(file);
            PreAndroidRTerminationSnapshot preAndroidRTerminationSnapshot;
            if (snapshotFile != null) {
                Object readResult;
                try {
                    ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(snapshotFile));
                    try {
                        Object readObject = objectInputStream.readObject();
                        // An object of any other class is handled like a missing snapshot file.
                        readResult = readObject instanceof PreAndroidRTerminationSnapshot ? readObject : null;
                    } catch (Throwable error) {
                        n0_2.n(objectInputStream, error);
                        throw error;
                    }
                    n0_2.n(objectInputStream, null);
                } catch (Throwable error) {
                    readResult = hj.b_2.m(error);
                }
                // Any b20.k_2.a_2 value becomes null. With no snapshot, the method returns before
                // storing anything or appending the suffix.
                preAndroidRTerminationSnapshot = (PreAndroidRTerminationSnapshot) (readResult instanceof b20.k_2.a_2 ? null : readResult);
            } else {
                preAndroidRTerminationSnapshot = null;
            }
            if (preAndroidRTerminationSnapshot == null) {
                return null;
            }
            long timestamp = preAndroidRTerminationSnapshot.timestamp;
            State state = TerminationStorage.readState(file);
            // The state file is looked up only when a State was read; otherwise the factory gets
            // null for both.
            File stateFile = state == null ? null : Utils.findFileByState(terminationStorage.stateFiles, state);
            Context context = terminationStorage.context;
            String name = file.getName();
            Intrinsics.f("sessionDirectory.name", name);
            termination = TerminationFactory.create(context, timestamp, name, state, stateFile);
            result = termination;
            Context context2 = terminationStorage.context;
            // With no context, the record is built and returned but not inserted, and the suffix
            // is still appended.
            if (context2 != null) {
                terminationStorage.terminationStore.insert(context2, termination);
            }
            fileOps.appendSuffix(file, "-mig");
        } catch (Throwable error) {
            result = hj.b_2.m(error);
        }
        return (Termination) (result instanceof b20.k_2.a_2 ? null : result);
    }
}
