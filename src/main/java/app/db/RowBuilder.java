/*
 * Collects column values for a database row as strings and turns them into ContentValues. When the
 * encryption feature flag was enabled at construction, each value is encrypted with CryptoHelper
 * mode 2. Callers put values and then call build. A builder created while the flag is off keeps
 * writing plain text even if the flag changes later.
 */
package app.db;

import android.content.ContentValues;

import app.core2.FeatureFlags;
import app.core2.ToggleState;

import app.encryption.CryptoHelper;

import java.util.HashMap;
import java.util.Map;

public final class RowBuilder {
    public final HashMap<String, Object> values = new HashMap<>();
    public final boolean enabled;

    public RowBuilder() {
        // Проверяем состояние шифрования на момент создания.
        FeatureFlags.getInstance();
        enabled = FeatureFlags.getEncryptionState() == ToggleState.ENABLED;
    }

    // Добавляет строковое значение с опциональным шифрованием.
    public final void putString(String key, String value, boolean isGeneratedEncryptedString) {
        // Passing true as the third argument marks the value as already final, so it is stored
        // unchanged even when encryption is on.
        if (isGeneratedEncryptedString || !enabled) {
            values.put(key, value == null ? null : value);
            return;
        }
        values.put(key, CryptoHelper.encrypt(2, value));
    }

    // Добавляет целочисленное значение с опциональным шифрованием.
    public final void putInteger(Integer value, String key, boolean isGeneratedEncryptedString) {
        if (isGeneratedEncryptedString || !enabled) {
            // Integers are stored as their decimal text, e.g. 7 becomes "7", which is the form
            // CursorWrapper parses back after decryption.
            values.put(key, value == null ? null : String.valueOf(value));
            return;
        }
        values.put(key, CryptoHelper.encrypt(2, String.valueOf(value)));
    }

    // Добавляет длинное значение с опциональным шифрованием.
    public final void putLong(String key, Long value, boolean isGeneratedEncryptedString) {
        if (isGeneratedEncryptedString || !enabled) {
            values.put(key, value == null ? null : String.valueOf(value));
            return;
        }
        values.put(key, CryptoHelper.encrypt(2, String.valueOf(value)));
    }

    // Строит объект ContentValues из сохранённых значений.
    public final ContentValues build() {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Object> entry : this.values.entrySet()) {
            // Null entries are skipped, so a key put with null is left out of the row rather than
            // written as SQL NULL.
            if (entry.getValue() != null) {
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return values;
    }
}
