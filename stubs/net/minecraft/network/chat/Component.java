// Stand-in for Minecraft's Component: a chat/text line; getString gives its text (a translatable gives its key).
package net.minecraft.network.chat;

public interface Component {
    /** The plain text (translation keys are not resolved). */
    String getString();
}
