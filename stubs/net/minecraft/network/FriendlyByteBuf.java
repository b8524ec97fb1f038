// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    /**
     * The buffer has a fixed 65536-byte capacity that never grows, so writing past it throws
     * BufferOverflowException. The library's buffer expands instead.
     */
    private final ByteBuffer data = ByteBuffer.allocate(1 << 16);
    private int readIndex;

    public FriendlyByteBuf writeVarLong(long value) {
        for (; (value & ~0x7FL) != 0; value >>>= 7) data.put((byte) (value & 0x7F | 0x80));
        data.put((byte) value);
        return this;
    }

    public long readVarLong() {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = data.get(readIndex++);
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) return value;
        }
    }

    public FriendlyByteBuf writeVarInt(int value) { return writeVarLong(value & 0xFFFFFFFFL); }
    public int readVarInt() { return (int) readVarLong(); }
    public FriendlyByteBuf writeBoolean(boolean value) { return writeVarInt(value ? 1 : 0); }
    public boolean readBoolean() { return readVarInt() != 0; }

    public FriendlyByteBuf writeUtf(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        data.put(bytes);
        return this;
    }

    /**
     * No maximum length is enforced here, while the library rejects strings over its limit.
     */
    public String readUtf() {
        int length = readVarInt();
        readIndex += length;
        return new String(data.array(), readIndex - length, length, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) { return writeVarInt(pos.getX()).writeVarInt(pos.getY()).writeVarInt(pos.getZ()); }
    public BlockPos readBlockPos() { return new BlockPos(readVarInt(), readVarInt(), readVarInt()); }
}
