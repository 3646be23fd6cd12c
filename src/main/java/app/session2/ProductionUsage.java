/*
 * Carries a session's store URL and five per-feature flags and copies them into a map under short
 * keys. The PRODUCTION_USAGE_DETECTION feature check decides whether the URL and four of the flags
 * are written; the crashes flag is written regardless.
 */
package app.session2;

import app.instabug.core.SdkHelper;
import builders.BooleanValueAppender;
import java.util.HashMap;
import runtime.Intrinsics;

public final class ProductionUsage {
    public final boolean apm;
    public final boolean bugs;
    public final boolean crashes;
    public final boolean featureRequest;
    public final String storeUrl;
    public final boolean surveys;

    /**
     * Parameters run store URL, bugs, surveys, featureRequest, apm, crashes, and equals and
     * toString follow the same order.
     */
    public ProductionUsage(String str, boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
        this.storeUrl = str;
        this.bugs = z;
        this.surveys = z2;
        this.featureRequest = z3;
        this.apm = z4;
        this.crashes = z5;
    }

    /**
     * Values are put into the caller's map and replace any existing entries under the same keys;
     * with the feature off, the map gains only puc.
     */
    public final void fillMap(HashMap hashMap) {
        if (SdkHelper.isFeatureAvailable("PRODUCTION_USAGE_DETECTION")) {
            hashMap.put("su", this.storeUrl);
            hashMap.put("pub", Boolean.valueOf(this.bugs));
            hashMap.put("pufr", Boolean.valueOf(this.featureRequest));
            hashMap.put("pus", Boolean.valueOf(this.surveys));
            hashMap.put("pua", Boolean.valueOf(this.apm));
        }
        hashMap.put("puc", Boolean.valueOf(this.crashes));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductionUsage)) {
            return false;
        }
        ProductionUsage productionUsage = (ProductionUsage) obj;
        return Intrinsics.areEqual(this.storeUrl, productionUsage.storeUrl) && this.bugs == productionUsage.bugs && this.surveys == productionUsage.surveys && this.featureRequest == productionUsage.featureRequest && this.apm == productionUsage.apm && this.crashes == productionUsage.crashes;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier chain over the six fields in constructor order, with true counting
        // as 1 and false as 0. With every flag false, the result is storeUrl.hashCode() times 31
        // to the fifth power, and a null storeUrl throws.
        int hashCode = this.storeUrl.hashCode() * 31;
        int i2 = (hashCode + (this.bugs ? 1 : 0)) * 31;
        int i4 = (i2 + (this.surveys ? 1 : 0)) * 31;
        int i6 = (i4 + (this.featureRequest ? 1 : 0)) * 31;
        int i8 = (i6 + (this.apm ? 1 : 0)) * 31;
        return i8 + (this.crashes ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SessionProductionUsage(storeURL=");
        sb.append(this.storeUrl);
        sb.append(", bugs=");
        sb.append(this.bugs);
        sb.append(", surveys=");
        sb.append(this.surveys);
        sb.append(", featureRequest=");
        sb.append(this.featureRequest);
        sb.append(", apm=");
        sb.append(this.apm);
        sb.append(", crashes=");
        return BooleanValueAppender.appendValueEnd(sb, this.crashes, ')');
    }
}
