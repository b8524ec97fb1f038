// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import standin.Game;

public abstract class Player extends LivingEntity {
    private final String name;
    private final UUID uuid;
    private final Inventory inventory = new Inventory(this);
    private int containerCounter;
    public AbstractContainerMenu containerMenu;
    public Minecraft client;

    protected Player(Level level, String name, UUID uuid) {
        super(level, 0, 64, 0);
        this.name = name;
        this.uuid = uuid;
    }

    public UUID getUUID() { return uuid; }
    public Component getName() { return Component.literal(name); }
    public Inventory getInventory() { return inventory; }
    public void displayClientMessage(Component message, boolean overlay) { Game.show(this, message.getString()); }

    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        ItemEntity entity = new ItemEntity(level(), getX(), getY(), getZ(), stack.copy());
        level().addFreshEntity(entity);
        return entity;
    }

    /**
     * Builds the menu and its client screen directly in one process, whereas Minecraft sends an
     * open-screen packet to the client.
     */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (containerMenu != null) closeContainer();
        containerMenu = provider.createMenu(++containerCounter, inventory, this);
        RegistryFriendlyByteBuf data = new RegistryFriendlyByteBuf();
        extraDataWriter.accept(data);
        MenuScreens.create(containerMenu.getType(), client, containerCounter, provider.getDisplayName(), data);
        return OptionalInt.of(containerCounter);
    }

    /**
     * Clears the client screen directly instead of sending a close packet.
     */
    public void closeContainer() {
        containerMenu = null;
        client.setScreen(null);
    }
}
