// Stand-in for Minecraft's NbtUtils: compareNbt, whether a tag holds everything the expected tag holds.
package net.minecraft.nbt;

public class NbtUtils {
    /**
     * compareNbt: every key of an expected compound must match in the actual one (extra keys are
     * allowed); with partialLists, each expected list element needs some match in the actual list,
     * otherwise lists must be equal.
     */
    public static boolean m_129235_(Tag expected, Tag actual, boolean partialLists) {
        if (expected == actual || expected == null) return true;
        if (actual == null || expected.getClass() != actual.getClass()) return false;
        if (expected instanceof CompoundTag e) {
            CompoundTag a = (CompoundTag) actual;
            for (String key : e.m_128431_()) {
                if (!m_129235_(e.m_128423_(key), a.m_128423_(key), partialLists)) return false;
            }
            return true;
        }
        if (expected instanceof ListTag e && partialLists) {
            ListTag a = (ListTag) actual;
            if (e.isEmpty()) return a.isEmpty();
            for (Tag want : e) {
                boolean found = false;
                for (Tag have : a) {
                    if (m_129235_(want, have, true)) { found = true; break; }
                }
                if (!found) return false;
            }
            return true;
        }
        return expected.equals(actual);
    }
}
