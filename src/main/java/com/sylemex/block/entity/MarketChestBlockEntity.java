/*
 * Holds a market chest's owner, trade mode, unit price and 28 item slots, exposes them as a
 * Container, and saves and syncs them. Slots 0-26 hold stock and slot 27 holds a one-item
 * template. The stock helpers countStock, removeStock and addItem touch only slots 0-26, while the
 * Container methods, dropping and saving cover all 28. Every setter calls setChanged so the change
 * is saved, and both menu providers build their screen around this same instance. The saved state
 * also serves as the client update tag, so clients receive the owner, mode, price and items.
 */
package com.sylemex.block.entity;

import com.sylemex.screen.MarketChestBuyerMenu;
import com.sylemex.screen.MarketChestOwnerMenu;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

/**
 * BlockEntity for the Market Chest.
 * <p>
 * Slots 0-26: inventory (27 slots, 3 rows) - items for sale
 * <p>
 * Slot  27: item template (the "filter" that defines what the chest trades)
 */
public class MarketChestBlockEntity extends BlockEntity implements Container {

    public static final int INVENTORY_SIZE = 27;   // slots 0-26
    public static final int TEMPLATE_SLOT  = 27;   // separate template slot
    /**
     * Must equal INVENTORY_SIZE plus the one template slot; it sizes the backing list and is what
     * getContainerSize reports.
     */
    public static final int TOTAL_SLOTS    = 28;

    /**
     * Saved and sent as an ordinal, so SELL is 0 and BUY is 1; loadAdditional and the config
     * payload decode these numbers by hand, so reordering the constants changes what saved and
     * sent values mean.
     */
    public enum ChestMode { SELL, BUY }

    /**
     * Null until setOwner runs; the payload handlers compare players against it, so an unowned
     * chest matches no one.
     */
    @Nullable private UUID ownerUUID;
    private String ownerName = "";
    private ChestMode mode  = ChestMode.SELL;
    /**
     * setPricePerItem keeps this at 1 or more, but a loaded value is used as saved.
     */
    private long pricePerItem = 1L;

    /**
     * Index 27 is the template; NonNullList forbids null, so unused slots hold ItemStack.EMPTY.
     */
    private final NonNullList<ItemStack> inventory = NonNullList.withSize(TOTAL_SLOTS, ItemStack.EMPTY);

