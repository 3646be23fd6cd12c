/*
 * Immutable holder for one session's user details (an id, name, email, custom attributes, a page
 * flag and events), with equality, hashing and a string form that all cover the same six fields,
 * so equal objects hash alike.
 */
package app.session2;

import runtime.Intrinsics;

public final class SessionUserData {
    public final String uuid;
    public final String userName;
    public final String userEmail;
    public final String customAttributes;
    public final boolean usersPageEnabled;
    public final String userEvents;

    public SessionUserData(String currentSessionId, String userName, String userEmail, String customAttributes, boolean usersPageEnabled, String userEvents) {
        this.uuid = currentSessionId;
        this.userName = userName;
        this.userEmail = userEmail;
        this.customAttributes = customAttributes;
        this.usersPageEnabled = usersPageEnabled;
        this.userEvents = userEvents;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionUserData)) {
            return false;
        }
        SessionUserData sessionUserData = (SessionUserData) obj;
        // Objects are equal only when all six fields match; the boolean is compared directly and
        // the five strings through Intrinsics.areEqual.
        return Intrinsics.areEqual(this.uuid, sessionUserData.uuid) && Intrinsics.areEqual(this.userName, sessionUserData.userName) && Intrinsics.areEqual(this.userEmail, sessionUserData.userEmail) && Intrinsics.areEqual(this.customAttributes, sessionUserData.customAttributes) && this.usersPageEnabled == sessionUserData.usersPageEnabled && Intrinsics.areEqual(this.userEvents, sessionUserData.userEvents);
    }

    @Override
    public final int hashCode() {
        // uuid is dereferenced without a null check, so hashing an instance whose uuid is null
        // throws NullPointerException, while the other strings add 0 when null.
        int hashCode = this.uuid.hashCode() * 31;
        String name = this.userName;
        int hashCode2 = (hashCode + (name == null ? 0 : name.hashCode())) * 31;
        String email = this.userEmail;
        int hashCode3 = (hashCode2 + (email == null ? 0 : email.hashCode())) * 31;
        String attributes = this.customAttributes;
        int hashCode4 = (hashCode3 + (attributes == null ? 0 : attributes.hashCode())) * 31;
        boolean pageEnabled = this.usersPageEnabled;
        // The flag adds 1 when true and 0 when false; the following if leaves either value
        // unchanged.
        int i = pageEnabled ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        // Each field is added and the running total is multiplied by 31, the usual polynomial
        // hash; int overflow simply wraps around.
        int i2 = (hashCode4 + i) * 31;
        String events = this.userEvents;
        return i2 + (events != null ? events.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SessionUserData(uuid=" + this.uuid + ", userName=" + this.userName + ", userEmail=" + this.userEmail + ", customAttributes=" + this.customAttributes + ", usersPageEnabled=" + this.usersPageEnabled + ", userEvents=" + this.userEvents + ")";
    }
}
