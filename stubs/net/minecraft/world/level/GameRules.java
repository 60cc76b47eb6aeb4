// Stand-in for Minecraft's GameRules.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.server.MinecraftServer;

public class GameRules {
	public static final Key<IntegerValue> RULE_RANDOMTICKING = new Key<>("randomTickSpeed", 3);
	private final Map<Key<?>, IntegerValue> rules = new HashMap<>();

	public IntegerValue getRule(Key<IntegerValue> key) { return rules.computeIfAbsent(key, k -> new IntegerValue(k.defaultValue())); }
	public int getInt(Key<IntegerValue> key) { return getRule(key).get(); }

	public record Key<T>(String id, int defaultValue) {}
	public static class IntegerValue {
		private int value;
		IntegerValue(int value) { this.value = value; }
		public int get() { return value; }
		/**
		 * The server argument is ignored here; in Minecraft, set also runs the rule's change
		 * callback with it.
		 */
		public void set(int value, MinecraftServer server) { this.value = value; }
	}
}
