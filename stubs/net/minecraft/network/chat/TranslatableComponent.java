// Stand-in for Minecraft's TranslatableComponent: text named by a translation key (no language is loaded, so its string is the key).
package net.minecraft.network.chat;

public class TranslatableComponent extends BaseComponent {
    private final String key;

    public TranslatableComponent(String key) { this.key = key; }

    @Override public String getString() { return key; }
}
