/*
 * Holds a widened value range plus several nested short tables in final fields, and gives them
 * field-by-field equality and hashing. The constructor reads the byte bounds as unsigned and
 * derives span. equals compares each table entry through hm.c_2 helpers, and hashCode folds in
 * each entry's hash from fe0.a_2, in the same field order.
 */
package codec.table;

public final class ShortTableSpec {
    public final short[] extraTable;
    public final short[][] indexTable;
    public final int maxValue;
    public final int minValue;
    public final short[][][] primaryTable;
    public final short[][][] secondaryTable;
    public final int span;

    public ShortTableSpec(byte min, byte max, short[][][] primaryTable, short[][][] secondaryTable, short[][] indexTable, short[] extraTable) {
        // Masking reads the byte as unsigned, so a byte of -1 becomes 255 and both bounds fall in
        // 0 to 255.
        this.minValue = min & 0xff;
        this.maxValue = max & 0xff;
        // Not clamped: if min exceeds max after widening, span is negative; for example, min 10
        // and max 5 give -5.
        this.span = this.maxValue - this.minValue;
        this.primaryTable = primaryTable;
        this.secondaryTable = secondaryTable;
        this.indexTable = indexTable;
        this.extraTable = extraTable;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && (o instanceof ShortTableSpec)) {
            ShortTableSpec shortTableSpec = (ShortTableSpec) o;
            // Scalars and outer lengths are checked first, so the per-entry loops can index both
            // arrays with the same i.
            if (this.minValue == shortTableSpec.minValue && this.maxValue == shortTableSpec.maxValue && this.span == shortTableSpec.span && this.primaryTable.length == shortTableSpec.primaryTable.length) {
                int i = this.primaryTable.length - 1;
                boolean z = true;
                while (i >= 0) {
                    // Uses &= rather than an early exit, so every entry is compared even after a
                    // mismatch.
                    z &= hm.c_2.y(this.primaryTable[i], shortTableSpec.primaryTable[i]);
                    i--;
                }
                if (z && this.secondaryTable.length == shortTableSpec.secondaryTable.length) {
                    i = this.secondaryTable.length - 1;
                    z = true;
                    while (i >= 0) {
                        z &= hm.c_2.y(this.secondaryTable[i], shortTableSpec.secondaryTable[i]);
                        i--;
                    }
                    // indexTable is passed whole to y, while the flat extraTable goes through w
                    // instead.
                    if (z && hm.c_2.y(this.indexTable, shortTableSpec.indexTable) && hm.c_2.w(this.extraTable, shortTableSpec.extraTable)) {
                        return true;
                    }
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i;
        int indexHash;
        // The seed mixes the three scalars with multiplier 37; for min 1, max 3 and span 2 it is
        // ((1*37+3)*37+2)*37 = 54834.
        int hash = (((this.minValue * 37) + this.maxValue) * 37 + this.span) * 37;
        int tableHash = 0;
        for (i = 0; i < this.primaryTable.length; i += 1) {
            // Each entry's hash is folded in with multiplier 257, so the order of entries changes
            // the result.
            tableHash = (tableHash * 257) + fe0.a_2.g(this.primaryTable[i]);
        }
        // The table's hash is added to the running hash, then scaled by 37 before the next
        // component is added.
        hash = (tableHash + hash) * 37;
        tableHash = 0;
        for (i = 0; i < this.secondaryTable.length; i += 1) {
            tableHash = (tableHash * 257) + fe0.a_2.g(this.secondaryTable[i]);
        }
        indexHash = fe0.a_2.g(this.indexTable);
        hash = (indexHash + (tableHash + hash) * 37) * 37;
        return fe0.a_2.f(this.extraTable) + hash;
    }
}
