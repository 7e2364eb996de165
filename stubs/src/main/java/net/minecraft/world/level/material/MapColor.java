// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.MapColor (host stand-in, stubs/).
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor f_283825_ = new MapColor(13);
    public static final MapColor f_283748_ = new MapColor(20);
    public static final MapColor f_283889_ = new MapColor(26);

    /**
     * Holds only an id, without the game's color.
     */
    private final int id;

    private MapColor(int id) {
        this.id = id;
    }

    @Override
    public String toString() { return "MapColor " + id; }
}
