// Stand-in for the host's class.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuffer buf = ByteBuffer.allocate(1 << 16);
    private int readerIndex;

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        // Three ints here; the host writes the position packed into one long.
        buf.putInt(pos.x()).putInt(pos.y()).putInt(pos.z());
        return this;
    }

    public BlockPos readBlockPos() { return new BlockPos(readInt(), readInt(), readInt()); }

    public FriendlyByteBuf writeLongArray(long[] array) {
        buf.putInt(array.length);
        for (long value : array) buf.putLong(value);
        return this;
    }

    public long[] readLongArray() {
        long[] array = new long[readInt()];
        for (int i = 0; i < array.length; i++) {
            array[i] = buf.getLong(readerIndex);
            readerIndex += Long.BYTES;
        }
        return array;
    }

    private int readInt() {
        int value = buf.getInt(readerIndex);
        readerIndex += Integer.BYTES;
        return value;
    }
}
