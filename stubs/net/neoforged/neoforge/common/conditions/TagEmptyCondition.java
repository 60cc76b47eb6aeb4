// Stand-in for NeoForge's TagEmptyCondition.
package net.neoforged.neoforge.common.conditions;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public record TagEmptyCondition(String tag) implements ICondition {
	public static final MapCodec<TagEmptyCondition> CODEC = RecordCodecBuilder.mapCodec(builder -> builder.group(Codec.STRING.fieldOf("tag").forGetter(TagEmptyCondition::tag)).apply(builder, TagEmptyCondition::new));
	/**
	 * Ignores the context and reads the bound item tags of the built-in item registry, where
	 * NeoForge's condition asks the context for the tag; a tag never bound counts as empty.
	 */
	@Override public boolean test(IContext context) { return BuiltInRegistries.ITEM.getTag(TagKey.create(Registries.ITEM, ResourceLocation.parse(tag))).map(set -> set.size() == 0).orElse(true); }
	@Override public MapCodec<? extends ICondition> codec() { return CODEC; }
}
