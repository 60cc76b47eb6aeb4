/*
 * Registers six machine blocks that share one set of metal properties, each bound to a block
 * entity type from AspBlockEntities. Five go through reg as plain BlockTileEntity instances, and
 * only the molecular transformer has its own class and extra settings. The quantum generator and
 * solar panel bindings are lambdas, so the AspBlockEntities field is read when the block asks for
 * its type, not while this class loads.
 */
package com.chocohead.advsolar.ref;

import com.chocohead.advsolar.AdvancedSolarPanels;
import com.chocohead.advsolar.tiles.BlockMolecularTransformer;

import ic2.core.block.BlockTileEntity;
import ic2.core.block.TileEntityBlock;

import java.util.function.Supplier;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registrar for all our {@link net.minecraft.world.level.block.Block blocks}.
 * <p>
 * Most use the {@link BlockTileEntity} class with a different {@link BlockEntityType} to bind the block with.
 */
public final class AspBlocks {
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks(AdvancedSolarPanels.MODID);

	/**
	 * Builds a fresh Properties on every call, so the settings chained onto it for the molecular
	 * transformer stay off the other blocks; strength 3 is the break time and 15 the explosion
	 * resistance.
	 */
	private static Properties machine() {
		return Properties.of()
						.mapColor(MapColor.METAL)
						.strength(3, 15)
						.requiresCorrectToolForDrops()
						.sound(SoundType.METAL);
	}

	private static DeferredBlock<BlockTileEntity> reg(String name, Supplier<BlockEntityType<? extends TileEntityBlock>> type) {
		return REGISTRY.register(name, () -> new BlockTileEntity(machine(), type));
	}

	/**
	 * Marked non-occluding, and it gives light level 12 while its ACTIVE state is true and 0
	 * otherwise.
	 */
	public static final DeferredBlock<BlockMolecularTransformer> MOLECULAR_TRANSFORMER = REGISTRY.register("molecular_transformer", () -> new BlockMolecularTransformer(machine().noOcclusion().lightLevel(s -> s.getValue(BlockTileEntity.ACTIVE) ? 12 : 0), AspBlockEntities.MOLECULAR_TRANSFORMER::get));
	public static final DeferredBlock<BlockTileEntity> QUANTUM_GENERATOR = reg("quantum_generator", () -> AspBlockEntities.QUANTUM_GENERATOR.get());

	public static final DeferredBlock<BlockTileEntity> ADVANCED_SOLAR_PANEL = reg("advanced_solar_panel", () -> AspBlockEntities.ADVANCED_SOLAR_PANEL.get());
	public static final DeferredBlock<BlockTileEntity> HYBRID_SOLAR_PANEL = reg("hybrid_solar_panel", () -> AspBlockEntities.HYBRID_SOLAR_PANEL.get());
	public static final DeferredBlock<BlockTileEntity> ULTIMATE_SOLAR_PANEL = reg("ultimate_solar_panel", () -> AspBlockEntities.ULTIMATE_SOLAR_PANEL.get());
	public static final DeferredBlock<BlockTileEntity> QUANTUM_SOLAR_PANEL = reg("quantum_solar_panel", () -> AspBlockEntities.QUANTUM_SOLAR_PANEL.get());

	private AspBlocks() {
	}
}
