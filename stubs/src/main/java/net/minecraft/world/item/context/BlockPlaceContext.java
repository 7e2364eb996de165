// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.context.BlockPlaceContext (host stand-in, stubs/).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

/** Placing a block: at the clicked block when it is air, else next to it on the clicked face. */
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_43718_());
        this.replaceClicked = context.m_43725_().m_8055_(context.m_8083_()).m_60795_();
        this.placePos = replaceClicked ? context.m_8083_() : context.m_8083_().m_121945_(context.m_43719_());
    }

    /** getClickedPos: where the block goes. */
    @Override
    public BlockPos m_8083_() {
        return placePos;
    }

    /** canPlace: the target position holds air. */
    public boolean m_7059_() {
        return replaceClicked || m_43725_().m_8055_(placePos).m_60795_();
    }
}
