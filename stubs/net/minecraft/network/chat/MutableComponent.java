// Stand-in for Minecraft's MutableComponent: a component whose style can be changed.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public interface MutableComponent extends Component {
    /** withStyle: adds a format and returns this component. */
    MutableComponent m_130940_(ChatFormatting format);
}
