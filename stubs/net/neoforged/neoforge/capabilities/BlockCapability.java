// Stand-in for NeoForge's BlockCapability.
package net.neoforged.neoforge.capabilities;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;

public final class BlockCapability<T, C> {
	final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> providers = new HashMap<>();
	public T getCapability(Level level, BlockPos pos, C context) {
		BlockEntity entity = level.getBlockEntity(pos);
		// Only block entity providers are consulted; NeoForge also checks providers registered for
		// blocks without one.
		ICapabilityProvider<BlockEntity, C, T> provider = entity == null ? null : providers.get(entity.getType());
		return provider == null ? null : provider.getCapability(entity, context);
	}
}
