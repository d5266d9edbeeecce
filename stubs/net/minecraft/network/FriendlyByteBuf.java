// Stand-in for Minecraft's FriendlyByteBuf: a real growable byte buffer (separate write and read positions) with the typed writers/readers the mod calls.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    /** Internal hook: an empty buffer (the real one wraps a netty ByteBuf, which is not here). */
    public FriendlyByteBuf() { }

    private void ensure(int extra) {
        if (writerIndex + extra > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + extra));
    }

    private int next() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("read past the end of the buffer (" + writerIndex + " bytes)");
        return data[readerIndex++] & 0xFF;
    }

    public FriendlyByteBuf writeByte(int value) {
        ensure(1);
        data[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() { return (byte) next(); }

    public FriendlyByteBuf writeBoolean(boolean value) { return writeByte(value ? 1 : 0); }

    public boolean readBoolean() { return next() != 0; }

    public FriendlyByteBuf writeInt(int value) {
        writeByte(value >>> 24);
        writeByte(value >>> 16);
        writeByte(value >>> 8);
        return writeByte(value);
    }

    public int readInt() { return (next() << 24) | (next() << 16) | (next() << 8) | next(); }

    public FriendlyByteBuf writeFloat(float value) { return writeInt(Float.floatToIntBits(value)); }

    public float readFloat() { return Float.intBitsToFloat(readInt()); }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String s) {
        // The length goes out as a 4-byte int with no size limit, while Minecraft writes it as a
        // VarInt and rejects strings over 32767 characters.
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        ensure(bytes.length);
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        int n = readInt();
        if (n < 0 || readerIndex + n > writerIndex) throw new IndexOutOfBoundsException("bad string length " + n);
        String s = new String(data, readerIndex, n, StandardCharsets.UTF_8);
        readerIndex += n;
        return s;
    }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }

    /** readResourceLocation */
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        // The position is written as three 4-byte ints, unlike Minecraft, which packs it into one
        // long.
        writeInt(pos.m_123341_());
        writeInt(pos.m_123342_());
        return writeInt(pos.m_123343_());
    }

    /** readBlockPos */
    public BlockPos m_130135_() {
        int x = readInt();
        int y = readInt();
        return new BlockPos(x, y, readInt());
    }

    /** writeNbt: a compound, or a single 0 byte for null. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) return writeByte(0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            NbtIo.m_128941_(tag, new DataOutputStream(bytes));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        byte[] b = bytes.toByteArray();
        ensure(b.length);
        System.arraycopy(b, 0, data, writerIndex, b.length);
        writerIndex += b.length;
        return this;
    }

    /** readNbt: the compound written by m_130079_, or null. */
    public CompoundTag m_130260_() {
        if (readerIndex < writerIndex && data[readerIndex] == 0) {
            readerIndex++;
            return null;
        }
        InputStream in = new InputStream() {
            @Override public int read() { return readerIndex < writerIndex ? next() : -1; }
        };
        try {
            // No size limit applies, unlike Minecraft, which caps network NBT reads with an
            // accounter.
            return NbtIo.m_128928_(new DataInputStream(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** writeItem: the stack with its full tag. */
    public FriendlyByteBuf m_130055_(ItemStack stack) { return writeItemStack(stack, false); }

    /** Forge's writeItemStack: present flag, item id, count, tag (the flag only trims share tags in Forge; all are kept here). */
    public FriendlyByteBuf writeItemStack(ItemStack stack, boolean limitedTag) {
        if (stack.m_41619_()) return writeBoolean(false);
        writeBoolean(true);
        // The item is written as its registry id string, where Minecraft writes the item's numeric
        // id as a VarInt.
        m_130085_(stack.m_41720_().getRegistryName());
        writeByte(stack.m_41613_());
        return m_130079_(stack.m_41783_());
    }

    /** readItem */
    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        Item item = ForgeRegistries.ITEMS.getValue(m_130281_());
        ItemStack stack = new ItemStack(item, readByte());
        CompoundTag tag = m_130260_();
        if (tag != null) stack.m_41751_(tag);
        return stack;
    }
}
