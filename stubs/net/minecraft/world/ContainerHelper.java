// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ContainerHelper {
    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && amount > 0 ? items.get(slot).split(amount) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    /**
     * Writes each non-empty slot as a string key holding the item id and count, whereas Minecraft
     * saves a list of item entries tagged with slot numbers.
     */
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (!stack.isEmpty()) output.putString("Items." + i, stack.getItem() + " " + stack.getCount());
        }
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        for (int i = 0; i < items.size(); i++) {
            int slot = i;
            input.getString("Items." + i).map(saved -> saved.split(" "))
                    .ifPresent(saved -> items.set(slot, new ItemStack(Item.byId(saved[0]), Integer.parseInt(saved[1]))));
        }
    }
}
