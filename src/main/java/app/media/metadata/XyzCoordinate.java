/*
 * Holds a latitude/longitude pair as a media metadata entry that round-trips through an Android
 * Parcel, latitude first in both directions. The public constructor range-checks both values,
 * while the Parcel constructor keeps whatever floats it reads. Equality and hashing use both
 * coordinates.
 */
package app.media.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.Metadata;

public final class XyzCoordinate implements Metadata.b_2 {
 public static final Parcelable.Creator<XyzCoordinate> CREATOR = new XyzCreator();
 public final float latitude;
 public final float longitude;

 @Override
 public int describeContents() {
  return 0;
 }

 public XyzCoordinate(float latitude, float longitude) {
  // Bounds are inclusive: latitude -90 to 90 and longitude -180 to 180. NaN fails every
  // comparison, so it counts as invalid.
  boolean valid = latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f;
  k5.a_2.a("Invalid latitude or longitude", valid);
  this.latitude = latitude;
  this.longitude = longitude;
 }

 public XyzCoordinate(Parcel parcel) {
  this.latitude = parcel.readFloat();
  this.longitude = parcel.readFloat();
 }

 @Override
 public boolean equals(Object obj) {
  if (this == obj) {
   return true;
  }
  if (obj == null || XyzCoordinate.class != obj.getClass()) {
   return false;
  }
  XyzCoordinate xyzCoordinate = (XyzCoordinate) obj;
  // Compares with primitive float ==, so 0.0f and -0.0f count as equal.
  return this.latitude == xyzCoordinate.latitude && this.longitude == xyzCoordinate.longitude;
 }

 @Override
 public int hashCode() {
  // The seed 527 is 17 times 31, the usual start of a two-field 31-multiplier hash.
  return ((Float.valueOf(this.latitude).hashCode() + 527) * 31) + Float.valueOf(this.longitude).hashCode();
 }

 @Override
 public String toString() {
  StringBuilder sb = new StringBuilder();
  sb.append("xyz: latitude=");
  sb.append(this.latitude);
  sb.append(", longitude=");
  sb.append(this.longitude);
  return sb.toString();
 }

 @Override
 public void writeToParcel(Parcel parcel, int i) {
  parcel.writeFloat(this.latitude);
  parcel.writeFloat(this.longitude);
 }
}
