// Stand-in for Forge 47's net.minecraftforge.network.NetworkHooks (host stand-in, stubs/).
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class NetworkHooks {
    private static int nextContainerId;

    private NetworkHooks() {
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openScreen(player, provider, buffer -> buffer.m_130064_(pos));
    }

    /**
     * Builds the client menu and screen in the same process. Forge's version sends an open-screen
     * packet with the extra data to the client, and it takes container ids from the player rather
     * than one static counter.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        player.closeContainer();
        nextContainerId = nextContainerId % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(nextContainerId, player.m_150109_(), player);
        if (menu == null) {
            return;
        }
        player.f_36096_ = menu;
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        extraData.accept(buffer);
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer localPlayer = minecraft.f_91074_;
        if (FMLEnvironment.dist == Dist.CLIENT && localPlayer != null) {
            openClientScreen(menu.m_6772_(), minecraft, localPlayer, buffer, provider);
        }
    }

    private static <T extends AbstractContainerMenu> void openClientScreen(MenuType<T> type, Minecraft minecraft,
            LocalPlayer localPlayer, FriendlyByteBuf buffer, MenuProvider provider) {
        T clientMenu = type.create(nextContainerId, localPlayer.m_150109_(), buffer);
        localPlayer.f_36096_ = clientMenu;
        minecraft.m_91152_(MenuScreens.create(type, clientMenu, localPlayer.m_150109_(), provider.m_5446_()));
    }
}
