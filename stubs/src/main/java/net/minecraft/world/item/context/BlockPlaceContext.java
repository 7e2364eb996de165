// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.context.BlockPlaceContext (host stand-in, stubs/).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_43718_());
        // The real class asks the clicked state whether this placement may replace it; here a
        // no-argument state check decides, here and in m_7059_.
        this.replaceClicked = context.m_43725_().m_8055_(context.m_8083_()).m_60795_();
        this.placePos = replaceClicked ? context.m_8083_() : context.m_8083_().m_121945_(context.m_43719_());
    }

    @Override
    public BlockPos m_8083_() {
        return placePos;
    }

    public boolean m_7059_() {
        return replaceClicked || m_43725_().m_8055_(placePos).m_60795_();
    }
}
