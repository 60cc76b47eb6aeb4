// Stand-in for ic2's blocks the mod and its audits place.
package ic2.core.ref;

import java.util.*;
import java.util.function.Supplier;

import ic2.core.block.*;
import ic2.core.block.machine.tileentity.TileEntityElectricMachine;
import ic2.core.block.wiring.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class Ic2Blocks {
	public static final Supplier<Block> BATBOX = machine("batbox", (type, pos, state) -> new TileEntityElectricBlock(type, pos, state, 1, 40_000));
	public static final Supplier<Block> MFSU = machine("mfsu", (type, pos, state) -> new TileEntityElectricBlock(type, pos, state, 4, 40_000_000));
	public static final Supplier<Block> ELECTRIC_FURNACE = machine("electric_furnace", TileEntityElectricMachine::new);
	/**
	 * A plain block with no block entity, so unlike ic2's HV transformer it never moves or
	 * transforms energy.
	 */
	public static final Supplier<Block> HV_TRANSFORMER = reg("hv_transformer", new Block(Block.Properties.of()));
	public static final Supplier<Block> URANIUM_ORE = reg("uranium_ore", new Block(Block.Properties.of()));
	public static final Supplier<Block> DEEPSLATE_URANIUM_ORE = reg("deepslate_uranium_ore", new Block(Block.Properties.of()));
	/**
	 * Each cable is a plain block with no block entity, so unlike ic2's cables none of them
	 * conducts energy.
	 */
	public static final Map<CableType, Supplier<Block>> CABLES = new EnumMap<>(CableType.class);
	static { for (CableType type : CableType.values()) CABLES.put(type, reg(type.name() + "_cable", new BlockCable())); }

	private interface Factory { TileEntityBlock create(BlockEntityType<?> type, BlockPos pos, BlockState state); }
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Supplier<Block> machine(String name, Factory factory) {
		BlockEntityType<?>[] type = new BlockEntityType<?>[1];
		Block block = new BlockTileEntity(Block.Properties.of(), () -> (BlockEntityType) type[0]);
		type[0] = BlockEntityType.Builder.of((pos, state) -> factory.create(type[0], pos, state), block).build(null);
		BuiltInRegistries.BLOCK_ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath("ic2", name), type[0]);
		return reg(name, block);
	}
	private static Supplier<Block> reg(String name, Block block) {
		ResourceLocation id = ResourceLocation.fromNamespaceAndPath("ic2", name);
		BuiltInRegistries.BLOCK.register(id, block);
		BuiltInRegistries.ITEM.register(id, new BlockItem(block, new Item.Properties()));
		return () -> block;
	}
}
