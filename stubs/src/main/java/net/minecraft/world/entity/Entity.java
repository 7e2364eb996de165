// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Entity (host stand-in, stubs/).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    private final String typeId;
    private final float bbHeight;
    private final CompoundTag persistentData = new CompoundTag();
    private RandomSource random = RandomSource.m_216335_(new java.util.Random().nextLong());
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot;
    private boolean shiftKeyDown;
    public int f_19797_;

    protected Entity(Level level, String typeId, float bbHeight) {
        this.level = level;
        this.typeId = typeId;
        this.bbHeight = bbHeight;
    }

    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_20206_() { return bbHeight; }
    public UUID m_20148_() { return uuid; }
    public RandomSource m_217043_() { return random; }
    public CompoundTag getPersistentData() { return persistentData; }
    public boolean m_6144_() { return shiftKeyDown; }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public Direction m_6350_() {
        return switch (Math.floorMod((int) Math.floor(yRot / 90.0F + 0.5F), 4)) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }

    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * This only takes the entity out of the level's entity list, while Minecraft marks the entity
     * as removed with a removal reason.
     */
    public void m_146870_() {
        level.entities().remove(this);
    }

    public String getTypeId() { return typeId; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public void setRandom(RandomSource random) { this.random = random; }
    /**
     * This only counts ticks, while Minecraft's Entity tick also runs the base per-tick update,
     * such as fire, air and portal handling.
     */
    public void tick() { f_19797_++; }
}
