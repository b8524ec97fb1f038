/*
 * Block for the market chest. Each placed block gets its own MarketChestBlockEntity and records
 * the placing player as its owner. A right-click opens the owner menu for that player and the
 * buyer menu for everyone else, and sends the block position so the client menu can find the same
 * block entity.
 */
package com.sylemex.block;

import com.sylemex.block.entity.MarketChestBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class MarketChestBlock extends Block implements EntityBlock {

    public MarketChestBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new MarketChestBlockEntity(pos, state);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer,
                            ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        // The placing player becomes the owner.
        if (placer instanceof Player player && level.getBlockEntity(pos) instanceof MarketChestBlockEntity chest) {
            chest.setOwner(player.getUUID(), player.getName().getString());
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        // Menus are opened only on the server; the client just returns SUCCESS.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof MarketChestBlockEntity chest) {
            // The owner configures the chest; anyone else trades with it.
            MenuProvider provider = player.getUUID().equals(chest.getOwnerUUID())
                    ? chest.asOwnerMenuProvider()
                    : chest.asBuyerMenuProvider();
            // The position written here is what the menu's buffer constructor reads back with
            // readBlockPos on the client.
            player.openMenu(provider, buf -> buf.writeBlockPos(pos));
        }
        return InteractionResult.SUCCESS;
    }
}
