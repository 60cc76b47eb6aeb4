/*
 * Registers the client-side pieces on the mod event bus: the screen for the tile menu, a custom
 * item renderer for the molecular transformer item, a dye tint for the hybrid and ultimate solar
 * helmets, and the block entity renderer for the molecular transformer. The handlers share no
 * state, and the mod loader calls each one when it fires the matching registration event.
 */
package com.chocohead.advsolar.client;

import com.chocohead.advsolar.AdvancedSolarPanels;
import com.chocohead.advsolar.gui.GuiAsp;
import com.chocohead.advsolar.ref.AspBlockEntities;
import com.chocohead.advsolar.ref.AspItems;
import com.chocohead.advsolar.ref.AspMenus;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.FastColor;
import net.minecraft.world.item.component.DyedItemColor;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

/**
 * Client only setup handlers.
 */
@EventBusSubscriber(modid = AdvancedSolarPanels.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class AspClient {
	@SubscribeEvent
	static void setup(RegisterMenuScreensEvent e) {
		e.register(AspMenus.TILE.get(), (menu, inventory, title) -> new GuiAsp(menu, inventory, title));
	}

	@SubscribeEvent
	static void itemRenderer(RegisterClientExtensionsEvent e) {
		e.registerItem(new IClientItemExtensions() {
			// Built on the first getCustomRenderer call rather than at registration, then the same
			// instance is returned on every later call.
			private MolecularItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				if (renderer == null) {
					renderer = new MolecularItemRenderer();
				}

				return renderer;
			}
		}, AspItems.MOLECULAR_TRANSFORMER.get());
	}

	@SubscribeEvent
	static void colors(RegisterColorHandlersEvent.Item e) {
		e.register((stack, tintIndex) -> {
			if (tintIndex == 0) {
				// Undyed helmets fall back to white, which leaves layer 0 at its texture colour.
				// opaque forces the alpha byte to 0xFF, so a dye of 0x3366AA becomes 0xFF3366AA.
				DyedItemColor color = stack.getOrDefault(DataComponents.DYED_COLOR, new DyedItemColor(0xFFFFFF, false));
				return FastColor.ARGB32.opaque(color.rgb());
			}

			// -1 is 0xFFFFFFFF, opaque white, so every layer other than 0 is drawn untinted.
			return -1;
		}, AspItems.HYBRID_SOLAR_HELMET.get(), AspItems.ULTIMATE_SOLAR_HELMET.get());
	}

	@SubscribeEvent
	static void renderers(EntityRenderersEvent.RegisterRenderers e) {
		e.registerBlockEntityRenderer(AspBlockEntities.MOLECULAR_TRANSFORMER.get(), MolecularRenderer::new);
	}
}
