// Stand-in for the game's data loading.
package standin;

import java.io.Reader;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import com.google.gson.*;
import com.mojang.serialization.DataResult;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.conditions.ICondition;

public final class Data {
	/** Every file below ROOT/ in the class path's folders, by its path under ROOT/. */
	public static Map<String, Path> files(String root) {
		Map<String, Path> found = new HashMap<>();
		try {
			for (URL url : Collections.list(Data.class.getClassLoader().getResources(root))) {
				Path base = Path.of(url.toURI());
				try (Stream<Path> files = Files.walk(base)) {
					// Files are keyed by their path under the root, so the same path in several
					// class path folders keeps only one file, where the game stacks tag files from
					// all packs.
					files.filter(Files::isRegularFile).forEach(file -> found.put(base.relativize(file).toString().replace('\\', '/'), file));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot list " + root, e);
		}
		return found;
	}
	public static JsonElement json(Path file) {
		try (Reader reader = Files.newBufferedReader(file)) { return JsonParser.parseReader(reader); } catch (Exception e) { throw new IllegalStateException("Cannot read " + file, e); }
	}

	public static void reload(Level level) {
		Map<String, Path> files = files("data");
		Map<TagKey<Item>, List<Holder<Item>>> tags = new HashMap<>();
		files.forEach((name, file) -> {
			String[] parts = name.split("/", 4);
			if (parts.length < 4 || !parts[1].equals("tags") || !parts[2].equals("item") || !name.endsWith(".json")) return;
			List<Holder<Item>> values = tags.computeIfAbsent(TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(parts[0], parts[3].replaceAll("\\.json$", ""))), key -> new ArrayList<>());
			// Each value must be a plain item id string and unknown ids are dropped, whereas the
			// game also takes #tag references and {"id", "required"} objects and rejects a missing
			// required entry.
			for (JsonElement value : json(file).getAsJsonObject().getAsJsonArray("values")) {
				Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(value.getAsString()));
				if (item != null) values.add(Holder.direct(item));
			}
		});
		BuiltInRegistries.ITEM.bindTags(tags);

		List<RecipeHolder<?>> recipes = new ArrayList<>(List.of(new RecipeHolder<>(ResourceLocation.parse("armor_dye"), new ArmorDyeRecipe())));
		files.forEach((name, file) -> {
			String[] parts = name.split("/", 3);
			if (parts.length < 3 || !parts[1].equals("recipe") || !name.endsWith(".json")) return;
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath(parts[0], parts[2].replaceAll("\\.json$", ""));
			DataResult<? extends Recipe<?>> recipe = recipe(json(file).getAsJsonObject());
			if (recipe.isError()) System.err.println("Couldn't load recipe " + id + ": " + recipe.message());
			else if (recipe.result().isPresent()) recipes.add(new RecipeHolder<>(id, recipe.getOrThrow()));
		});
		recipes.sort((a, b) -> a.id().toString().compareTo(b.id().toString()));
		level.getRecipeManager().replaceRecipes(recipes);
	}

	/** The recipe through its serializer's codec; an empty result when its conditions fail. */
	private static DataResult<? extends Recipe<?>> recipe(JsonObject json) {
		if (json.has("neoforge:conditions")) for (JsonElement element : json.getAsJsonArray("neoforge:conditions")) {
			DataResult<ICondition> condition = ICondition.CODEC.parse(element);
			if (condition.isError()) return DataResult.error(condition::message);
			if (!condition.getOrThrow().test(ICondition.IContext.EMPTY)) return DataResult.success(null);
		}
		String type = json.has("type") ? json.get("type").getAsString() : "";
		RecipeSerializer<?> serializer = type.isEmpty() ? null : BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(type));
		return serializer == null ? DataResult.error(() -> "Unknown recipe type " + type) : serializer.codec().decode(json);
	}
}
