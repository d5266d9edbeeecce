// Stand-in for Minecraft's NbtIo: writes and reads a CompoundTag in NBT binary form (used by FriendlyByteBuf).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtIo {
    /** write: a named root compound (empty name). */
    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        tag.m_6434_(out);
    }

    /** read: the root compound written by m_128941_. */
    public static CompoundTag m_128928_(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != 10) throw new IOException("Root tag must be a compound, got " + type);
        in.readUTF();
        return (CompoundTag) readPayload(type, in);
    }

    /**
     * Only byte, int, float, string, list and compound ids are read here, while Minecraft's reader
     * also handles the end, short, long, double and array types.
     */
    private static Tag readPayload(byte type, DataInput in) throws IOException {
        switch (type) {
            case 1: return ByteTag.m_128266_(in.readByte());
            case 3: return IntTag.m_128679_(in.readInt());
            case 5: return FloatTag.m_128566_(in.readFloat());
            case 8: return StringTag.m_129297_(in.readUTF());
            case 9: {
                byte element = in.readByte();
                int n = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < n; i++) list.add(readPayload(element, in));
                return list;
            }
            case 10: {
                CompoundTag c = new CompoundTag();
                byte t;
                while ((t = in.readByte()) != 0) {
                    String key = in.readUTF();
                    c.m_128365_(key, readPayload(t, in));
                }
                return c;
            }
            default: throw new IOException("Unknown NBT type " + type);
        }
    }
}
