/*
 * Registers the block entity types for the transformer, the generator and the four solar panel
 * tiers, tying each factory to the one block that may host it. The four panel types share one tile
 * class and differ only in which static factory builds the tile. Each type is built lazily inside
 * its register supplier, so its block holder is read only when the type itself is created.
 */
package com.chocohead.advsolar.ref;

import com.chocohead.advsolar.AdvancedSolarPanels;
import com.chocohead.advsolar.tiles.TileEntityMolecularAssembler;
import com.chocohead.advsolar.tiles.TileEntityQuantumGenerator;
import com.chocohead.advsolar.tiles.TileEntitySolarPanel;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.BlockEntityType.BlockEntitySupplier;
import net.minecraft.world.level.block.entity.BlockEntityType.Builder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registrar for our {@link BlockEntityType block entity types}.
 * <p>
 * Every entity type used by an {@link AspBlocks ASP block} (including the solar panel variants).
 */
public final class AspBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, AdvancedSolarPanels.MODID);

	public static final Supplier<BlockEntityType<TileEntityMolecularAssembler>> MOLECULAR_TRANSFORMER = reg("molecular_transformer", TileEntityMolecularAssembler::new, AspBlocks.MOLECULAR_TRANSFORMER);
	public static final Supplier<BlockEntityType<TileEntityQuantumGenerator>> QUANTUM_GENERATOR = reg("quantum_generator", TileEntityQuantumGenerator::new, AspBlocks.QUANTUM_GENERATOR);

	/**
	 * All four panel entries use TileEntitySolarPanel, and the factory, not the type's class,
	 * fixes which tier a new tile becomes.
	 */
	public static final Supplier<BlockEntityType<TileEntitySolarPanel>> ADVANCED_SOLAR_PANEL = reg("advanced_solar_panel", TileEntitySolarPanel::advanced, AspBlocks.ADVANCED_SOLAR_PANEL);
	public static final Supplier<BlockEntityType<TileEntitySolarPanel>> HYBRID_SOLAR_PANEL = reg("hybrid_solar_panel", TileEntitySolarPanel::hybrid, AspBlocks.HYBRID_SOLAR_PANEL);
	public static final Supplier<BlockEntityType<TileEntitySolarPanel>> ULTIMATE_SOLAR_PANEL = reg("ultimate_solar_panel", TileEntitySolarPanel::ultimate, AspBlocks.ULTIMATE_SOLAR_PANEL);
	public static final Supplier<BlockEntityType<TileEntitySolarPanel>> QUANTUM_SOLAR_PANEL = reg("quantum_solar_panel", TileEntitySolarPanel::quantum, AspBlocks.QUANTUM_SOLAR_PANEL);

	private static <T extends BlockEntity> Supplier<BlockEntityType<T>> reg(String name, BlockEntitySupplier<T> factory, Supplier<? extends Block> block) {
		// block.get() runs only here, at registration, so the block must already be registered by
		// then; the null passed to build means no data-fixer type is attached.
		return REGISTRY.register(name, () -> Builder.of(factory, block.get()).build(null));
	}

	private AspBlockEntities() {
	}
}
