/*
 * Registers the market chest's block entity type under the sylemex namespace, through a deferred
 * register that is attached to the mod event bus. The type's factory is the block entity
 * constructor, and it is bound only to the market chest block, whose holder is resolved inside the
 * supplier when registration runs.
 */
package com.sylemex.block.entity;

import com.sylemex.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "sylemex");

    /**
     * Uses the public (factory, blocks...) constructor of BlockEntityType.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MarketChestBlockEntity>> MARKET_CHEST =
            BLOCK_ENTITIES.register(
                    "market_chest",
                    () -> new BlockEntityType<>(
                            MarketChestBlockEntity::new,
                            ModBlocks.MARKET_CHEST.get()
                    )
            );

    public static void register(IEventBus eventBus) {
        // Must run during mod setup on the mod bus; until the registry fills, MARKET_CHEST.get(),
        // which the block entity constructor calls, has no value.
        BLOCK_ENTITIES.register(eventBus);
    }
}
