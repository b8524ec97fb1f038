/*
 * Defers registration of the market chest block and its block item, both named market_chest in the
 * sylemex namespace. register must be called with the mod bus, as SylemexMod does.
 */
package com.sylemex.block;

import net.minecraft.world.item.BlockItem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("sylemex");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("sylemex");

    /**
     * registerBlock passes the block properties to MarketChestBlock's constructor.
     */
    public static final DeferredBlock<MarketChestBlock> MARKET_CHEST =
            BLOCKS.registerBlock("market_chest", MarketChestBlock::new);

    /** The block item, so the chest can be held and placed. */
    public static final DeferredItem<BlockItem> MARKET_CHEST_ITEM =
            ITEMS.registerSimpleBlockItem("market_chest", MARKET_CHEST);

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
        ITEMS.register(eventBus);
    }
}
