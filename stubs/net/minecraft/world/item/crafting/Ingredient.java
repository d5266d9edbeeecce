// Stand-in for Minecraft's Ingredient: matches item stacks by item or item tag, read from JSON {"item"} / {"tag"} / arrays of those.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.Tag;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY: needs no item (matches only an empty stack). */
    public static final Ingredient f_43901_ = new Ingredient(List.of());

    /** Each entry is an Item or a Tag.Named<Item>, in JSON order. */
    private final List<Object> values;

    private Ingredient(List<Object> values) {
        this.values = values;
    }

    /** The item with this id; unknown ids throw, as in a recipe JSON. */
    static Item item(String id) {
        ResourceLocation rl = new ResourceLocation(id);
        if (!ForgeRegistries.ITEMS.containsKey(rl)) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return ForgeRegistries.ITEMS.getValue(rl);
    }

    /** of(items) */
    public static Ingredient m_43929_(ItemLike... items) {
        List<Object> list = new ArrayList<>();
        for (ItemLike i : items) list.add(i.m_5456_());
        return list.isEmpty() ? f_43901_ : new Ingredient(list);
    }

    /** fromJson: an {"item": id} or {"tag": id} object, or a non-empty array of them. */
    public static Ingredient m_43917_(JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        List<Object> values = new ArrayList<>();
        if (json.isJsonObject()) {
            readValue(json.getAsJsonObject(), values);
        } else if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            if (array.size() == 0) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            for (JsonElement e : array) {
                if (!e.isJsonObject()) throw new JsonSyntaxException("Expected item to be object, was " + e);
                readValue(e.getAsJsonObject(), values);
            }
        } else {
            throw new JsonSyntaxException("Expected item to be object or array of objects");
        }
        return new Ingredient(values);
    }

    private static void readValue(JsonObject json, List<Object> values) {
        if (json.has("item") && json.has("tag")) throw new JsonParseException("An ingredient entry is either a tag or an item, not both");
        if (json.has("item")) {
            values.add(item(GsonHelper.m_13906_(json, "item")));
        } else if (json.has("tag")) {
            // Any tag id is taken here as an optional tag without a check, whereas vanilla's
            // fromJson throws a JsonSyntaxException for an item tag it does not know.
            values.add(ItemTags.createOptional(new ResourceLocation(GsonHelper.m_13906_(json, "tag"))));
        } else {
            throw new JsonParseException("An ingredient entry needs either a tag or an item");
        }
    }

    /** The items this ingredient accepts (tags resolved now). */
    private List<Item> resolved() {
        Set<Item> all = new LinkedHashSet<>();
        for (Object v : values) {
            if (v instanceof Item i) all.add(i);
            else all.addAll(asTag(v).m_6497_());
        }
        return new ArrayList<>(all);
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (m_43947_()) return stack.m_41619_();
        if (stack.m_41619_()) return false;
        Item item = stack.m_41720_();
        for (Object v : values) {
            if (v instanceof Item i ? i == item : asTag(v).m_8110_(item)) return true;
        }
        return false;
    }

    /** isEmpty: lists no item and no tag. */
    public boolean m_43947_() { return values.isEmpty(); }

    /** toNetwork: the accepted items, as stacks. */
    public void m_43923_(FriendlyByteBuf buffer) {
        List<Item> all = resolved();
        // The entry count goes out as a plain int, not the VarInt that vanilla's writeCollection
        // writes, and m_43940_ reads it back with readInt.
        buffer.writeInt(all.size());
        for (Item i : all) buffer.m_130055_(new ItemStack(i));
    }

    /** fromNetwork */
    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        int n = buffer.readInt();
        List<Object> list = new ArrayList<>();
        // Only each stack's item is kept, so NBT sent with a stack is dropped, while vanilla keeps
        // the whole stacks it reads.
        for (int i = 0; i < n; i++) list.add(buffer.m_130267_().m_41720_());
        return list.isEmpty() ? f_43901_ : new Ingredient(list);
    }

    /** toJson: one entry as an object, several as an array. */
    public JsonElement m_43942_() {
        List<JsonObject> entries = new ArrayList<>();
        for (Object v : values) {
            JsonObject o = new JsonObject();
            if (v instanceof Item i) o.addProperty("item", i.getRegistryName().toString());
            else o.addProperty("tag", asTag(v).m_6979_().toString());
            entries.add(o);
        }
        if (entries.size() == 1) return entries.get(0);
        JsonArray array = new JsonArray();
        entries.forEach(array::add);
        return array;
    }

    @SuppressWarnings("unchecked")
    private static Tag.Named<Item> asTag(Object value) { return (Tag.Named<Item>) value; }

    @Override public String toString() { return "Ingredient" + values; }
}
