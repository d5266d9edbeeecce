// Stand-in for Minecraft's NBT Tag: the common type of the typed NBT values (id, deep copy, binary write).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    /** getId: the NBT type id (1 byte, 3 int, 5 float, 8 string, 9 list, 10 compound). */
    byte m_7060_();

    /** copy: a deep, independent copy. */
    Tag m_6426_();

    /** write: the payload in NBT binary form. */
    void m_6434_(DataOutput out) throws IOException;
}
