// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void putInt(String key, int value) { values.put(key, value); }
	public void putLong(String key, long value) { values.put(key, value); }
	public void putDouble(String key, double value) { values.put(key, value); }
	public void putBoolean(String key, boolean value) { values.put(key, value); }
	public void putString(String key, String value) { values.put(key, value); }
	public void put(String key, Tag value) { values.put(key, value); }
	public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
	public long getLong(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0; }
	public double getDouble(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
	public boolean getBoolean(String key) { return values.get(key) instanceof Boolean b && b; }
	public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
	public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
	/**
	 * Primitives are stored unwrapped here, so get returns null for keys set by putInt, putString
	 * and similar, where Minecraft returns their tag.
	 */
	public Tag get(String key) { return values.get(key) instanceof Tag tag ? tag : null; }
	public boolean contains(String key) { return values.containsKey(key); }
	public void remove(String key) { values.remove(key); }
	public Set<String> getAllKeys() { return values.keySet(); }
	public boolean isEmpty() { return values.isEmpty(); }
	@Override public CompoundTag copy() { CompoundTag copy = new CompoundTag(); values.forEach((k, v) -> copy.values.put(k, v instanceof Tag tag ? tag.copy() : v)); return copy; }
	@Override public boolean equals(Object o) { return o instanceof CompoundTag tag && values.equals(tag.values); }
	@Override public int hashCode() { return values.hashCode(); }
	@Override public String toString() { return values.toString(); }
}
