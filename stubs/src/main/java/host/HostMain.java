// Host-side: the example run of the host stand-in (stubs/): starts the game and prints what loaded.
package host;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class HostMain {
    private HostMain() {
    }

    public static void main(String[] args) {
        String distName = System.getProperty("host.dist", "CLIENT");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--dist")) {
                distName = args[i + 1];
            }
        }
        Path gameDir = Path.of(System.getProperty("host.gameDir", "")).toAbsolutePath();
        Host host = Host.start(Dist.valueOf(distName), gameDir);

        System.out.println("Dist: " + host.dist);
        System.out.println("Mods: " + ModList.get().modIds() + " (" + host.mod.getModId() + " "
            + host.mod.getModInfo().getVersion() + ")");
        Map<String, IForgeRegistry<?>> registries = new LinkedHashMap<>();
        registries.put("blocks", ForgeRegistries.BLOCKS);
        registries.put("items", ForgeRegistries.ITEMS);
        registries.put("block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES);
        registries.put("menu types", ForgeRegistries.MENU_TYPES);
        registries.put("recipe serializers", ForgeRegistries.RECIPE_SERIALIZERS);
        registries.put("creative tabs", ForgeRegistries.forKey(Registries.f_279569_));
        registries.put("global loot modifier serializers", ForgeRegistries.forKey(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
        registries.put("POI types", ForgeRegistries.POI_TYPES);
        registries.put("villager professions", ForgeRegistries.VILLAGER_PROFESSIONS);
        registries.forEach((name, registry) -> System.out.println("Registered " + name + ": " + host.registryCount(registry)));
        for (Mod.EventBusSubscriber.Bus bus : Mod.EventBusSubscriber.Bus.values()) {
            System.out.println("Subscribers on the " + bus + " bus: "
                + host.subscribers(bus).stream().map(Class::getName).toList());
        }
        System.out.println("Config file: " + host.commonConfigFile());
        for (SimpleChannel channel : NetworkRegistry.channels()) {
            System.out.println("Channel: " + channel.getName() + " " + channel.messageClasses().size() + " message(s)");
        }
        System.out.println("Config screen factory: " + host.hasConfigScreen());
        System.exit(0);
    }
}
