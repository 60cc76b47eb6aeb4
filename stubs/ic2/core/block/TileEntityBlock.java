// Stand-in for ic2's TileEntityBlock.
package ic2.core.block;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TileEntityBlock extends BlockEntity {
	private boolean loaded;

	public TileEntityBlock(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
	@Override public void onLoad() { if (!level.isClientSide) onLoaded(); }
	@Override public void setRemoved() { super.setRemoved(); onUnloaded(); }
	public void onLoaded() { loaded = true; }
	public void onUnloaded() { loaded = false; }
	public boolean isLoaded() { return loaded; }
	public void tick() { if (!level.isClientSide) updateEntityServer(); }
	protected void updateEntityServer() {}
	public Direction getFacing() { return getBlockState().hasProperty(BlockTileEntity.FACING) ? getBlockState().getValue(BlockTileEntity.FACING) : Direction.NORTH; }
	public boolean getActive() { return getBlockState().hasProperty(BlockTileEntity.ACTIVE) && getBlockState().getValue(BlockTileEntity.ACTIVE); }
	public void setActive(boolean active) { if (getActive() != active && level != null) level.setBlock(worldPosition, getBlockState().setValue(BlockTileEntity.ACTIVE, active), 3); }
}
