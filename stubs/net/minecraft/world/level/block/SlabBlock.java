// Stand-in for Minecraft's SlabBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class SlabBlock extends Block {
	public SlabBlock(Properties properties) { super(properties); }
	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(BlockStateProperties.SLAB_TYPE); }
	@Override public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockState there = context.getLevel().getBlockState(context.getClickedPos());
		if (there.is(this)) return there.setValue(BlockStateProperties.SLAB_TYPE, SlabType.DOUBLE);
		// Side clicks always give BOTTOM here; Minecraft gives TOP when the hit lands in the upper
		// half of the block.
		return defaultBlockState().setValue(BlockStateProperties.SLAB_TYPE, context.getClickedFace() == Direction.DOWN ? SlabType.TOP : SlabType.BOTTOM);
	}
}
