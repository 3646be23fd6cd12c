/*
 * Holds a snapshot of per-app measurement settings and identifiers as final public fields, and
 * writes them into a Parcel as a stream of tagged fields. The first constructor builds a snapshot
 * locally. It requires appId to pass Checks.checkNotEmpty, turns an empty gmpAppId into null, and
 * fixes deprecatedTimestamp to 0 and installerPackage to null. The second constructor stores every
 * argument unchanged, including the two values the first one fixes. writeToParcel brackets all
 * fields in one object block, and CREATOR is the factory that Android's Parcelable machinery uses
 * to read instances back.
 */
package analytics.tasks;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import common.Checks;
import safeparcel.BaseParcelable;
import writer.ErrorLogger;

public final class AppMetadata extends BaseParcelable {
    /**
     * Android finds the reader of a Parcelable through a static field with exactly this name, so
     * the tags written in writeToParcel are what that creator has to read back.
     */
    public static final Parcelable.Creator<AppMetadata> CREATOR = new AppMetadataCreator();
    public final boolean analyticsEnabled;
    public final String appId;
    public final String appInstanceId;
    public final String appVersion;
    public final String betaVersion;
    public final boolean consentEnabled;
    /**
     * Boxed so that the value can be unknown; when it is null, writeToParcel leaves field 21 out
     * of the stream entirely instead of writing false.
     */
    public final Boolean limitAdTracking;
    public final String locale;
    public final String osName;
    public final boolean crashEnabled;
    public final boolean measurementEnabled;
    public final String deviceModel;
    public final boolean debugEnabled;
    public final String firebaseInstanceId;
    public final long minTimestamp;
    public final long maxTimestamp;
    public final String gmpAppId;
    public final long installTimestamp;
    /**
     * The first constructor always stores 0 here, so only instances built with the second
     * constructor can carry another value; it is still written under tag 13.
     */
    @Deprecated
    public final long deprecatedTimestamp;
    public final long sessionTimestamp;
    public final long dataCollectionDelay;
    public final int sessionCount;
    public final List experiments;
    public final String installerPackage;
    public final String versionName;
    public final long retentionTime;

