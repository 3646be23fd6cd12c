/*
 * Holds a single creation timestamp as a media metadata entry that can be written to an Android
 * Parcel and read back. writeToParcel writes the one long, and the Parcel constructor reads it
 * back. Equality and hashing depend on that value alone.
 */
package app.media.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.Metadata;

public final class CreationTime implements Metadata.Entry {
 public static final Parcelable.Creator<CreationTime> CREATOR = new CreationTimeCreator();
 public final long time;

 @Override
 public int describeContents() {
  return 0;
 }

 public CreationTime(long time) {
  this.time = time;
 }

 public CreationTime(Parcel parcel) {
  this.time = parcel.readLong();
 }

 @Override
 public boolean equals(Object obj) {
  boolean z = true;
  if (this == obj) {
   return true;
  }
  if (!(obj instanceof CreationTime)) {
   return false;
  }
  if (this.time != ((CreationTime) obj).time) {
   z = false;
  }
  return z;
 }

 @Override
 public int hashCode() {
  return Long.hashCode(this.time);
 }

 @Override
 public String toString() {
  StringBuilder sb = new StringBuilder();
  sb.append("Creation time: ");
  long j = this.time;
  // One specific sentinel value prints as "unset" instead of a number. Every other value,
  // including zero, prints as its digits.
  sb.append(j == -2082844800000L ? "unset" : Long.valueOf(j));
  return sb.toString();
 }

 @Override
 public void writeToParcel(Parcel parcel, int i) {
  parcel.writeLong(this.time);
 }
}
