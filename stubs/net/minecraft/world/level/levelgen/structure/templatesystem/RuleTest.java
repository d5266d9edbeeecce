// Stand-in for Minecraft's RuleTest: what an ore may replace, named readably ("#tag" or block id).
package net.minecraft.world.level.levelgen.structure.templatesystem;

/**
 * Holds only a description; Minecraft's RuleTest is abstract and tests blocks.
 */
public class RuleTest {
    private final String description;

    /** Internal: a test described as "#ns:tag" (tag match) or "ns:block" (block match). */
    public RuleTest(String description) { this.description = description; }

    @Override public String toString() { return description; }
}
