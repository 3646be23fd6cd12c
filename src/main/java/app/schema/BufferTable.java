package app.schema;

import java.nio.ByteBuffer;

public class BufferTable {
    public ByteBuffer buffer;

    public int vtable; // Offset of the vtable for a given Table

    public int vtableSize; // Size of the vtable for a given Table

    public int tablePos; // Offset of the table in the buffer

    public BufferTable() {
        if (ProductEvents.instance == null) {
            ProductEvents.instance = new ProductEvents();
        }
    }

    // Reads the vtable entry for the field, or 0 when it lies past the end of the vtable.
    public final int fieldOffset(int field) {
        return field < vtableSize ? buffer.getShort(vtable + field) : 0;
    }

    public final void init(int offset, ByteBuffer byteBuffer) {
        buffer = byteBuffer;
        if (byteBuffer != null) {
            tablePos = offset;
            // The table's first int is a signed distance back to its vtable, whose first short is
            // the vtable's own size in bytes and bounds fieldOffset.
            int vtableDistance = byteBuffer.getInt(offset);
            vtable = tablePos - vtableDistance;
            vtableSize = buffer.getShort(vtable);
            return;
        }
        // A null buffer zeroes all offsets, so fieldOffset then returns 0 for every non-negative
        // field.
        tablePos = 0;
        vtable = 0;
        vtableSize = 0;
    }
}
