// Host-side: the running game (loader, integrated/dedicated server, client) of the host stand-in (stubs/).
package host;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    /** The registries in the order their RegisterEvent is posted, each with the name the example prints. */
    public static final List<Map.Entry<String, IForgeRegistry<?>>> REGISTRIES = List.of(
        Map.entry("blocks", ForgeRegistries.BLOCKS), Map.entry("items", ForgeRegistries.ITEMS),
        Map.entry("block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES), Map.entry("menu types", ForgeRegistries.MENU_TYPES),
        Map.entry("recipe serializers", ForgeRegistries.RECIPE_SERIALIZERS),
        Map.entry("creative tabs", ForgeRegistries.forKey(Registries.f_279569_)),
        Map.entry("global loot modifier serializers", ForgeRegistries.forKey(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)),
        Map.entry("POI types", ForgeRegistries.POI_TYPES), Map.entry("villager professions", ForgeRegistries.VILLAGER_PROFESSIONS));
    public static final List<String> VILLAGE_STYLES = List.of("plains", "desert", "savanna", "snowy", "taiga");

    private static Host current;

    public final Dist dist;
    public final Path gameDir;
    public final ModContainer mod;
    public final IEventBus modBus = new EventBus();
    public final FMLJavaModLoadingContext context;
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel serverLevel;
    public final ClientLevel clientLevel;
    private final Map<Mod.EventBusSubscriber.Bus, List<Class<?>>> subscribers = new LinkedHashMap<>();
    private final Map<VillagerProfession, Int2ObjectMap<List<VillagerTrades.ItemListing>>> trades = new LinkedHashMap<>();
    private ServerPlayer localPlayer;

    private Host(Dist dist, Path gameDir) {
        this.dist = dist;
        this.gameDir = gameDir;
        FMLEnvironment.dist = dist;
        current = this;

        Path modRoot = findModRoot();
        CommentedConfig modsToml = readModsToml(modRoot);
        // Only the first mods entry of mods.toml becomes a container, while Forge loads every mod
        // the file lists.
        CommentedConfig modInfo = modsToml.<List<CommentedConfig>>get("mods").get(0);
        mod = new ModContainer(modInfo.get("modId"), modInfo.get("version"));
        // The minecraft and forge versions are fixed strings here, not read from the installed
        // game.
        List<ModContainer> mods = new ArrayList<>(List.of(new ModContainer("minecraft", "1.20.1"),
            new ModContainer("forge", "47.4.0"), mod));
        if (Boolean.getBoolean("host.ryoamiclights")) {
            mods.add(new ModContainer("ryoamiclights", "1.0.0"));
        }
        ModList.get().setMods(mods);
        context = new FMLJavaModLoadingContext(mod, modBus);
        List<Class<?>> modClasses = annotatedClasses(modRoot);
        construct(modClasses.stream().filter(type -> type.isAnnotationPresent(Mod.class)
            && type.getAnnotation(Mod.class).value().equals(mod.getModId())).findFirst()
            .orElseThrow(() -> new IllegalStateException("No @Mod(\"" + mod.getModId() + "\") class on the classpath")));
        for (Mod.EventBusSubscriber.Bus bus : Mod.EventBusSubscriber.Bus.values()) {
            subscribers.put(bus, new ArrayList<>());
        }
        for (Class<?> type : modClasses) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(mod.getModId()))
                && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                subscribers.get(subscriber.bus()).add(type);
            }
        }

        // Only COMMON configs are loaded, from the game directory's config folder; CLIENT and
        // SERVER specs are never loaded here, while Forge loads client configs on the client and
        // server configs when a world starts.
        for (ModConfig config : context.getConfigs()) {
            if (config.getType() == ModConfig.Type.COMMON) {
                config.getSpec().load(configFile(config));
            }
        }
        // RegisterEvent is posted once for each of the nine listed registries and for no others,
        // while Forge posts it for every registry.
        REGISTRIES.forEach(registry -> modBus.post(new RegisterEvent(registry.getValue())));

        if (dist == Dist.CLIENT) {
            host.client.ClientBoot.registerEvents(modBus);
            FMLClientSetupEvent setup = new FMLClientSetupEvent();
            modBus.post(setup);
            setup.runEnqueuedWork();
            host.client.ClientBoot.loadModels();
        }

        RecipeManager.load();
        LootModifierManager.load();
        Registry<StructureTemplatePool> pools = new Registry<>(Registries.f_256948_);
        // Only the five village house pools are registered, and each is empty, so code that edits
        // them sees none of the vanilla template elements.
        VILLAGE_STYLES.forEach(style -> pools.register(ResourceLocation.fromNamespaceAndPath("minecraft",
            "village/" + style + "/houses"), new StructureTemplatePool()));
        server.m_206579_().add(pools);
        serverLevel = new ServerLevel(server);
        server.levels.add(serverLevel);
        if (dist == Dist.CLIENT) {
            clientLevel = new ClientLevel();
            serverLevel.setClientCopy(clientLevel);
            Minecraft.m_91087_().f_91073_ = clientLevel;
        } else {
            clientLevel = null;
        }
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
        for (VillagerProfession profession : ForgeRegistries.VILLAGER_PROFESSIONS.getValues()) {
            VillagerTradesEvent event = new VillagerTradesEvent(profession);
            MinecraftForge.EVENT_BUS.post(event);
            trades.put(profession, event.getTrades());
        }
    }

    public static synchronized Host start(Dist dist, Path gameDir) {
        if (current == null) {
            return new Host(dist, gameDir);
        }
        if (current.dist != dist || !current.gameDir.equals(gameDir)) {
            throw new IllegalStateException("The host already runs as " + current.dist + " in " + current.gameDir);
        }
        return current;
    }

    public static Host current() {
        return current;
    }

    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        server.tick();
        Set<LivingEntity> living = new LinkedHashSet<>();
        for (ServerPlayer player : List.copyOf(server.players)) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            living.add(player);
        }
        for (Level level : List.copyOf(server.levels)) {
            for (Entity entity : List.copyOf(level.entities())) {
                if (entity instanceof LivingEntity livingEntity && living.add(livingEntity)) {
                    livingEntity.tick();
                }
            }
        }
        // LivingTickEvent is posted after every entity has ticked, and its cancellation is
        // ignored, whereas Forge posts it at the start of each living entity's own tick and skips
        // that tick when the event is canceled.
        living.forEach(entity -> MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(entity)));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public void tickClient() {
        // Only the client tick events are posted; no client-side world or entity ticking happens
        // between them.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(server, serverLevel, name);
        server.players.add(player);
        serverLevel.m_7967_(player);
        if (clientLevel != null) {
            LocalPlayer localPlayer = new LocalPlayer(clientLevel);
            clientLevel.m_7967_(localPlayer);
            Minecraft.m_91087_().f_91074_ = localPlayer;
            this.localPlayer = player;
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** The player whose client is the one client (the last added on the client dist), null on a dedicated server. */
    public ServerPlayer localPlayer() {
        return localPlayer;
    }

    public boolean hasConfigScreen() {
        return mod.getCustomExtension(net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory.class).isPresent();
    }

    public List<Class<?>> subscribers(Mod.EventBusSubscriber.Bus bus) {
        return List.copyOf(subscribers.get(bus));
    }

    public Path configFile(ModConfig config) {
        return gameDir.resolve("config").resolve(config.getFileName());
    }

    public Path commonConfigFile() {
        return context.getConfigs().stream().filter(config -> config.getType() == ModConfig.Type.COMMON)
            .findFirst().map(this::configFile).orElseThrow();
    }

    public Int2ObjectMap<List<VillagerTrades.ItemListing>> trades(VillagerProfession profession) {
        return trades.get(profession);
    }

    public long registryCount(IForgeRegistry<?> registry) {
        return registry.getEntries().stream().filter(entry -> entry.getKey().m_135827_().equals(mod.getModId())).count();
    }

    private static Path findModRoot() {
        for (Path entry : DataResources.classpath()) {
            if (Files.isDirectory(entry) ? Files.exists(entry.resolve("META-INF/mods.toml")) : hasJarEntry(entry)) {
                return entry;
            }
        }
        throw new IllegalStateException("No META-INF/mods.toml on the classpath");
    }

    private static boolean hasJarEntry(Path jar) {
        if (!Files.isRegularFile(jar)) {
            return false;
        }
        try (java.util.jar.JarFile file = new java.util.jar.JarFile(jar.toFile())) {
            return file.getEntry("META-INF/mods.toml") != null;
        } catch (IOException e) {
            return false;
        }
    }

    private static CommentedConfig readModsToml(Path modRoot) {
        CommentedConfig[] result = new CommentedConfig[1];
        DataResources.forEachFileIn(modRoot, "META-INF/mods.toml", (name, opener) -> {
            try (InputStream in = opener.open()) {
                result[0] = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return result[0];
    }

    private static List<Class<?>> annotatedClasses(Path modRoot) {
        // Mod classes are found by searching each class file's bytes for the Mod annotation's
        // internal name and then loading the match, not from Forge's annotation scan data.
        byte[] marker = "net/minecraftforge/fml/common/Mod".getBytes(StandardCharsets.UTF_8);
        List<Class<?>> result = new ArrayList<>();
        DataResources.forEachFileIn(modRoot, "", (name, opener) -> {
            if (!name.endsWith(".class")) {
                return;
            }
            try (InputStream in = opener.open()) {
                if (!contains(in.readAllBytes(), marker)) {
                    return;
                }
                Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false,
                    Host.class.getClassLoader());
                if (type.isAnnotationPresent(Mod.class) || type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                    result.add(type);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return result;
    }

    private static boolean contains(byte[] bytes, byte[] marker) {
        outer:
        for (int i = 0; i <= bytes.length - marker.length; i++) {
            for (int j = 0; j < marker.length; j++) {
                if (bytes[i + j] != marker[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    private Object construct(Class<?> modClass) {
        try {
            for (Constructor<?> constructor : modClass.getConstructors()) {
                if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0] == FMLJavaModLoadingContext.class) {
                    return constructor.newInstance(context);
                }
            }
            return modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + modClass, e.getCause() != null ? e.getCause() : e);
        }
    }
}
