// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.*;

public class ModConfigSpec {
	private final List<ConfigValue<?>> values;

	private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }
	/** Each value takes its entry in the file, or its default where the entry is missing or not valid. */
	public void load(Map<String, String> entries) { for (ConfigValue<?> value : values) value.load(entries.get(value.path)); }

	public static class Builder {
		private final List<String> sections = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		public Builder push(String section) { sections.add(section); return this; }
		public Builder pop() { sections.remove(sections.size() - 1); return this; }
		/**
		 * Comments are dropped here; NeoForge writes them into the config file.
		 */
		public Builder comment(String... comment) { return this; }
		private String path(String key) { return String.join(".", sections) + (sections.isEmpty() ? "" : ".") + key; }
		public BooleanValue define(String key, boolean fallback) { BooleanValue value = new BooleanValue(path(key), fallback); values.add(value); return value; }
		public IntValue defineInRange(String key, int fallback, int min, int max) { IntValue value = new IntValue(path(key), fallback, min, max); values.add(value); return value; }
		public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
	}
	public abstract static class ConfigValue<T> {
		public final String path;
		protected final T fallback;
		private T value;
		ConfigValue(String path, T fallback) { this.path = path; this.fallback = fallback; this.value = fallback; }
		/**
		 * Before any load this returns the default here; NeoForge throws if the config is not yet
		 * loaded.
		 */
		public T get() { return value; }
		public void set(T value) { this.value = value; }
		abstract T parse(String text);
		void load(String text) { T parsed = text == null ? null : parse(text.trim()); value = parsed == null ? fallback : parsed; }
	}
	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(String path, boolean fallback) { super(path, fallback); }
		@Override Boolean parse(String text) { return text.equals("true") ? Boolean.TRUE : text.equals("false") ? Boolean.FALSE : null; }
	}
	public static class IntValue extends ConfigValue<Integer> {
		private final int min, max;
		IntValue(String path, int fallback, int min, int max) { super(path, fallback); this.min = min; this.max = max; }
		@Override Integer parse(String text) {
			try { int n = Integer.parseInt(text); return n >= min && n <= max ? n : null; } catch (NumberFormatException e) { return null; }
		}
	}
}
