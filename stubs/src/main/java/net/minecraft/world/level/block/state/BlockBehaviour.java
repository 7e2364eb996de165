// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockBehaviour (host stand-in, stubs/).
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToIntFunction;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import host.DataResources;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockBehaviour {
    private static final Map<ResourceLocation, List<LootEntry>> LOOT_TABLES = new ConcurrentHashMap<>();

    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() { return properties; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_5940_(state, level, pos, context);
    }

    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) {
        return m_5940_(state, level, pos, CollisionContext.m_82749_());
    }

    public VoxelShape m_7947_(BlockState state, BlockGetter level, BlockPos pos) {
        return m_5940_(state, level, pos, CollisionContext.m_82749_());
    }

    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        // Uses only the occlusion flag; the game gives 15 for a solid full-shape block, otherwise
        // 0 if skylight passes through and 1 if not.
        return properties.occlusion ? 15 : 0;
    }

    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        // The game also requires a shape that is not a full block and no fluid.
        return !properties.occlusion;
    }

    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        // Fixed here; the game returns 0.2 for blocks whose collision shape is a full block.
        return 1.0F;
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state;
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) {
            level.m_46747_(pos);
        }
    }

    /**
     * Ignores params and reads the loot table JSON directly: no conditions, weights, counts or
     * functions other than copy_state are applied, entries whose type is not an item are skipped,
     * and each item entry drops once per roll, whereas the game evaluates the table through the
     * loot system.
     */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        List<ItemStack> drops = new ArrayList<>();
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        if (id == null) return drops;
        for (LootEntry entry : LOOT_TABLES.computeIfAbsent(id, BlockBehaviour::readLootTable)) {
            ItemStack stack = new ItemStack(entry.item());
            for (String name : entry.copiedProperties()) {
                Property<?> property = state.m_60734_().m_49965_().m_61081_(name);
                if (property != null && state.m_61138_(property)) {
                    stack.m_41698_("BlockStateTag").m_128359_(property.m_61708_(), state.valueName(property));
                }
            }
            drops.add(stack);
        }
        return drops;
    }

    /** An item entry of a block loot table, with the properties its copy_state functions copy. */
    private record LootEntry(Item item, List<String> copiedProperties) {
    }

    /** Reads a block's loot table once: its item entries, each pool's as many times as the pool rolls. */
    private static List<LootEntry> readLootTable(ResourceLocation id) {
        List<LootEntry> entries = new ArrayList<>();
        JsonElement table = DataResources.readJson("data/" + id.m_135827_() + "/loot_tables/blocks/" + id.m_135815_() + ".json")
                .orElse(null);
        if (table == null || !table.getAsJsonObject().has("pools")) return entries;
        for (JsonElement poolElement : table.getAsJsonObject().getAsJsonArray("pools")) {
            JsonObject pool = poolElement.getAsJsonObject();
            int rolls = pool.has("rolls") && pool.get("rolls").isJsonPrimitive() ? pool.get("rolls").getAsInt() : 1;
            List<LootEntry> poolEntries = new ArrayList<>();
            for (JsonElement entryElement : pool.getAsJsonArray("entries")) {
                JsonObject entry = entryElement.getAsJsonObject();
                if (!entry.get("type").getAsString().endsWith("item")) continue;
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()));
                if (item != null) poolEntries.add(new LootEntry(item, copiedProperties(entry)));
            }
            for (int roll = 0; roll < rolls; roll++) entries.addAll(poolEntries);
        }
        return entries;
    }

    private static List<String> copiedProperties(JsonObject entry) {
        List<String> copied = new ArrayList<>();
        if (!entry.has("functions")) return copied;
        for (JsonElement element : entry.getAsJsonArray("functions")) {
            JsonObject function = element.getAsJsonObject();
            if (function.get("function").getAsString().endsWith("copy_state")) {
                function.getAsJsonArray("properties").forEach(name -> copied.add(name.getAsString()));
            }
        }
        return copied;
    }

    public static class Properties {
        boolean occlusion = true;
        ToIntFunction<BlockState> lightEmission = state -> 0;

        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_284180_(MapColor mapColor) {
            // Ignored; the game stores the map color.
            return this;
        }

        public Properties m_60978_(float strength) {
            // Ignored; the game sets destroy time and explosion resistance from it.
            return this;
        }

        public Properties m_60918_(SoundType soundType) {
            // Ignored; the game stores the sound type.
            return this;
        }

        public Properties m_60955_() {
            this.occlusion = false;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }
    }
}
