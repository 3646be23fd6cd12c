/*
 * Immutable value pairing an event name with a count; equality, hashing and the text form all use
 * both fields.
 */
package instabug.analytics;

import app.util.TargetingChecker;

public final class SdkEvent {
    public final String name;
    public final int count;


    public SdkEvent(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SdkEvent)) {
            return false;
        }
        SdkEvent sdkEvent = (SdkEvent) obj;
        // The names must match through the helper before the counts are compared.
        if (!q20.l_2.b(this.name, sdkEvent.name)) {
            return false;
        }
        return this.count == sdkEvent.count;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the name's hash plus the count. For name "a" (hash 97) and count 2,
        // this gives 3007 + 2 = 3009. A null name throws NullPointerException here.
        return Integer.hashCode(this.count) + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The builder gets "SDKEvent(key=", then the name and ", count=". The count and the
        // closing parenthesis are passed to appendAndBuild.
        StringBuilder sb = new StringBuilder("SDKEvent(key=");
        sb.append(this.name);
        sb.append(", count=");
        return TargetingChecker.appendAndBuild(sb, this.count, ')');
    }
}
