package com.chocohead.advsolar.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the molecular transformer's item with the block's model.
 */
public class MolecularItemRenderer extends BlockEntityWithoutLevelRenderer {
	private final MolecularRenderer renderer = new MolecularRenderer(null);

	public MolecularItemRenderer() {
		super(Minecraft.getInstance().getBlockEntityRenderDispatcher(), Minecraft.getInstance().getEntityModels());
	}

	@Override
	public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack matrices, MultiBufferSource buffer, int light, int overlay) {
		// No block entity, so the active core is never drawn for the item.
		this.renderer.render(null, 0, matrices, buffer, light, overlay);
	}
}
