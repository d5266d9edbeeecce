// Stand-in for Forge's JsonUtils: reads an NBT compound from a JSON key (a JSON object, or an SNBT-like string).
package net.minecraftforge.common.util;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

/**
 * Builds tags from the JSON tree, not through Minecraft's SNBT parser.
 */
public class JsonUtils {
    /** null when the key is absent; JsonSyntaxException when the value is not a compound. */
    public static CompoundTag readNBT(JsonObject json, String key) {
        if (!json.has(key) || json.get(key).isJsonNull()) return null;
        JsonElement element = json.get(key);
        try {
            if (element.isJsonPrimitive()) {
                element = JsonParser.parseString(element.getAsString()); // lenient: SNBT keys are unquoted
            }
        } catch (JsonParseException e) {
            throw new JsonSyntaxException("Invalid NBT Entry: " + e.getMessage(), e);
        }
        if (!element.isJsonObject()) throw new JsonSyntaxException("Invalid NBT Entry: " + element + " is not a compound");
        return (CompoundTag) toTag(element);
    }

    private static Tag toTag(JsonElement e) {
        if (e.isJsonObject()) {
            CompoundTag tag = new CompoundTag();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                tag.m_128365_(entry.getKey(), toTag(entry.getValue()));
            }
            return tag;
        }
        if (e.isJsonArray()) {
            ListTag list = new ListTag();
            for (JsonElement item : e.getAsJsonArray()) list.add(toTag(item));
            return list;
        }
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Invalid NBT Entry: " + e);
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return ByteTag.m_128273_(p.getAsBoolean());
        String s = p.getAsString();
        if (s.matches("-?\\d+[bB]")) return ByteTag.m_128266_(Byte.parseByte(s.substring(0, s.length() - 1)));
        // Here s and L suffixes give an IntTag cut to 32 bits, where Minecraft gives ShortTag and
        // LongTag.
        if (s.matches("-?\\d+[sSlL]?")) return IntTag.m_128679_((int) Long.parseLong(s.replaceAll("[sSlL]$", "")));
        // Decimals become FloatTag, where Minecraft makes unsuffixed or d-suffixed ones DoubleTag.
        if (s.matches("-?(\\d+\\.?\\d*|\\.\\d+)([eE]-?\\d+)?[fFdD]?")) return FloatTag.m_128566_(Float.parseFloat(s.replaceAll("[fFdD]$", "")));
        return StringTag.m_129297_(s);
    }
}
