// Stand-in for Minecraft's DataComponentType.
package net.minecraft.core.component;

import java.util.*;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;

public final class DataComponentType<T> {
	public static final Map<String, DataComponentType<?>> BY_NAME = new LinkedHashMap<>();
	public final String name;
	final Function<T, CompoundTag> write;
	final Function<CompoundTag, T> read;

	/**
	 * Constructing a type adds it to BY_NAME; Minecraft puts component types in a registry
	 * instead.
	 */
	public DataComponentType(String name, Function<T, CompoundTag> write, Function<CompoundTag, T> read) { this.name = name; this.write = write; this.read = read; BY_NAME.put(name, this); }
	public CompoundTag write(Object value) { @SuppressWarnings("unchecked") T t = (T) value; return write.apply(t); }
	public T read(CompoundTag tag) { return read.apply(tag); }
}
