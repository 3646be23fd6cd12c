/*
 * Rebuilds XyzCoordinate objects from a Parcel and makes typed arrays of them for Android's
 * Parcelable machinery.
 */
package app.media.metadata;

import android.os.Parcel;
import android.os.Parcelable;

public final class XyzCreator implements Parcelable.Creator {
 @Override
 public Object createFromParcel(Parcel parcel) {
  return new XyzCoordinate(parcel);
 }

 @Override
 public Object[] newArray(int i) {
  return new XyzCoordinate[i];
 }
}
