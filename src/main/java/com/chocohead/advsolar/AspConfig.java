/*
 * Builds one NeoForge config spec in a static initialiser: per-panel generation, storage and tier
 * values, the quantum generator defaults, two client-facing flags, and a set of recipe flags.
 * Values are defined while the builder is inside a section, so each key lands under "solars",
 * "quantum_generator", "general" or "recipes". SPEC is built only after every value is defined,
 * and the main mod class registers it as the common config.
 */
package com.chocohead.advsolar;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;

/** The mod's settings as {@link ModConfigSpec} values, with flags for gating recipes. */
public final class AspConfig {
	public static final ModConfigSpec SPEC;
	/** Recipe-gating flags, keyed by name. */
	public static final Map<String, ModConfigSpec.BooleanValue> RECIPE_FLAGS = new LinkedHashMap<>();

	/** Day and night generation per tick, storage and tier of a solar. */
	public record Solar(ModConfigSpec.IntValue day, ModConfigSpec.IntValue night,
			ModConfigSpec.IntValue storage, ModConfigSpec.IntValue tier) {}

	/**
	 * Defines four keys named prefix plus a suffix, so ADVANCED gives AdvancedSPGenDay=8,
	 * AdvancedSPGenNight=1, AdvancedSPStorage=32000 and AdvancedSPTier=1. Generation may be 0 and
	 * unbounded above, storage must be at least 1, and tier is clamped to 1..13.
	 */
	private static Solar solar(ModConfigSpec.Builder builder, String prefix, int day, int night, int storage, int tier) {
		return new Solar(
				builder.defineInRange(prefix + "GenDay", day, 0, Integer.MAX_VALUE),
				builder.defineInRange(prefix + "GenNight", night, 0, Integer.MAX_VALUE),
				builder.defineInRange(prefix + "Storage", storage, 1, Integer.MAX_VALUE),
				builder.defineInRange(prefix + "Tier", tier, 1, 13));
	}

	public static final Solar ADVANCED;
	public static final Solar HYBRID;
	public static final Solar ULTIMATE;
	public static final Solar QUANTUM;

	public static final ModConfigSpec.IntValue QG_PRODUCTION;
	public static final ModConfigSpec.IntValue QG_TIER;

	/** Charge only worn armour, or also the hotbar, offhand and inventory. */
	public static final ModConfigSpec.BooleanValue HELMET_ARMOUR_ONLY;
	/** Whether the Molecular Transformer draws its active animation. */
	public static final ModConfigSpec.BooleanValue DRAW_ACTIVE_CORE;

	static {
		ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

		builder.push("solars");
		ADVANCED = solar(builder, "AdvancedSP",   8,    1,  32000, 1);
		// The prefix string is the stored config key, so changing HybrydSP would stop existing
		// config files from matching this value.
		HYBRID   = solar(builder, "HybrydSP",    64,    8, 100000, 2);
		ULTIMATE = solar(builder, "UltimateHSP", 512,  64, 1000000, 3);
		QUANTUM  = solar(builder, "QuantumSP",  4096, 2048, 10000000, 5);
		builder.pop();

		builder.push("quantum_generator");
		QG_PRODUCTION = builder.defineInRange("quantumGeneratorDefaultProduction", 512, 0, Integer.MAX_VALUE);
		// Tier here is limited to 1..6, a narrower range than the panel tiers.
		QG_TIER = builder.defineInRange("quantumGeneratorDefaultTier", 3, 1, 6);
		builder.pop();

		builder.push("general");
		HELMET_ARMOUR_ONLY = builder.comment("Should solar helmets charge armour only? (false also charges the hotbar, offhand and inventory)")
				.define("helmetsChargeArmourOnly", true);
		DRAW_ACTIVE_CORE = builder.comment("Draw the Molecular Transformer active animation")
				.define("drawActiveCore", false);
		builder.pop();

		builder.push("recipes");
		// The map key is the bare name; "hard" and "simple_advanced" keep that name in the file,
		// while the loop below stores each recipe under "enable_" plus the name. The LinkedHashMap
		// keeps the flags in insertion order.
		RECIPE_FLAGS.put("hard", builder.define("hard", true));
		RECIPE_FLAGS.put("simple_advanced", builder.define("simple_advanced", false));
		for (String recipe : List.of("advanced_solar_panel", "hybrid_solar_panel", "ultimate_solar_panel",
				"quantum_solar_panel", "advanced_solar_helmet", "hybrid_solar_helmet", "ultimate_solar_helmet",
				"molecular_transformer", "double_stone_slab")) {
			RECIPE_FLAGS.put(recipe, builder.define("enable_" + recipe, true));
		}
		builder.pop();

		// Must come last: values defined after build would not be part of the spec.
		SPEC = builder.build();
	}

	private AspConfig() {}
}