    public MarketChestBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MARKET_CHEST.get(), pos, state);
    }

    // -----------------------------------------------------------------------
    // Getters / Setters
    // -----------------------------------------------------------------------

    @Nullable public UUID getOwnerUUID() { return ownerUUID; }
    public String getOwnerName() { return ownerName; }
    public ChestMode getMode() { return mode; }
    public long getPricePerItem() { return pricePerItem; }

    public void setOwner(UUID uuid, String name) {
        this.ownerUUID = uuid;
        this.ownerName = name;
        setChanged();
    }

    public void setMode(ChestMode mode) {
        this.mode = mode;
        setChanged();
    }

    public void setPricePerItem(long price) {
        // Clamps to at least 1, so a requested price of 0 or -5 is stored as 1.
        this.pricePerItem = Math.max(1, price);
        setChanged();
    }

    /** The item template that defines what this chest trades. */
    public ItemStack getItemTemplate() { return inventory.get(TEMPLATE_SLOT); }

    public void setItemTemplate(ItemStack stack) {
        // Stores a count-1 copy, so later changes to the caller's stack don't alter the template.
        inventory.set(TEMPLATE_SLOT, stack.copyWithCount(1));
        setChanged();
    }

    // -----------------------------------------------------------------------
    // Menu providers
    // -----------------------------------------------------------------------

    public MenuProvider asOwnerMenuProvider() {
        // Both providers pass this live block entity, so the menu reads and writes the chest's own
        // slots rather than a snapshot.
        return new SimpleMenuProvider(
                (id, inv, player) -> new MarketChestOwnerMenu(id, inv, this, worldPosition),
                Component.literal("Market Chest (Owner)")
        );
    }

    public MenuProvider asBuyerMenuProvider() {
        return new SimpleMenuProvider(
                (id, inv, player) -> new MarketChestBuyerMenu(id, inv, this, worldPosition),
                Component.literal("Market Chest")
        );
    }

    // -----------------------------------------------------------------------
    // Inventory helpers called by transaction handlers
    // -----------------------------------------------------------------------

    /** Count how many of the given template exist in slots 0-26. */
    public int countStock(ItemStack template) {
        if (template.isEmpty()) return 0;
        int count = 0;
        // Sums every matching slot; item and components must both match. For example, stock split
        // as 10, 64 and 3 gives 77.
        for (int i = 0; i < INVENTORY_SIZE; i++) {
            ItemStack stack = inventory.get(i);
            if (ItemStack.isSameItemSameComponents(stack, template)) {
                count += stack.getCount();
            }
        }
        return count;
    }

    /** Remove up to {@code amount} of the template from slots 0-26. Returns how many were removed. */
    public int removeStock(ItemStack template, int amount) {
        // Drains matching slots in slot order. For example, amount 10 over slots holding 4 and 8
        // takes 4 then 6 and returns 10, while amount 20 returns 12. A zero or negative amount
        // removes nothing and returns 0.
        int remaining = amount;
        for (int i = 0; i < INVENTORY_SIZE && remaining > 0; i++) {
            ItemStack stack = inventory.get(i);
            if (ItemStack.isSameItemSameComponents(stack, template)) {
                int toRemove = Math.min(remaining, stack.getCount());
                // A stack shrunk to zero stays in the list but reads as empty in later checks.
                stack.shrink(toRemove);
                remaining -= toRemove;
            }
        }
        setChanged();
        return amount - remaining;
    }

    /** Add items into slots 0-26. Returns true if they fit entirely. */
    public boolean addItem(ItemStack stack) {
        // Works on a copy, so the caller's stack is untouched; a false result still leaves
        // whatever fit inside the chest.
        ItemStack toAdd = stack.copy();
        // Try to stack into existing slots
        for (int i = 0; i < INVENTORY_SIZE && !toAdd.isEmpty(); i++) {
            ItemStack existing = inventory.get(i);
            if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, toAdd)) {
                // With a max stack of 64, an existing stack of 60 takes 4; adding 100 then leaves
                // 96, and the empty-slot pass places them as 64 and 32.
                int space = existing.getMaxStackSize() - existing.getCount();
                int add   = Math.min(space, toAdd.getCount());
                existing.grow(add);
                toAdd.shrink(add);
            }
        }
        // Place in empty slots
        for (int i = 0; i < INVENTORY_SIZE && !toAdd.isEmpty(); i++) {
            if (inventory.get(i).isEmpty()) {
                // Each empty slot takes at most one full stack of the remainder.
                inventory.set(i, toAdd.split(toAdd.getMaxStackSize()));
            }
        }
        setChanged();
        return toAdd.isEmpty();
    }

    public void dropAllItems(Level level, BlockPos pos) {
        // Walks all 28 slots, so the template copy drops too; each stack spawns as a copy at the
        // block's centre before the list is cleared.
        for (ItemStack stack : inventory) {
            if (!stack.isEmpty()) {
                ItemEntity entity = new ItemEntity(level,
                        pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                        stack.copy());
                level.addFreshEntity(entity);
            }
        }
        inventory.clear();
    }

    /** The game calls this before the block is removed, so breaking the chest drops its items. */
    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // level is null while the entity is not attached to a world, and then nothing drops.
        if (level != null) dropAllItems(level, pos);
    }

    // -----------------------------------------------------------------------
    // Container interface
    // -----------------------------------------------------------------------

    @Override public int getContainerSize() { return TOTAL_SLOTS; }

    @Override
    public boolean isEmpty() {
        // Counts the template slot, so a chest holding only a template is not empty.
        return inventory.stream().allMatch(ItemStack::isEmpty);
    }

    @Override public ItemStack getItem(int slot) { return inventory.get(slot); }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // Slot indices here cover the full 28-slot list, so the template slot can be reached
        // through these calls.
        return ContainerHelper.removeItem(inventory, slot, amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(inventory, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Stores the given stack itself, not a copy, at any index including the template slot.
        inventory.set(slot, stack);
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) { return Container.stillValidBlockEntity(this, player); }

    @Override
    public void clearContent() {
        inventory.clear();
    }

    // -----------------------------------------------------------------------
    // NBT persistence  (ValueInput / ValueOutput API)
    // -----------------------------------------------------------------------

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // The owner name is written only alongside a UUID, so an unowned chest loads an empty
        // name.
        if (ownerUUID != null) {
            output.putString("ownerUUID", ownerUUID.toString());
            output.putString("ownerName", ownerName);
        }
        output.putInt("mode", mode.ordinal());
        output.putLong("pricePerItem", pricePerItem);
        // Writes all 28 slots, template included.
        ContainerHelper.saveAllItems(output, inventory);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing or unparseable UUID leaves ownerUUID as it was rather than clearing it.
        input.getString("ownerUUID").ifPresent(s -> {
            try { ownerUUID = UUID.fromString(s); } catch (IllegalArgumentException ignored) {}
        });
        ownerName     = input.getStringOr("ownerName", "");
        // Any saved mode other than 1 falls back to SELL.
        mode          = input.getIntOr("mode", 0) == 1 ? ChestMode.BUY : ChestMode.SELL;
        pricePerItem  = input.getLongOr("pricePerItem", 1L);
        // Saved data lists only filled slots, so every slot is emptied before loading.
        inventory.clear();
        ContainerHelper.loadAllItems(input, inventory);
    }

    // Send block entity data to the client
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Returns the full saved state without the id and position metadata, so clients get the
        // owner, price, mode and every slot.
        return saveWithoutMetadata(registries);
    }

    @Override
    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet is built from getUpdateTag, so each sendBlockUpdated delivers the same data
        // the menus read.
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
