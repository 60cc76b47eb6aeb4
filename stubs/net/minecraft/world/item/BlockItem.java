// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) { super(properties); this.block = block; }
	public Block getBlock() { return block; }
	public void registerBlocks(Map<Block, Item> map, Item item) { map.put(block, item); }
	@Override public String getDescriptionId() { ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block); return "block." + id.getNamespace() + '.' + id.getPath(); }
	@Override public InteractionResult useOn(UseOnContext context) {
		BlockPlaceContext place = new BlockPlaceContext(context);
		BlockState state = getPlacementState(place);
		if (state == null || !place.getLevel().getBlockState(place.getClickedPos()).canBeReplaced()) return InteractionResult.FAIL;
		place.getLevel().setBlock(place.getClickedPos(), state, 3);
		// A null player throws here, while Minecraft shrinks the stack when there is no player.
		if (!context.getPlayer().getAbilities().instabuild) context.getItemInHand().shrink(1);
		return InteractionResult.SUCCESS;
	}
	protected BlockState getPlacementState(BlockPlaceContext context) { return block.getStateForPlacement(context); }
}
