// Host-side: the example run of the host stand-in (stubs/): starts the game and prints what loaded.
package host;

import java.nio.file.Path;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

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
        System.out.println("Mods: " + ModList.get().mods().stream().map(ModContainer::getModId).toList() + " ("
            + host.mod.getModId() + " " + host.mod.getModInfo().getVersion() + ")");
        Host.REGISTRIES.forEach(registry -> System.out.println("Registered " + registry.getKey() + ": "
            + host.registryCount(registry.getValue())));
        for (Mod.EventBusSubscriber.Bus bus : Mod.EventBusSubscriber.Bus.values()) {
            System.out.println("Subscribers on the " + bus + " bus: "
                + host.subscribers(bus).stream().map(Class::getName).toList());
        }
        System.out.println("Config file: " + host.commonConfigFile());
        for (SimpleChannel channel : NetworkRegistry.channels()) {
            System.out.println("Channel: " + channel.getName() + " " + channel.messageClasses().size() + " message(s)");
        }
        System.out.println("Config screen factory: " + host.hasConfigScreen());
        // The process exits straight after printing, so no game loop ever runs.
        System.exit(0);
    }
}
