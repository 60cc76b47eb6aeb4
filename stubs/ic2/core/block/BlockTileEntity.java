// Stand-in for ic2's BlockTileEntity.
package ic2.core.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class BlockTileEntity extends Block implements EntityBlock {
	public static final BooleanProperty ACTIVE = BooleanProperty.create("active");
	public static final DirectionProperty FACING = DirectionProperty.create("facing");
	private final Supplier<BlockEntityType<? extends TileEntityBlock>> type;

	public BlockTileEntity(Properties properties, Supplier<BlockEntityType<? extends TileEntityBlock>> type) { super(properties); this.type = type; }
	@Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(ACTIVE, FACING); }
	@Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return type.get().create(pos, state); }
	@Override public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) { return (l, pos, s, entity) -> ((TileEntityBlock) entity).tick(); }
}
