// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.world.item.*;

public class BlockEntityWithoutLevelRenderer {
	public BlockEntityWithoutLevelRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models) {}

	/**
	 * Renders nothing, while Minecraft draws items such as chests and shields here.
	 */
	public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack matrices, MultiBufferSource buffer, int light, int overlay) {}
}
