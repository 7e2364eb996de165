// Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.shapes.VoxelShape (host stand-in, stubs/).
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<AABB> m_83299_() { return boxes; }

    /**
     * Drops only boxes lying inside another and keeps the first of equal boxes, e.g. [A, A, box
     * inside A] gives [A]; Minecraft re-merges voxels.
     */
    public VoxelShape m_83296_() {
        List<AABB> kept = new java.util.ArrayList<>();
        for (int i = 0; i < boxes.size(); i++) {
            AABB box = boxes.get(i);
            boolean covered = false;
            for (int j = 0; j < boxes.size() && !covered; j++) {
                AABB other = boxes.get(j);
                covered = j != i && contains(other, box) && (!box.equals(other) || j < i);
            }
            if (!covered) kept.add(box);
        }
        return new VoxelShape(kept);
    }

    private static boolean contains(AABB outer, AABB inner) {
        return outer.f_82288_ <= inner.f_82288_ && outer.f_82289_ <= inner.f_82289_ && outer.f_82290_ <= inner.f_82290_
                && outer.f_82291_ >= inner.f_82291_ && outer.f_82292_ >= inner.f_82292_ && outer.f_82293_ >= inner.f_82293_;
    }

    @Override
    public boolean equals(Object other) {
        // Compares box lists, where Minecraft's VoxelShape keeps identity equality.
        return other instanceof VoxelShape shape && shape.boxes.equals(boxes);
    }

    @Override
    public int hashCode() { return boxes.hashCode(); }

    @Override
    public String toString() { return "VoxelShape" + boxes; }
}
