// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.npc.VillagerData (host stand-in, stubs/).
package net.minecraft.world.entity.npc;

public class VillagerData {
    private final VillagerProfession profession;

    public VillagerData(VillagerProfession profession) {
        this.profession = profession;
    }

    public VillagerProfession m_35571_() { return profession; }
}
