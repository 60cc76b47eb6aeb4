// Stand-in for Minecraft's block state Property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/**
 * A concrete class holding a value list; Minecraft's Property is abstract.
 */
public class Property<T extends Comparable<T>> {
	public final String name;
	public final List<T> values;
	public Property(String name, List<T> values) { this.name = name; this.values = values; }
	public String getName() { return name; }
}
