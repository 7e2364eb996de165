package com.talrimex.mineheads;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talrimex.mineheads.config.MineHeadsConfig;
import com.talrimex.mineheads.item.ChaseVariant;
import com.talrimex.mineheads.item.FigureItem;
import com.talrimex.mineheads.registry.ModItems;

import host.Host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.IntUnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;

/**
 * Starts the mod the way host.HostMain does, once per test JVM, in a temporary game directory;
 * and what the job tests share: fixed rolls, settings, figure stacks, using a stack on a block, its drops.
 */
public final class TestGame {
    private static Host host;

    private TestGame() {
    }

    public static synchronized Host host() {
        if (host == null) {
            try {
                host = Host.start(Dist.CLIENT, Files.createTempDirectory("mineheads-game"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return host;
    }

    /**
     * A fresh start in a JVM of its own: host.HostMain with the given JVM options and arguments.
     * Returns what it printed.
     */
    public static String startSeparately(Path gameDir, List<String> jvmOptions, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dhost.gameDir=" + gameDir));
        command.addAll(jvmOptions);
        command.add("host.HostMain");
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    /** A RandomSource whose doubles are always roll and whose ints under a bound are ints of the bound. */
    public static RandomSource fixedRandom(double roll, IntUnaryOperator ints) {
        return new RandomSource(new Random()) {
            @Override public double m_188500_() { return roll; }
            @Override public int m_188503_(int bound) { return ints.applyAsInt(bound); }
        };
    }

    /** The editable config setting named by its path. */
    public static MineHeadsConfig.EditableSetting setting(String path) {
        return MineHeadsConfig.editableSettings().stream().filter(setting -> setting.path().equals(path)).findFirst().orElseThrow();
    }

    /** A loose stack of one of the figure registered as id. */
    public static ItemStack figure(String id) {
        return new ItemStack(ModItems.FIGURES.get(id).get());
    }

    /** The figure registered as id with its chase variant, boxed or loose. */
    public static ItemStack figure(String id, ChaseVariant variant, boolean boxed) {
        ItemStack stack = FigureItem.withVariant(figure(id), variant);
        return boxed ? FigureItem.boxed(stack) : stack;
    }

    /** The player holds the stack and uses it on the top of the block at pos. */
    public static InteractionResult useOn(ServerPlayer player, ItemStack stack, BlockPos pos) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return player.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP);
    }

    public static CompoundTag saved(ItemStack stack) {
        return stack.m_41739_(new CompoundTag());
    }

    /** The saved stacks of the item entities at pos, taken out of the level. */
    public static List<CompoundTag> drops(Level level, BlockPos pos) {
        List<ItemEntity> items = level.entities().stream().filter(entity -> entity instanceof ItemEntity
            && entity.m_20183_().equals(pos)).map(ItemEntity.class::cast).toList();
        items.forEach(ItemEntity::m_146870_);
        return items.stream().map(item -> saved(item.m_32055_())).toList();
    }
}
