/*
 * Carries a chest position, a mode number and a price from the owner's client to the server, which
 * applies them to the market chest at that position. The codec writes the position first, then the
 * mode and price as variable-length numbers. The handler runs on the server thread, checks that
 * the sender is the chest's recorded owner, stores the settings and sends a block update so
 * clients receive the new state. Mode 1 means BUY and any other value means SELL.
 */
package com.sylemex.network.payload;

import com.sylemex.block.entity.MarketChestBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Owner → Server: saves the mode and price of a Market Chest.
 */
public record MarketChestSaveConfigPayload(
        BlockPos pos,
        int mode,       // 0 = SELL, 1 = BUY
        long price
) implements CustomPacketPayload {

    public static final Type<MarketChestSaveConfigPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("sylemex", "market_chest_save_config"));

    public static final StreamCodec<FriendlyByteBuf, MarketChestSaveConfigPayload> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC,           MarketChestSaveConfigPayload::pos,
                    ByteBufCodecs.VAR_INT,           MarketChestSaveConfigPayload::mode,
                    ByteBufCodecs.VAR_LONG,          MarketChestSaveConfigPayload::price,
                    MarketChestSaveConfigPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(MarketChestSaveConfigPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Each failed check returns silently, so a stale or wrong position changes nothing and
            // sends no message.
            if (!(context.player() instanceof ServerPlayer player)) return;
            ServerLevel level = player.level();
            if (!(level.getBlockEntity(payload.pos()) instanceof MarketChestBlockEntity chest)) return;
            // An unowned chest has a null owner, which never equals a player's UUID, so no one can
            // configure it.
            if (!player.getUUID().equals(chest.getOwnerUUID())) return;

            chest.setMode(payload.mode() == 1
                    ? MarketChestBlockEntity.ChestMode.BUY
                    : MarketChestBlockEntity.ChestMode.SELL);
            // The block entity clamps the price, so 0 or a negative price is saved as 1.
            chest.setPricePerItem(payload.price());
            chest.setChanged();
            // UPDATE_ALL sends the block update to clients, so open menus see the new mode and price.
            level.sendBlockUpdated(payload.pos(),
                    level.getBlockState(payload.pos()),
                    level.getBlockState(payload.pos()), Block.UPDATE_ALL);
            player.sendSystemMessage(Component.literal("Market Chest configuration saved!"));
        });
    }
}
