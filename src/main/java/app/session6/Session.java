/*
 * A session with an id, a sampled flag and a timer, written to and read from parcels. create
 * strips dashes from the id and decides sampling by comparing a random draw with a rate taken from
 * metadata, remote config, the device cache or a fallback. toProto turns one session into a proto,
 * and toProtos builds the array for a list.
 */
package app.session6;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.s0_2;
import com.google.protobuf.GeneratedMessageLite;

import java.util.List;

import perfconfig.PerfConfig;
import perfconfig.SamplingRateFlag;
import perfproto.SessionProto;
import perfutil.OptionalValue;
import perfutil.SessionTimer;

public final class Session implements Parcelable {
    public static final Parcelable.Creator<Session> CREATOR = new Creator();
    public boolean sampled = false;
    public final String sessionId;
    public final SessionTimer sessionInfo;

    public static final class Creator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new Session(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new Session[i];
        }
    }

    /**
     * Starts unsampled, with a new timer.
     */
    public Session(String str, s0_2 timeSource) {
        this.sessionId = str;
        this.sessionInfo = new SessionTimer();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    // Builds the protos, moving the first sampled session (after index 0) to the front.
    public static SessionProto[] toProtos(List<Session> list) {
        // An empty list gives null, not an empty array.
        if (list.isEmpty()) {
            return null;
        }
        int i = 0;
        SessionProto[] protos = new SessionProto[list.size()];
        SessionProto proto = list.get(0).toProto();
        // Example: for A, B (sampled), C (sampled) the result is [B, A, C]. B swaps with A, and C
        // stays in place because a sampled session is already at the front. If no session after A
        // is sampled, A goes to slot 0 after the loop.
        for (int i2 = 1; i2 < list.size(); i2++) {
            SessionProto proto2 = list.get(i2).toProto();
            if (i == 0 && list.get(i2).sampled) {
                protos[0] = proto2;
                protos[i2] = proto;
                i = 1;
            } else {
                protos[i2] = proto2;
            }
        }
        if (i == 0) {
            protos[0] = proto;
        }
        return protos;
    }

    public static Session create(String str) {
        // For example, "ab-cd" becomes "abcd".
        String id = str.replace("-", "");
        Session session = new Session(id, new s0_2(2));
        PerfConfig config = PerfConfig.getInstance();
        boolean isSampled = false;
        // When performance is disabled, no draw is made and the session stays unsampled.
        if (config.isPerformanceEnabled()) {
            double random = Math.random();
            SamplingRateFlag flag;
            // The flag singleton is created lazily under the class lock, so concurrent callers
            // share one instance.
            synchronized (SamplingRateFlag.class) {
                if (SamplingRateFlag.instance == null) {
                    SamplingRateFlag.instance = new SamplingRateFlag();
                }
                flag = SamplingRateFlag.instance;
            }
            OptionalValue<Double> metadataRate = config.getMetadataRate(flag);
            double samplingRate = 0.01d;
            // The metadata rate is a percentage and is divided by 100 before the range check, so 5
            // becomes 0.05; the remote and cached rates are used as they are.
            if (metadataRate.isAvailable() && PerfConfig.isSamplingRateValid(metadataRate.get().doubleValue() / 100.0d)) {
                samplingRate = metadataRate.get().doubleValue() / 100.0d;
            } else {
                OptionalValue<Double> remoteRate = config.remoteConfig.getDouble("fpr_vc_session_sampling_rate");
                if (remoteRate.isAvailable() && PerfConfig.isSamplingRateValid(remoteRate.get().doubleValue())) {
                    // A valid remote rate is also saved in the device cache under the session
                    // sampling rate key.
                    config.deviceCache.setValue("com.google.firebase.perf.SessionSamplingRate", remoteRate.get().doubleValue());
                    samplingRate = remoteRate.get().doubleValue();
                } else {
                    OptionalValue<Double> cachedRate = config.getCachedRate(flag);
                    if (cachedRate.isAvailable() && PerfConfig.isSamplingRateValid(cachedRate.get().doubleValue())) {
                        samplingRate = cachedRate.get().doubleValue();
                    } else if (config.remoteConfig.isLastFetchFailed()) {
                        samplingRate = Double.valueOf(0.01d).doubleValue() / 1000.0d;
                    }
                }
            }
            // Math.random returns a value in [0, 1), so a rate of 0.01 samples about one session
            // in a hundred.
            if (random < samplingRate) {
                isSampled = true;
            }
        }
        session.sampled = isSampled;
        return session;
    }

    public final SessionProto toProto() {
        GeneratedMessageLite.a_2 builder = SessionProto.newBuilder();
        builder.t();
        SessionProto.setSessionId((SessionProto) builder.c, this.sessionId);
        if (this.sampled) {
            builder.t();
            SessionProto.enableVerbosity((SessionProto) builder.c);
        }
        return (SessionProto) builder.r();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order must match the parcel constructor: id, then the sampled byte, then the
        // timer.
        parcel.writeString(this.sessionId);
        parcel.writeByte(this.sampled ? (byte) 1 : (byte) 0);
        parcel.writeParcelable(this.sessionInfo, 0);
    }

    public Session(Parcel parcel) {
        this.sessionId = parcel.readString();
        this.sampled = parcel.readByte() != 0;
        this.sessionInfo = (SessionTimer) parcel.readParcelable(SessionTimer.class.getClassLoader());
    }
}
