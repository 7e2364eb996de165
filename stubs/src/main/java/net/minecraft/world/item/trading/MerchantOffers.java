// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.trading.MerchantOffers (host stand-in, stubs/).
package net.minecraft.world.item.trading;

import java.util.ArrayList;

public class MerchantOffers extends ArrayList<MerchantOffer> {
}
