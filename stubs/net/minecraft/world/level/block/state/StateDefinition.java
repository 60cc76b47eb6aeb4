// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition {
	public static class Builder<O, S> {
		public final List<Property<?>> properties = new ArrayList<>();
		/**
		 * Repeated properties are added without a check here; Minecraft throws on a duplicate
		 * property name.
		 */
		public Builder<O, S> add(Property<?>... added) { properties.addAll(Arrays.asList(added)); return this; }
	}
}
