// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
	private final Block block;
	private final Map<Property<?>, Comparable<?>> values;

	public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }
	public Block getBlock() { return block; }
	public boolean is(Block other) { return block == other; }
	public boolean isAir() { return block == Blocks.AIR; }
	/**
	 * Only air is replaceable here; in Minecraft the block decides, so blocks such as water are
	 * also replaceable.
	 */
	public boolean canBeReplaced() { return isAir(); }
	public boolean hasProperty(Property<?> property) { return values.containsKey(property); }
	public int getLightEmission() { return block.properties.lightLevel.applyAsInt(this); }
	@SuppressWarnings("unchecked") public <T extends Comparable<T>> T getValue(Property<T> property) {
		if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property.name + " as it does not exist in " + this);
		return (T) values.get(property);
	}
	/**
	 * This builds a new state on each call and accepts any value; Minecraft returns the shared
	 * state and throws for values the property does not allow.
	 */
	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property.name + " as it does not exist in " + this);
		Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return new BlockState(block, changed);
	}
	@Override public boolean equals(Object o) { return o instanceof BlockState state && state.block == block && state.values.equals(values); }
	@Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
	@Override public String toString() {
		String id = String.valueOf(BuiltInRegistries.BLOCK.getKey(block));
		return values.isEmpty() ? id : id + values.entrySet().stream().map(e -> e.getKey().name + '=' + e.getValue().toString().toLowerCase()).collect(Collectors.joining(",", "[", "]"));
	}
}
