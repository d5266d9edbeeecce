// Stand-in for Minecraft's BaseComponent: a text component; formats applied to it are not drawn.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public abstract class BaseComponent implements MutableComponent {
    /**
     * Drops the format; the real one adds it to the style.
     */
    @Override public MutableComponent m_130940_(ChatFormatting format) {
        return this;
    }

    @Override public String toString() { return getString(); }
}
