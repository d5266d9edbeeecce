// Stand-in for Minecraft's InteractionResultHolder: the outcome of using an item, with the stack left in the hand.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
        this.object = object;
    }

    /** getObject: what the hand holds afterwards. */
    public T m_19095_() {
        return object;
    }
}
