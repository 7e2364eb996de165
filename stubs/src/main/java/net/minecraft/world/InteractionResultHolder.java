// Stand-in for Minecraft 1.20.1's net.minecraft.world.InteractionResultHolder (host stand-in, stubs/).
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final T object;

    public InteractionResultHolder(T object) {
        this.object = object;
    }

    public T m_19095_() {
        return object;
    }

    public static <T> InteractionResultHolder<T> m_19098_(T object) {
        return new InteractionResultHolder<>(object);
    }

    /**
     * Keeps only the object and ignores clientSide, unlike Minecraft, whose holder also carries an
     * InteractionResult.
     */
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) {
        return new InteractionResultHolder<>(object);
    }
}
