// Stand-in for Minecraft's Component: a chat/text line; getString gives its text (a translatable gives its key).
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.ChatFormatting;

public interface Component {
    /** The plain text (translation keys are not resolved). */
    String getString();

    /** Internal hook: the formats applied with m_130940_, in order (recorded, never drawn). */
    default List<ChatFormatting> formatting() { return List.of(); }
}
