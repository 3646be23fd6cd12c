/*
 * Decides whether the newest pending "-osd" detection for a given file counts as a valid
 * termination, and renames or unmarks it to match. It needs the bound TerminationMigrator's
 * timestamp and does nothing when that is null. The detection's time, read from its file name,
 * must fall before the timestamp and no more than the configured threshold earlier, and the
 * session must count as foreground. A valid detection gets the "-vld" suffix and an invalid one
 * loses its "-osd" marker. Errors are passed to ErrorLogger and dropped, and the function always
 * returns Unit.
 */
package app.termination;

import java.io.File;

import kotlin.Pair;
import kotlin.Unit;
import app.anr.MultiHolder;
import config.ThresholdConfig;
import detection.DetectionFiles;
import detection.DetectionFilter;
import errors.ErrorLogger;
import files.FileUtils;
import markers.FileMarkers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;
import addresselement.Utils;

public final class OldDetectionValidationFunction extends AdaptedFunctionReference implements Function1 {
    public OldDetectionValidationFunction(Object obj) {
        // Binds validateOldDetection on the TerminationMigrator receiver, although invoke hands
        // back Unit rather than a Result.
        super(1, obj, TerminationMigrator.class, "validateOldDetection", "validateOldDetection-CmtIpJM(Ljava/io/File;)Lkotlin/Result;", 8);
    }

    @Override // p20.Function1
    public final Object invoke(Object p0) {
        File file = (File) p0;
        Intrinsics.g("p0", file);
        TerminationMigrator terminationMigrator = (TerminationMigrator) this.receiver;
        Number number = terminationMigrator.timestamp;
        if (number != null) {
            long longValue = number.longValue();
            try {
                File directory = DetectionFiles.markers.getDetectionsDirectory(file);
                if (!directory.exists()) {
                    directory = null;
                }
                File[] listFiles;
                File last;
                // listFiles returns null when the directory cannot be read, and that case is
                // treated like a missing directory: nothing is changed.
                if (directory != null && (listFiles = directory.listFiles(new DetectionFilter())) != null) {
                    last = c20.m_2.b0(listFiles);
                } else {
                    last = null;
                }
                if (last != null) {
                    String name = last.getName();
                    Intrinsics.f("name", name);
                    Boolean foreground = Boolean.valueOf(z20.u_2.G(name, "-fg", false));
                    if (!foreground.booleanValue()) {
                        foreground = null;
                    }
                    Pair pair;
                    // A name matched for "-fg" counts as a foreground detection, and every other
                    // name is handled as "-bg".
                    if (foreground != null) {
                        foreground.booleanValue();
                        pair = new Pair(Boolean.TRUE, "-fg");
                    } else {
                        pair = null;
                    }
                    if (pair == null) {
                        pair = new Pair(Boolean.FALSE, "-bg");
                    }
                    boolean detectedOnForeground = (Boolean) pair.first;
                    String stateSuffix = (String) pair.second;
                    String name2 = last.getName();
                    Intrinsics.f("name", name2);
                    // The time is taken from the name with the state suffix plus "-osd", such as
                    // "-fg-osd", so the same suffix is used again when renaming or unmarking.
                    long detectionTime = Long.parseLong(z20.u_2.X(name2, stateSuffix + "-osd"));
                    boolean onForeground;
                    // A foreground session file overrides the detection's own flag, so even a
                    // "-bg" detection can pass the foreground check.
                    if (!TerminationMigrator.isForegroundFile(file)) {
                        Utils.logInfo("Trm Migrator-> detection on foreground " + detectedOnForeground);
                        onForeground = detectedOnForeground;
                    } else {
                        onForeground = true;
                    }
                    MultiHolder multiHolder = terminationMigrator.holder;
                    // Example: timestamp 10000 and detection time 9000 give elapsed 1000, which is
                    // valid when the threshold is at least 1000; an elapsed of 0 or less is never
                    // valid.
                    long elapsed = longValue - detectionTime;
                    // A detection counts only if it lies after the timestamp and within the configured threshold
                    boolean withinThreshold;
                    if (elapsed > 0L) {
                        withinThreshold = elapsed <= ((ThresholdConfig) multiHolder.config).getThreshold();
                    } else {
                        withinThreshold = false;
                    }
                    Boolean valid = withinThreshold;
                    if (!valid.booleanValue() || !onForeground) {
                        valid = null;
                    }
                    Unit marked;
                    if (valid == null) {
                        marked = null;
                    } else {
                        valid.booleanValue();
                        Intrinsics.g("stateSuffix", stateSuffix);
                        String name3 = last.getName();
                        Intrinsics.f("name", name3);
                        // Renaming replaces the suffix-plus-"-osd" ending with "-vld", which is
                        // the suffix the migrate step looks for.
                        FileUtils.renameFile(last, z20.u_2.X(name3, stateSuffix + "-osd") + "-vld");
                        Utils.logInfo("Trm Migrator-> Marked " + last.getAbsolutePath() + " as valid");
                        marked = Unit.INSTANCE;
                    }
                    if (marked == null) {
                        Utils.logInfo("Trm Migrator-> Detection " + last.getAbsolutePath() + " is not valid");
                        // Invalid detections lose their marker, so they are not checked again.
                        FileMarkers.removeMarker(last, stateSuffix + "-osd");
                    }
                }
            } catch (Throwable throwable) {
                // The failure value is discarded, so a broken file leaves the detection unchanged
                // and processing goes on.
                ErrorLogger.createFailure(throwable);
            }
        }
        return Unit.INSTANCE;
    }
}
