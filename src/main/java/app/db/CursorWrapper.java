/*
 * Wraps another Cursor and delegates each call to it, except getString and the five numeric
 * getters. Those read the column as text and pass it through CryptoHelper.decrypt with mode 2
 * first. The numeric getters then parse that text and fall back to zero when it is null or not a
 * valid number, so callers never see a NumberFormatException. getBlob, getType and isNull go
 * straight to the inner cursor, so they report the stored form of the column, not the decrypted
 * value. Closing the wrapper closes the wrapped cursor.
 */
package app.db;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import app.encryption.CryptoHelper;

public final class CursorWrapper implements Cursor {
    /**
     * Underlying cursor that holds the stored values; navigation and metadata calls go straight to
     * it, so the row position is shared with any other holder of it.
     */
    public final Cursor cursor;

    public CursorWrapper(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public void close() {
        cursor.close();
    }

    @Override
    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        cursor.copyStringToBuffer(columnIndex, buffer);
    }

    @Override
    public void deactivate() {
        cursor.deactivate();
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        return cursor.getBlob(columnIndex);
    }

    @Override
    public int getColumnCount() {
        return cursor.getColumnCount();
    }

    @Override
    public int getColumnIndex(String columnName) {
        return cursor.getColumnIndex(columnName);
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) {
        return cursor.getColumnIndexOrThrow(columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {
        return cursor.getColumnName(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        return cursor.getColumnNames();
    }

    @Override
    public int getCount() {
        return cursor.getCount();
    }

    @Override
    public double getDouble(int columnIndex) {
        // Numbers are stored as text, so even numeric reads use getString; a null decryption
        // result maps to 0.0.
        String value = CryptoHelper.decrypt(2, cursor.getString(columnIndex));
        if (value == null) {
            return 0.0d;
        }
        try {
            // For example, decrypted text "2.5" yields 2.5, while "abc" reaches the catch below
            // and yields 0.0.
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0d;
        }
    }

    @Override
    public Bundle getExtras() {
        return cursor.getExtras();
    }

    @Override
    public float getFloat(int columnIndex) {
        String value = CryptoHelper.decrypt(2, cursor.getString(columnIndex));
        if (value == null) {
            return 0.0f;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    @Override
    public int getInt(int columnIndex) {
        // Integer.parseInt rejects decimals and values outside the int range: "42" gives 42, but
        // "4.2" or "3000000000" land in the catch and return 0 rather than failing.
        String value = CryptoHelper.decrypt(2, cursor.getString(columnIndex));
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public long getLong(int columnIndex) {
        // Same decrypt-then-parse path as getInt but with the wider long range, so "3000000000"
        // parses here.
        String value = CryptoHelper.decrypt(2, cursor.getString(columnIndex));
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    @Override
    public Uri getNotificationUri() {
        return cursor.getNotificationUri();
    }

    @Override
    public int getPosition() {
        return cursor.getPosition();
    }

    @Override
    public short getShort(int columnIndex) {
        // Short.parseShort accepts only -32768 to 32767; "40000" falls into the catch and returns
        // 0.
        String value = CryptoHelper.decrypt(2, cursor.getString(columnIndex));
        if (value == null) {
            return (short) 0;
        }
        try {
            return Short.parseShort(value);
        } catch (NumberFormatException e) {
            return (short) 0;
        }
    }

    @Override
    @SuppressLint({"ERADICATE_RETURN_NOT_NULLABLE"})
    public String getString(int columnIndex) {
        // Returns the decrypted text directly with no fallback, so a null from decryption reaches
        // the caller unchanged.
        return CryptoHelper.decrypt(2, cursor.getString(columnIndex));
    }

    @Override
    public int getType(int columnIndex) {
        // Reports the type of the stored value, which can differ from what the numeric getters
        // return after decryption and parsing.
        return cursor.getType(columnIndex);
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        return cursor.getWantsAllOnMoveCalls();
    }

    @Override
    public boolean isAfterLast() {
        return cursor.isAfterLast();
    }

    @Override
    public boolean isBeforeFirst() {
        return cursor.isBeforeFirst();
    }

    @Override
    public boolean isClosed() {
        return cursor.isClosed();
    }

    @Override
    public boolean isFirst() {
        return cursor.isFirst();
    }

    @Override
    public boolean isLast() {
        return cursor.isLast();
    }

    @Override
    public boolean isNull(int columnIndex) {
        // Checks the raw stored column, so a non-null column whose decrypted text does not parse
        // still reads as 0 from the numeric getters.
        return cursor.isNull(columnIndex);
    }

    @Override
    public boolean move(int offset) {
        return cursor.move(offset);
    }

    @Override
    public boolean moveToFirst() {
        return cursor.moveToFirst();
    }

    @Override
    public boolean moveToLast() {
        return cursor.moveToLast();
    }

    @Override
    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    @Override
    public boolean moveToPosition(int position) {
        return cursor.moveToPosition(position);
    }

    @Override
    public boolean moveToPrevious() {
        return cursor.moveToPrevious();
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
        cursor.registerContentObserver(observer);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        cursor.registerDataSetObserver(observer);
    }

    @Override
    public boolean requery() {
        return cursor.requery();
    }

    @Override
    public Bundle respond(Bundle extras) {
        return cursor.respond(extras);
    }

    @Override
    public void setExtras(Bundle extras) {
        cursor.setExtras(extras);
    }

    @Override
    public void setNotificationUri(ContentResolver cr, Uri uri) {
        cursor.setNotificationUri(cr, uri);
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        cursor.unregisterContentObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        cursor.unregisterDataSetObserver(observer);
    }
}
