/*
 * Serves as a recipe load condition that passes while the boolean config flag named by key equals
 * value. When the JSON omits value it defaults to true. A key with no matching flag makes the
 * condition fail instead of throwing. The codec is registered through REGISTRY under the name
 * "config".
 */
package com.chocohead.advsolar.recipe;

import com.chocohead.advsolar.AdvancedSolarPanels;
import com.chocohead.advsolar.AspConfig;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Supplier;

import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * A load condition reading a boolean flag from {@link AspConfig#RECIPE_FLAGS}.
 */
public record ConfigCondition(String key, boolean value) implements ICondition {
	public static final MapCodec<ConfigCondition> CODEC = RecordCodecBuilder.mapCodec(builder ->
			builder.group(
					Codec.STRING.fieldOf("key").forGetter(ConfigCondition::key),
					Codec.BOOL.optionalFieldOf("value", true).forGetter(ConfigCondition::value)
			).apply(builder, ConfigCondition::new)
	);
	public static final DeferredRegister<MapCodec<? extends ICondition>> REGISTRY = DeferredRegister.create(NeoForgeRegistries.Keys.CONDITION_CODECS, AdvancedSolarPanels.MODID);
	public static final Supplier<MapCodec<ConfigCondition>> TYPE = REGISTRY.register("config", () -> CODEC);

	@Override
	public boolean test(ICondition.IContext context) {
		ModConfigSpec.BooleanValue flag = AspConfig.RECIPE_FLAGS.get(key);
		// For example, {"key": "x", "value": false} passes only while flag x is set to false.
		return flag != null && flag.get() == value;
	}

	@Override
	public MapCodec<? extends ICondition> codec() {
		return CODEC;
	}
}
