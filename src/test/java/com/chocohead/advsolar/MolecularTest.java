/*
 * Checks the molecular transformer end to end and directly. A quantum generator beside it pays for
 * a wool-to-glowstone job, and recipes load from data and show in JEI. Energy is taken only once,
 * a full output holds a finished job, and the recipe codec rejects bad values.
 */
package com.chocohead.advsolar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.chocohead.advsolar.recipe.MolecularRecipe;
import com.chocohead.advsolar.ref.AspRecipes;
import com.chocohead.advsolar.tiles.TileEntityMolecularAssembler;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import standin.Game;

class MolecularTest {
	@Test
	void transformsItsInputWithEnergyFromTheNet() {
		String out = Play.run("setblock 300 64 0 advanced_solar_panels:molecular_transformer", "setblock 301 64 0 advanced_solar_panels:quantum_generator",
				"insert 300 64 0 up yellow_wool*2", "tick 100", "block 300 64 0", "gui 300 64 0", "close", "tick 880", "items 300 64 0 down", "block 300 64 0");
		assertTrue(out.contains("molecular_transformer[active=true"), out);
		// After 100 ticks at 512 EU/t the job has 51200 of 500000 EU, which shows as 10.2%.
		assertTrue(out.contains("item.minecraft.yellow_wool\n  Output:\n  item.minecraft.glowstone\n  Energy/Op:\n  500000 EU\n  Energy/t:\n  512 EU/t\n  Progress:\n  10.2%"), out);
		// 880 more ticks bring the total to 980 × 512 = 501760 EU, enough to pay 500000 and output
		// the glowstone.
		assertTrue(out.contains("(took 1 minecraft:glowstone)"), out);
		// The block is active again after the glowstone is taken, because the second wool has been
		// reserved.
		assertTrue(out.lastIndexOf("molecular_transformer[active=true") > out.indexOf("took"), "the second wool is reserved next: " + out);
	}

	@Test
	void recipesLoadFromDataAndShowInJei() {
		Level level = Game.server.overworld();
		// Thirteen recipes of the molecular type are loaded from data.
		assertEquals(13, level.getRecipeManager().getAllRecipesFor(AspRecipes.MOLECULAR.get()).size());
		String out = Play.run("jei");
		assertTrue(out.contains("Molecular Transformer\n  catalysts: 1 advanced_solar_panels:molecular_transformer"), out);
		assertTrue(out.contains("recipe: 1 minecraft:yellow_wool -> 1 minecraft:glowstone | → | 500,000 EU"), out);
		assertTrue(out.contains("recipe: 9 advanced_solar_panels:sunnarium_part -> 1 advanced_solar_panels:sunnarium"), out);
	}

	@Test
	void energyIsPaidOnceAndAFullOutputKeepsTheJob() {
		Play.run("setblock 310 64 0 advanced_solar_panels:molecular_transformer");
		TileEntityMolecularAssembler machine = (TileEntityMolecularAssembler) Game.server.overworld().getBlockEntity(new BlockPos(310, 64, 0));
		// Idle, so the demand is 0 and all 7 EU come back.
		assertEquals(7, machine.injectEnergy(Direction.UP, 7, 32), "nothing is taken while idle");
		machine.inputSlot.put(new ItemStack(Items.YELLOW_WOOL, 3));
		machine.work();
		// A count of 1 leaves 2 of the 3 wool in the input.
		assertEquals(2, machine.inputSlot.get().getCount());
		// NaN is handed back and energyUsed stays 0.
		assertTrue(Double.isNaN(machine.injectEnergy(Direction.UP, Double.NaN, 32)));
		assertEquals(0, machine.energyUsed);
		// 600000 offered against a demand of 500000 returns 100000.
		assertEquals(100_000, machine.injectEnergy(Direction.UP, 600_000, 32));
		assertEquals(0, machine.getDemandedEnergy());
		machine.outputSlot.put(new ItemStack(Items.GLOWSTONE, 64));
		// 64 glowstone fill the output, so work returns false and keeps the paid energy and the
		// reserved wool.
		assertFalse(machine.work());
		assertEquals(500_000, machine.energyUsed);
		assertTrue(machine.reserved.is(Items.YELLOW_WOOL));
		machine.outputSlot.put(new ItemStack(Items.GLOWSTONE, 63));
		// With 63 in the slot the result fits, making 64 and resetting energyUsed.
		assertTrue(machine.work());
		assertEquals(64, machine.outputSlot.get().getCount());
		assertEquals(0, machine.energyUsed);
	}

	@Test
	void codecRejectsBadEnergyAndCountAndAnEmptyOutputTagNeverMatches() {
		// An energy of 0 is rejected.
		assertTrue(decode("{\"input\": {\"item\": \"minecraft:sand\"}, \"output\": {\"id\": \"minecraft:gravel\"}, \"energy\": 0}").isError());
		// A count of 65 is rejected, while the 64 in the next recipe decodes.
		assertTrue(decode("{\"input\": {\"item\": \"minecraft:sand\"}, \"count\": 65, \"output\": {\"id\": \"minecraft:gravel\"}, \"energy\": 5}").isError());
		MolecularRecipe ruby = decode("{\"input\": {\"item\": \"minecraft:sand\"}, \"count\": 64, \"output_tag\": \"c:gems/ruby\", \"energy\": 5}").getOrThrow();
		Level level = Game.server.overworld();
		// With the ruby tag empty, the result is empty, and the recipe never matches, even with 64
		// sand.
		assertTrue(ruby.result(level.registryAccess()).isEmpty());
		assertFalse(ruby.matches(new SingleRecipeInput(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("sand")), 64)), level));
		assertTrue(level.getRecipeManager().byKey(AdvancedSolarPanels.id("molecular/ruby")).isEmpty(), "the optional conversion is not loaded while its tag is empty");
	}

	private static DataResult<MolecularRecipe> decode(String json) {
		return AspRecipes.SERIALIZER.get().codec().decode(JsonParser.parseString(json).getAsJsonObject());
	}
}
