/*
 * The molecular transformer's block entity block, built with a supplier of its block entity type
 * so the type is only read when needed. Its render shape hands all drawing to the block entity
 * renderer.
 */
package com.chocohead.advsolar.tiles;

import ic2.core.block.BlockTileEntity;
import ic2.core.block.TileEntityBlock;

import java.util.function.Supplier;

import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The molecular transformer's block, drawn by its block entity renderer ({@link com.chocohead.advsolar.client.MolecularRenderer}).
 */
public class BlockMolecularTransformer extends BlockTileEntity {
	public BlockMolecularTransformer(Properties properties, Supplier<BlockEntityType<? extends TileEntityBlock>> type) {
		super(properties, type);
	}

	@Override
	public RenderShape getRenderShape(BlockState state) {
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}
}
