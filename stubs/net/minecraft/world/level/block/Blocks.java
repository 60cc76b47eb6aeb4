// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Blocks {
	/**
	 * Only four blocks exist here, all with default properties.
	 */
	public static final Block AIR = reg("air", new Block(Block.Properties.of()));
	public static final Block STONE = reg("stone", new Block(Block.Properties.of()));
	public static final Block REDSTONE_BLOCK = reg("redstone_block", new Block(Block.Properties.of()));
	public static final Block SMOOTH_STONE_SLAB = reg("smooth_stone_slab", new SlabBlock(Block.Properties.of()));

	private static Block reg(String id, Block block) { return BuiltInRegistries.BLOCK.register(ResourceLocation.parse(id), block); }
}
