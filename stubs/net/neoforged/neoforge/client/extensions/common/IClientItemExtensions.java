// Stand-in for NeoForge's IClientItemExtensions.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

public interface IClientItemExtensions {
	/**
	 * Null here, unlike NeoForge's default.
	 */
	default BlockEntityWithoutLevelRenderer getCustomRenderer() { return null; }
}
