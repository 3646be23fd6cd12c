/*
 * Holds one keyed metadata entry: a string key, raw bytes, and two ints for flags and data type,
 * carried through Android Parcels. writeToParcel writes key, bytes, flags, type in that order, and
 * the Parcel constructor reads them back in the same order, so the two must change together.
 * Equality compares byte contents, not array identity. toString renders the bytes by data type.
 */
package app.media.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.Metadata;

import com.google.android.gms.internal.measurement.z4_2;

import java.util.Arrays;

import androidx.media3.common.util.Util;

public final class MdtaMetadataEntry implements Metadata.b_2 {
 public static final Parcelable.Creator<MdtaMetadataEntry> CREATOR = new MdtaMetadataEntryCreator();
 public final int dataType;
 public final int flags;
 public final String key;
 public final byte[] value;

 @Override
 public int describeContents() {
  return 0;
 }

 public MdtaMetadataEntry(String key, byte[] value, int flags, int dataType) {
  this.key = key;
  this.value = value;
  this.flags = flags;
  this.dataType = dataType;
 }

 public MdtaMetadataEntry(Parcel parcel) {
  String str = parcel.readString();
  int ignored = Util.a;
  this.key = str;
  this.value = parcel.createByteArray();
  this.flags = parcel.readInt();
  this.dataType = parcel.readInt();
 }

 @Override
 public boolean equals(Object obj) {
  if (this == obj) {
   return true;
  }
  // Requires exactly this class, not just a compatible type.
  if (obj == null || MdtaMetadataEntry.class != obj.getClass()) {
   return false;
  }
  MdtaMetadataEntry mdtaMetadataEntry = (MdtaMetadataEntry) obj;
  // key.equals throws NullPointerException if this entry's key is null. The byte arrays compare
  // element by element.
  return this.key.equals(mdtaMetadataEntry.key) && Arrays.equals(this.value, mdtaMetadataEntry.value) && this.flags == mdtaMetadataEntry.flags && this.dataType == mdtaMetadataEntry.dataType;
 }

 @Override
 public int hashCode() {
  // Uses the 31-multiplier scheme, with the key part computed by z4_2.b from 527 and 31.
  // Arrays.hashCode keeps the hash consistent with the content-based equals.
  return ((((z4_2.b(this.key, 527, 31) + Arrays.hashCode(this.value)) * 31) + this.flags) * 31) + this.dataType;
 }

 @Override
 public String toString() {
  String valueString;
  byte[] bytes = this.value;
  int type = this.dataType;
  // Type 1 goes through Util.m, 23 becomes a big-endian float, 67 a big-endian int, any other type
  // lowercase hex.
  if (type == 1) {
   valueString = Util.m(bytes);
  } else if (type != 23) {
   if (type != 67) {
    int ignored = Util.a;
    // Two hex digits per byte, high nibble first. For example, byte 0xAB is -85 in Java; -85 >> 4
    // is -6, and masking with 15 gives 10 ('a'), while the low nibble gives 11 ('b').
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (int index = 0; index < bytes.length; index++) {
     sb.append(Character.forDigit((bytes[index] >> 4) & 15, 16));
     sb.append(Character.forDigit(bytes[index] & 15, 16));
    }
    valueString = sb.toString();
   } else {
    int ignored = Util.a;
    // The length check is handed to k5.a_2.b before the four index reads.
    k5.a_2.b(bytes.length == 4);
    // Big-endian assembly: bytes 00 00 01 02 give 258. The top byte needs no mask because its
    // extra sign bits shift out past bit 31.
    int intValue = (bytes[0] << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8) | (bytes[3] & 255);
    valueString = String.valueOf(intValue);
   }
  } else {
   int ignored = Util.a;
   boolean lengthValid = true;
   if (bytes.length != 4) {
    lengthValid = false;
   }
   k5.a_2.b(lengthValid);
   // Uses the same big-endian order as the int case, then reads the bits as an IEEE 754 float. For
   // example, 3F 80 00 00 prints 1.0.
   int bits = (bytes[3] & 255) | ((bytes[0] & 255) << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8);
   valueString = String.valueOf(Float.intBitsToFloat(bits));
  }
  StringBuilder sb2 = new StringBuilder();
  sb2.append("mdta: key=");
  sb2.append(this.key);
  sb2.append(", value=");
  sb2.append(valueString);
  return sb2.toString();
 }

 @Override
 public void writeToParcel(Parcel parcel, int i) {
  parcel.writeString(this.key);
  parcel.writeByteArray(this.value);
  parcel.writeInt(this.flags);
  parcel.writeInt(this.dataType);
 }
}
