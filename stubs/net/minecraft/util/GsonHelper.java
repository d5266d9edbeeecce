// Stand-in for Minecraft's GsonHelper: typed JSON getters that throw JsonSyntaxException on a missing key or a wrong type.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    private static JsonElement need(JsonObject json, String key, String expected) {
        // A null object gives JsonSyntaxException in this stub, while Minecraft's GsonHelper calls
        // has on it directly and so throws NullPointerException.
        if (json == null || !json.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find " + expected);
        return json.get(key);
    }

    private static JsonSyntaxException wrong(String key, String expected, JsonElement got) {
        return new JsonSyntaxException("Expected " + key + " to be " + expected + ", was " + got);
    }

    /** getAsString */
    public static String m_13906_(JsonObject json, String key) {
        JsonElement e = need(json, key, "a string");
        if (e.isJsonPrimitive()) return e.getAsString();
        throw wrong(key, "a string", e);
    }

    /** getAsInt */
    public static int m_13927_(JsonObject json, String key) {
        JsonElement e = need(json, key, "an int");
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return e.getAsInt();
        throw wrong(key, "an int", e);
    }

    /** getAsFloat */
    public static float m_13915_(JsonObject json, String key) {
        JsonElement e = need(json, key, "a float");
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return e.getAsFloat();
        throw wrong(key, "a float", e);
    }

    /** getAsBoolean */
    public static boolean m_13912_(JsonObject json, String key) {
        JsonElement e = need(json, key, "a boolean");
        if (e.isJsonPrimitive()) return e.getAsBoolean();
        throw wrong(key, "a boolean", e);
    }

    /** getAsJsonObject */
    public static JsonObject m_13930_(JsonObject json, String key) {
        JsonElement e = need(json, key, "a JsonObject");
        if (e.isJsonObject()) return e.getAsJsonObject();
        throw wrong(key, "a JsonObject", e);
    }

    /** getAsJsonArray */
    public static JsonArray m_13933_(JsonObject json, String key) {
        JsonElement e = need(json, key, "a JsonArray");
        if (e.isJsonArray()) return e.getAsJsonArray();
        throw wrong(key, "a JsonArray", e);
    }
}
