/*
 * Wraps a single string so it can be written to a Parcel and compared by value; equality, hash
 * code and toString all use only that string, and CREATOR rebuilds an instance from the one string
 * written.
 */
package cards

import android.os.Parcel
import android.os.Parcelable
import models.ParcelableModel

class CardValue(
    val value: String,
) : ParcelableModel {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    class CardValueCreator : Parcelable.Creator<CardValue> {
        /**
         * The !! throws if the parcel holds null at this position, so the writeString and
         * readString calls must stay paired.
         */
        override fun createFromParcel(parcel: Parcel): CardValue = CardValue(parcel.readString()!!)

        override fun newArray(size: Int): Array<CardValue?> = arrayOfNulls(size)

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardValue) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }

    companion object {
        @JvmField
        val CREATOR = CardValueCreator()
    }
}
