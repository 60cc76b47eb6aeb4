// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
	/**
	 * The hand is always MAIN_HAND in this stub, while Minecraft keeps the hand of the given
	 * context.
	 */
	public BlockPlaceContext(UseOnContext context) { super(context.getPlayer(), net.minecraft.world.InteractionHand.MAIN_HAND, context.hit); }
	@Override public BlockPos getClickedPos() { BlockPos hitPos = hit.getBlockPos(); return getLevel().getBlockState(hitPos).canBeReplaced() ? hitPos : hitPos.relative(hit.getDirection()); }
}
