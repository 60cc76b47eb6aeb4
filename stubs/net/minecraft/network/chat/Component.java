// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.*;

public final class Component {
	private static Map<String, String> language;
	private final String key;
	private final Object[] args;
	private final boolean translate;

	private Component(String key, boolean translate, Object... args) { this.key = key; this.translate = translate; this.args = args; }
	public static Component literal(String text) { return new Component(text, false); }
	public static Component empty() { return literal(""); }
	public static Component translatable(String key, Object... args) { return new Component(key, true, args); }
	public String getString() {
		if (!translate) return key;
		String format = language().getOrDefault(key, key);
		Object[] shown = new Object[args.length];
		for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
		return args.length == 0 ? format : String.format(format, shown);
	}
	/**
	 * Translations come only from en_us.json files found under assets, loaded once; Minecraft uses
	 * the Language instance the game has loaded.
	 */
	private static synchronized Map<String, String> language() {
		if (language == null) {
			language = new HashMap<>();
			standin.Data.files("assets").forEach((name, file) -> {
				if (name.endsWith("/lang/en_us.json")) standin.Data.json(file).getAsJsonObject().entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
			});
		}
		return language;
	}
	@Override public String toString() { return getString(); }
}
