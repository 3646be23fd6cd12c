/*
 * Describes one glyph: its symbol, advance, name, category and component parts.
 */
package app.util7;

import com.google.android.gms.internal.measurement.z4_2;

import java.util.ArrayList;
import java.util.List;

import app.glyph.GlyphComponent;

public final class GlyphRun {
    public final double advance;
    public final String category;
    public final List<GlyphComponent> components;
    public final String name;
    public final char symbol;

    public GlyphRun(ArrayList arrayList, char c, double d, String str, String str2) {
        this.components = arrayList;
        this.symbol = c;
        this.advance = d;
        this.name = str;
        this.category = str2;
    }

    @Override
    public final int hashCode() {
        // Only name, category and symbol feed the hash. The symbol is multiplied by 31 before
        // being passed with the category. Advance and components do not affect it.
        return this.name.hashCode() + z4_2.b(this.category, this.symbol * 31, 31);
    }
}
