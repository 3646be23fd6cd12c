/*
 * createFromParcel hands all reading to CreationTime's Parcel constructor. newArray only
 * allocates, and every slot starts null.
 */
package app.media.metadata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CreationTime from a Parcel; newArray gives a typed array of length i.
 */
public final class CreationTimeCreator implements Parcelable.Creator<CreationTime> {
 @Override
 public CreationTime createFromParcel(Parcel parcel) {
  return new CreationTime(parcel);
 }

 @Override
 public CreationTime[] newArray(int i) {
  return new CreationTime[i];
 }
}
