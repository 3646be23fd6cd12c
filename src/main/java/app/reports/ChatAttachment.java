/*
 * Immutable attachment record with an id, title, path, type and thumbnail.
 */
package app.reports;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

public final class ChatAttachment {
    public final int id;
    public final String title;
    public final String path;
    public final String type;
    public final Bitmap thumbnail;

    public ChatAttachment(int id, String title, String path, String type, Bitmap thumbnail) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.type = type;
        this.thumbnail = thumbnail;
    }

    @Override // java.lang.Object
    @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
    public final boolean equals(Object obj) {
        if (obj instanceof ChatAttachment) {
            ChatAttachment chatAttachment = (ChatAttachment) obj;
            // Equality compares only id and path, so two attachments with different titles, types
            // or thumbnails still count as equal.
            if (this.id == chatAttachment.id && this.path.equals(chatAttachment.path)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 88;
    }
}
