// Stand-in for Minecraft 1.21.11 (not served here): only what this mod calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class Registries {
    /**
     * Each key is a distinct empty object, equal only to itself, unlike the library's named
     * registry keys.
     */
    public static final ResourceKey<Registry<Block>> BLOCK = new ResourceKey<>();
    public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>();
    public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPE = new ResourceKey<>();
    public static final ResourceKey<Registry<MenuType<?>>> MENU = new ResourceKey<>();
}
