// Stand-in for Minecraft's ChatFormatting: the text colours the mod applies to tooltip lines.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY,
    DARK_RED
}
