// Stand-in for Minecraft's CreativeModeTab: a named creative tab whose icon is made lazily by m_6976_.
package net.minecraft.world.item;

public abstract class CreativeModeTab {
    private final String label;

    public CreativeModeTab(String label) {
        this.label = label;
    }

    /** makeIcon */
    public abstract ItemStack m_6976_();

    @Override public String toString() { return "CreativeModeTab[" + label + "]"; }
}
