// Stand-in for Minecraft's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public final class BlockStateProperties {
	/**
	 * Only the slab type property is defined, and as a plain Property.
	 */
	public static final Property<SlabType> SLAB_TYPE = new Property<>("type", List.of(SlabType.values()));
}
