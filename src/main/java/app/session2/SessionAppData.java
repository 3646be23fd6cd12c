/*
 * Value type for the app token, OS, device, app version and SDK version attached to a session,
 * compared field by field in equals. Only device is checked for null at construction; the other
 * four strings may be null.
 */
package app.session2;

import com.google.android.gms.internal.measurement.z4_2;
import runtime.Intrinsics;

public final class SessionAppData {
    public final String appToken;
    public final String appVersion;
    public final String device;
    public final String os;
    public final String sdkVersion;

    public SessionAppData(String str, String str2, String str3, String str4, String str5) {
        Intrinsics.checkNotNullParameter(str3, "device");
        this.appToken = str;
        this.os = str2;
        this.device = str3;
        this.appVersion = str4;
        this.sdkVersion = str5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionAppData)) {
            return false;
        }
        SessionAppData sessionAppData = (SessionAppData) obj;
        return Intrinsics.areEqual(this.appToken, sessionAppData.appToken) && Intrinsics.areEqual(this.os, sessionAppData.os) && Intrinsics.areEqual(this.device, sessionAppData.device) && Intrinsics.areEqual(this.appVersion, sessionAppData.appVersion) && Intrinsics.areEqual(this.sdkVersion, sessionAppData.sdkVersion);
    }

    @Override
    public final int hashCode() {
        // A null appToken, appVersion or sdkVersion contributes 0 instead of throwing. Each step
        // multiplies the running total by 31 before adding the next field, from appToken through
        // to sdkVersion.
        String str = this.appToken;
        int combine = z4_2.b(this.device, z4_2.b(this.os, (str == null ? 0 : str.hashCode()) * 31, 31), 31);
        String str2 = this.appVersion;
        int hashCode = (combine + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.sdkVersion;
        return hashCode + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Null fields print as the text null.
        return "SessionAppData(appToken=" + this.appToken + ", os=" + this.os + ", device=" + this.device + ", appVersion=" + this.appVersion + ", sdkVersion=" + this.sdkVersion + ")";
    }
}
