// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    protected void addStandardInventorySlots(Container container, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) addSlot(new Slot(container, col + row * 9 + 9, x + col * 18, y + row * 18));
        }
        for (int col = 0; col < 9; col++) addSlot(new Slot(container, col, x + col * 18, y + 58));
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        int before = stack.getCount();
        for (int pass = 0; pass < 2; pass++) {
            for (int n = startIndex; n < endIndex && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverseDirection ? startIndex + endIndex - 1 - n : n);
                ItemStack there = slot.getItem();
                if (pass == 0 && !there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack)) {
                    there.grow(stack.split(there.getMaxStackSize() - there.getCount()).getCount());
                    slot.setChanged();
                } else if (pass == 1 && there.isEmpty()) {
                    // Puts the whole remaining stack into the first empty slot, with no placement
                    // check or stack-size cap, whereas Minecraft caps it at the slot's maximum.
                    slot.set(stack.split(stack.getCount()));
                }
            }
        }
        return stack.getCount() != before;
    }
}
