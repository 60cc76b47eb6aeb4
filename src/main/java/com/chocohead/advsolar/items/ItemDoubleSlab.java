/*
 * Block item that places a smooth stone slab in its double state under its own name, while leaving
 * the vanilla slab's item mapping untouched.
 */
package com.chocohead.advsolar.items;

import java.util.Map;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.SlabType;

public class ItemDoubleSlab extends BlockItem {
	@Override
	public String getDescriptionId() {
		return "item.advanced_solar_panels.double_stone_slab";
	}

	public ItemDoubleSlab(Properties properties) {
		super(Blocks.SMOOTH_STONE_SLAB, properties);
	}

	@Override
	public void registerBlocks(Map<Block, Item> map, Item item) { //Deliberately not registered as the slab's item
	}

	@Override
	protected BlockState getPlacementState(BlockPlaceContext context) {
		// The clicked face and any slab already there are ignored; the placed state is always the
		// DOUBLE slab type.
		return Blocks.SMOOTH_STONE_SLAB.defaultBlockState().setValue(BlockStateProperties.SLAB_TYPE, SlabType.DOUBLE);
	}
}
