/*
 * Mod entry point that registers the common config spec and attaches every deferred registry to
 * the mod event bus, then listens for two later lifecycle events. The registries must be attached
 * here in the constructor, before the bus fires its registry events, or their entries are never
 * created. Common setup queues the IC2 machine recipes, and capability registration exposes an
 * item handler on each of this mod's block entity types.
 */
package com.chocohead.advsolar;

import com.chocohead.advsolar.recipe.ConfigCondition;
import com.chocohead.advsolar.ref.AspArmorMaterials;
import com.chocohead.advsolar.ref.AspBlockEntities;
import com.chocohead.advsolar.ref.AspBlocks;
import com.chocohead.advsolar.ref.AspItems;
import com.chocohead.advsolar.ref.AspMenus;
import com.chocohead.advsolar.ref.AspRecipes;
import com.chocohead.advsolar.ref.AspTabs;

import ic2.core.block.TileEntityInventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(AdvancedSolarPanels.MODID)
public final class AdvancedSolarPanels {
	public static final String MODID = "advanced_solar_panels";
	public static final Logger LOG = LoggerFactory.getLogger("AdvancedSolarPanels");

	/**
	 * Builds a resource location in this mod's namespace, so id("foo") gives
	 * advanced_solar_panels:foo.
	 */
	public static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath(MODID, path);
	}

	public AdvancedSolarPanels(IEventBus bus, ModContainer container) {
		container.registerConfig(ModConfig.Type.COMMON, AspConfig.SPEC);

		AspBlocks.REGISTRY.register(bus);
		AspArmorMaterials.REGISTRY.register(bus);
		AspItems.REGISTRY.register(bus);
		AspBlockEntities.REGISTRY.register(bus);
		AspMenus.REGISTRY.register(bus);
		ConfigCondition.REGISTRY.register(bus);
		AspRecipes.TYPES.register(bus);
		AspRecipes.SERIALIZERS.register(bus);
		AspTabs.REGISTRY.register(bus);

		bus.addListener(this::setup);
		bus.addListener(this::capabilities);
	}

	private void setup(FMLCommonSetupEvent event) {
		// enqueueWork defers MachineRecipes.add to the main thread after parallel mod setup, so
		// IC2's recipe managers are not changed from a worker thread.
		event.enqueueWork(MachineRecipes::add);
	}

	private void capabilities(RegisterCapabilitiesEvent event) {
		// Walks every entry of the block entity registry, so a new block entity type gets the
		// capability without changes here.
		for (DeferredHolder<BlockEntityType<?>, ? extends BlockEntityType<?>> type : AspBlockEntities.REGISTRY.getEntries()) {
			// The raw cast is needed because the holder's wildcard type does not fit
			// registerBlockEntity's generics; the provider returns null (no handler) for a null
			// side or a block entity that is not a TileEntityInventory.
			event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, (BlockEntityType) type.get(), (be, side) ->
					be instanceof TileEntityInventory inv && side != null ? new SidedInvWrapper(inv, side) : null);
		}
	}
}
