// Stand-in for Minecraft's ItemStack: an item, a count and an optional NBT tag; EMPTY, copy, grow/shrink, NBT save/load, Forge's container item.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.Tag;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    /** getItem (air when empty) */
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    /** getCount (0 when empty) */
    public int m_41613_() { return m_41619_() ? 0 : count; }

    /** setCount */
    public void m_41764_(int count) {
        if (this != f_41583_) this.count = count;
    }

    /** grow */
    public void m_41769_(int delta) { m_41764_(count + delta); }

    /** shrink */
    public void m_41774_(int delta) { m_41764_(count - delta); }

    /** split: takes up to n items off into a new stack. */
    public ItemStack m_41620_(int n) {
        int taken = Math.min(n, m_41613_());
        ItemStack out = copy(taken);
        m_41774_(taken);
        return out;
    }

    /** copy: an independent stack (its tag is copied too). */
    public ItemStack m_41777_() { return m_41619_() ? f_41583_ : copy(count); }

    private ItemStack copy(int n) {
        if (m_41619_() || n <= 0) return f_41583_;
        ItemStack out = new ItemStack(item, n);
        if (tag != null) out.tag = tag.m_6426_();
        return out;
    }

    /** getMaxStackSize */
    public int m_41741_() { return m_41720_().m_41459_(); }

    /** isStackable */
    public boolean m_41753_() { return m_41741_() > 1; }

    /** hasTag */
    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }

    /** getTag: the tag, or null. */
    public CompoundTag m_41783_() { return tag; }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** setTag */
    public void m_41751_(CompoundTag tag) {
        if (this != f_41583_) this.tag = tag;
    }

    /** is(Tag): whether the item is in the tag. */
    public boolean m_150922_(Tag<Item> itemTag) { return itemTag.m_8110_(m_41720_()); }

    /** isSameItemSameTags: same item and equal tags (count ignored). */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && tagMatches(a, b);
    }

    /** matches: same item, count and tag. */
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a.m_41619_() && b.m_41619_()) return true;
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }

    private static boolean tagMatches(ItemStack a, ItemStack b) {
        // An empty compound counts as no tag here, whereas Minecraft tells a null tag apart from
        // an empty one.
        CompoundTag ta = a.m_41782_() ? a.tag : null;
        CompoundTag tb = b.m_41782_() ? b.tag : null;
        return Objects.equals(ta, tb);
    }

    /** Forge's getContainerItem: what stays behind when this stack is used (an empty bucket for a filled one), or EMPTY. */
    public ItemStack getContainerItem() {
        return m_41619_() ? f_41583_ : m_41720_().getContainerItem(this);
    }

    /** save: "id", "Count" and "tag" into the given compound. */
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = m_41720_().getRegistryName();
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** of: a stack loaded from m_41739_'s form; unknown items give EMPTY. */
    public static ItemStack m_41712_(CompoundTag in) {
        ResourceLocation id = new ResourceLocation(in.m_128461_("id"));
        if (!ForgeRegistries.ITEMS.containsKey(id)) return f_41583_;
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(id), in.m_128445_("Count"));
        if (in.m_128425_("tag", 10)) stack.tag = in.m_128469_("tag").m_6426_();
        return stack.m_41619_() ? f_41583_ : stack;
    }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
