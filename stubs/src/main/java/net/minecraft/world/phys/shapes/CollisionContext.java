// Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.shapes.CollisionContext (host stand-in, stubs/).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {
    };

    static CollisionContext m_82749_() {
        return EMPTY;
    }
}
