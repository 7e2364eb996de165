// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.crafting.Ingredient (host stand-in, stubs/).
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(Set.of());

    private final Set<Item> items;

    private Ingredient(Set<Item> items) {
        this.items = items;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::m_5456_).collect(Collectors.toUnmodifiableSet()));
    }

    public static Ingredient m_43921_(Stream<ItemStack> stacks) {
        // Empty stacks stay in, adding air to the set, while the real factory filters them out
        // first.
        return new Ingredient(stacks.map(ItemStack::m_41720_).collect(Collectors.toUnmodifiableSet()));
    }

    @Override
    public boolean test(ItemStack stack) {
        return items.isEmpty() ? stack.m_41619_() : items.contains(stack.m_41720_());
    }
}
