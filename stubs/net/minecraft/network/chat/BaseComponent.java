// Stand-in for Minecraft's BaseComponent: keeps the formats applied to a component.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.ChatFormatting;

public abstract class BaseComponent implements MutableComponent {
    private final List<ChatFormatting> formats = new ArrayList<>();

    @Override public MutableComponent m_130940_(ChatFormatting format) {
        formats.add(format);
        return this;
    }

    @Override public List<ChatFormatting> formatting() { return Collections.unmodifiableList(formats); }

    @Override public String toString() { return getString(); }
}