    /**
     * Builds a snapshot from locally known values; the argument order is not the field or tag
     * order, so callers must match parameters by position with care.
     */
    public AppMetadata(String appId, String gmpAppId, String appInstanceId, long installTimestamp, String firebaseInstanceId, long minTimestamp, long maxTimestamp, String appVersion, boolean analyticsEnabled, boolean measurementEnabled, String locale, long sessionTimestamp, int sessionCount, boolean consentEnabled, boolean crashEnabled, String betaVersion, Boolean limitAdTracking, long dataCollectionDelay, List experiments, String versionName, String deviceModel, String osName, boolean debugEnabled, long retentionTime) {
        Checks.checkNotEmpty(appId);
        this.appId = appId;
        // TextUtils.isEmpty is true for null and for a zero-length string, so passing "" stores
        // null and both cases are written identically.
        if (TextUtils.isEmpty(gmpAppId)) {
            gmpAppId = null;
        }
        this.gmpAppId = gmpAppId;
        this.appInstanceId = appInstanceId;
        this.installTimestamp = installTimestamp;
        this.firebaseInstanceId = firebaseInstanceId;
        this.minTimestamp = minTimestamp;
        this.maxTimestamp = maxTimestamp;
        this.appVersion = appVersion;
        this.analyticsEnabled = analyticsEnabled;
        this.measurementEnabled = measurementEnabled;
        this.locale = locale;
        // This constructor takes no argument for these values, so every locally built snapshot
        // writes 0 under tag 13 and null under tag 24.
        this.deprecatedTimestamp = 0L;
        this.sessionTimestamp = sessionTimestamp;
        this.sessionCount = sessionCount;
        this.consentEnabled = consentEnabled;
        this.crashEnabled = crashEnabled;
        this.betaVersion = betaVersion;
        this.limitAdTracking = limitAdTracking;
        this.dataCollectionDelay = dataCollectionDelay;
        this.experiments = experiments;
        this.installerPackage = null;
        this.versionName = versionName;
        this.deviceModel = deviceModel;
        this.osName = osName;
        this.debugEnabled = debugEnabled;
        this.retentionTime = retentionTime;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ErrorLogger.beginObject(parcel, 20293);
        ErrorLogger.writeString(parcel, 2, this.appId);
        ErrorLogger.writeString(parcel, 3, this.gmpAppId);
        ErrorLogger.writeString(parcel, 4, this.appInstanceId);
        ErrorLogger.writeString(parcel, 5, this.firebaseInstanceId);
        ErrorLogger.writeLong(parcel, 6, this.minTimestamp);
        ErrorLogger.writeLong(parcel, 7, this.maxTimestamp);
        ErrorLogger.writeString(parcel, 8, this.appVersion);
        ErrorLogger.writeBoolean(parcel, 9, this.analyticsEnabled);
        ErrorLogger.writeBoolean(parcel, 10, this.measurementEnabled);
        ErrorLogger.writeLong(parcel, 11, this.installTimestamp);
        ErrorLogger.writeString(parcel, 12, this.locale);
        ErrorLogger.writeLong(parcel, 13, this.deprecatedTimestamp);
        ErrorLogger.writeLong(parcel, 14, this.sessionTimestamp);
        ErrorLogger.writeInt(parcel, 15, this.sessionCount);
        ErrorLogger.writeBoolean(parcel, 16, this.consentEnabled);
        ErrorLogger.writeBoolean(parcel, 18, this.crashEnabled);
        ErrorLogger.writeString(parcel, 19, this.betaVersion);
        Boolean limitAdTracking = this.limitAdTracking;
        if (limitAdTracking != null) {
            // header of field 21 with a four-byte payload, written only when the value is set
            parcel.writeInt(262165);
            // The boolean travels as a four-byte int, 1 for true and 0 for false, matching the
            // payload size declared in the header.
            parcel.writeInt(limitAdTracking ? 1 : 0);
        }

        ErrorLogger.writeLong(parcel, 22, this.dataCollectionDelay);
        // The experiments list is written as is under tag 23; the second constructor accepts it as
        // an ArrayList.
        ErrorLogger.writeList(parcel, 23, this.experiments);
        ErrorLogger.writeString(parcel, 24, this.installerPackage);
        ErrorLogger.writeString(parcel, 25, this.versionName);
        ErrorLogger.writeString(parcel, 26, this.deviceModel);
        ErrorLogger.writeString(parcel, 27, this.osName);
        ErrorLogger.writeBoolean(parcel, 28, this.debugEnabled);
        ErrorLogger.writeLong(parcel, 29, this.retentionTime);
        ErrorLogger.finishObject(parcel, start);
    }

    /**
     * Stores every value exactly as given, with no appId check and no normalization of an empty
     * gmpAppId, unlike the first constructor.
     */
    public AppMetadata(String appId, String gmpAppId, String appInstanceId, String firebaseInstanceId, long minTimestamp, long maxTimestamp, String appVersion, boolean analyticsEnabled, boolean measurementEnabled, long installTimestamp, String locale, long deprecatedTimestamp, long sessionTimestamp, int sessionCount, boolean consentEnabled, boolean crashEnabled, String betaVersion, Boolean limitAdTracking, long dataCollectionDelay, ArrayList experiments, String installerPackage, String versionName, String deviceModel, String osName, boolean debugEnabled, long retentionTime) {
        this.appId = appId;
        this.gmpAppId = gmpAppId;
        this.appInstanceId = appInstanceId;
        this.installTimestamp = installTimestamp;
        this.firebaseInstanceId = firebaseInstanceId;
        this.minTimestamp = minTimestamp;
        this.maxTimestamp = maxTimestamp;
        this.appVersion = appVersion;
        this.analyticsEnabled = analyticsEnabled;
        this.measurementEnabled = measurementEnabled;
        this.locale = locale;
        this.deprecatedTimestamp = deprecatedTimestamp;
        this.sessionTimestamp = sessionTimestamp;
        this.sessionCount = sessionCount;
        this.consentEnabled = consentEnabled;
        this.crashEnabled = crashEnabled;
        this.betaVersion = betaVersion;
        this.limitAdTracking = limitAdTracking;
        this.dataCollectionDelay = dataCollectionDelay;
        this.experiments = experiments;
        this.installerPackage = installerPackage;
        this.versionName = versionName;
        this.deviceModel = deviceModel;
        this.osName = osName;
        this.debugEnabled = debugEnabled;
        this.retentionTime = retentionTime;
    }
}
