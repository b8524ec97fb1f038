/*
 * Registers the three menu types in the sylemex namespace. IMenuTypeExtension.create builds each
 * client menu from the buffer the server wrote in openMenu: a BlockPos for both chest menus and
 * the other player's name for the trade menu.
 */
package com.sylemex.screen;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "sylemex");

    public static final DeferredHolder<MenuType<?>, MenuType<MarketChestOwnerMenu>> MARKET_CHEST_OWNER =
            MENUS.register("market_chest_owner", () -> IMenuTypeExtension.create(MarketChestOwnerMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<MarketChestBuyerMenu>> MARKET_CHEST_BUYER =
            MENUS.register("market_chest_buyer", () -> IMenuTypeExtension.create(MarketChestBuyerMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<TradeMenu>> TRADE =
            MENUS.register("trade", () -> IMenuTypeExtension.create(TradeMenu::new));

    public static void register(IEventBus eventBus) {
        // Must be attached to the mod bus from the mod constructor, as SylemexMod does, before any
        // holder's get() is used.
        MENUS.register(eventBus);
    }
}
