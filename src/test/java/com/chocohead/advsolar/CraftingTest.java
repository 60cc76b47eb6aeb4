/*
 * Drives crafting, machine recipes and the creative tab through the console and checks the printed
 * results. The tests show that helmet upgrade recipes keep the ingredient helmet's charge (after
 * '#') and colour (after '~'), and that config flags switch recipes on and off across a reload.
 * They also check that the double slab item places and crafts, that compressor and extruder
 * recipes give the mod's ingots, and that the tab lists every item.
 */
package com.chocohead.advsolar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ic2.api.recipe.Recipes;
import ic2.core.ref.Ic2Items;

import java.util.List;

import com.chocohead.advsolar.ref.AspItems;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class CraftingTest {
	/**
	 * A 3x3 grid where '-' marks an empty cell; the quantum helmet ingredient carries charge 12345
	 * and colour 35aaff.
	 */
	static final String HYBRID_HELMET = "craft 3 3 - advanced_solar_panels:hybrid_solar_panel - ic2:advanced_circuit ic2:quantum_helmet#12345~35aaff ic2:advanced_circuit ic2:glass_fibre_cable ic2:hv_transformer ic2:glass_fibre_cable";
	static final String SIMPLE_PANEL = "craft 3 3 ic2:reinforced_glass ic2:reinforced_glass ic2:reinforced_glass ic2:advanced_alloy ic2:solar_generator ic2:advanced_alloy ic2:advanced_circuit ic2:machine ic2:advanced_circuit";

	@Test
	void colourRecipesCarryChargeAndDyeAndDyeingWorks() {
		String out = Play.run(HYBRID_HELMET, "craft 2 1 advanced_solar_panels:ultimate_solar_panel advanced_solar_panels:hybrid_solar_helmet#700.5~102030",
				"craft 2 1 advanced_solar_panels:hybrid_solar_helmet blue_dye", "craft 2 1 advanced_solar_panels:advanced_solar_helmet blue_dye");
		// The hybrid helmet keeps the quantum helmet's charge and colour, and the recipe id is
		// printed in brackets.
		assertTrue(out.contains("1 advanced_solar_panels:hybrid_solar_helmet #12345 ~35aaff (advanced_solar_panels:hybrid_solar_helmet)"), out);
		// The ultimate upgrade keeps a fractional charge of 700.5 and the colour 102030.
		assertTrue(out.contains("1 advanced_solar_panels:ultimate_solar_helmet #700.5 ~102030"), out);
		// Dyeing goes through the armor_dye recipe; the uncharged helmet comes out with the blue
		// dye's colour.
		assertTrue(out.contains("1 advanced_solar_panels:hybrid_solar_helmet #0 ~3c44aa (minecraft:armor_dye)"), out);
		assertTrue(out.endsWith("no recipe\n"), "the advanced helmet is not dyeable: " + out);
	}

	@Test
	void configFlagsGateRecipesAcrossAReload() throws Exception {
		// Under the default config the simple panel recipe does not exist.
		assertTrue(Play.run(SIMPLE_PANEL).contains("no recipe"));
		ConfigTest.withConfig("[recipes]\nhard = false\nsimple_advanced = true\nenable_hybrid_solar_helmet = false\n", () -> {
			String out = Play.run(SIMPLE_PANEL, HYBRID_HELMET);
			// The simple recipe crafts, and the hybrid helmet command straight after it finds no
			// recipe, so both flags took effect.
			assertTrue(out.contains("(advanced_solar_panels:advanced_solar_panel_normal_simple)\n> craft 3 3 - advanced_solar_panels:hybrid_solar_panel - ic2:advanced_circuit ic2:quantum_helmet#12345~35aaff ic2:advanced_circuit ic2:glass_fibre_cable ic2:hv_transformer ic2:glass_fibre_cable\nno recipe"), out);
		});
	}

	@Test
	void doubleSlabPlacesAFullDoubleSlabAndIsCraftedFromTwoSlabs() {
		// Uses a double slab item on top of stone, then uses a vanilla slab on the north face of
		// the placed block.
		String out = Play.run("setblock 400 63 0 stone", "give 0 advanced_solar_panels:double_stone_slab*2", "use 0 400 63 0 up", "block 400 64 0", "inv",
				"give 1 smooth_stone_slab", "use 1 400 64 0 north", "block 400 64 -1", "craft 2 1 smooth_stone_slab smooth_stone_slab");
		// One use places a full double smooth stone slab and leaves the other item in slot 0.
		assertTrue(out.contains("minecraft:smooth_stone_slab[type=double]\n> inv\n0: 1 advanced_solar_panels:double_stone_slab"), out);
		// The vanilla slab placed against the north face lands in its own block as a bottom slab.
		assertTrue(out.contains("minecraft:smooth_stone_slab[type=bottom]"), out);
		// Two smooth stone slabs craft one double slab item.
		assertTrue(out.contains("1 advanced_solar_panels:double_stone_slab (advanced_solar_panels:double_stone_slab)"), out);
	}

	@Test
	void machineRecipesCompressOresAndExtrudePlates() {
		String out = Play.run("compress ic2:iridium_ore", "compress ic2:deepslate_uranium_ore", "compress ic2:uranium_ore", "compress ic2:crushed_uranium_ore", "compress ic2:uranium_fuel");
		// Splitting with limit -1 counts every occurrence: iridium ingot appears once, and uranium
		// ingot four times, once for each uranium input.
		assertEquals(1, out.split("iridium_ingot", -1).length - 1, out);
		assertEquals(4, out.split("uranium_ingot", -1).length - 1, out);
		// The extruder turns an iridium plate into the mod's iridium ingot.
		assertTrue(Recipes.metalformerExtruding.getOutputFor(new ItemStack(Ic2Items.get("iridium_plate")), false).items().get(0).is(AspItems.IRIDIUM_INGOT.get()));
	}

	@Test
	void creativeTabHoldsEveryItemAndEachHelmetEmptyAndCharged() {
		List<String> lines = Play.run("tab").lines().toList();
		// The tab holds one entry per registered item plus three more, and two of the printed
		// lines are not entries.
		assertEquals(AspItems.REGISTRY.getEntries().size() + 3, lines.size() - 2);
		assertTrue(lines.contains("  1 advanced_solar_panels:hybrid_solar_helmet #0") && lines.contains("  1 advanced_solar_panels:hybrid_solar_helmet #10000000"), lines.toString());
		assertTrue(lines.contains("  1 advanced_solar_panels:advanced_solar_helmet #1000000") && lines.contains("  1 advanced_solar_panels:double_stone_slab"), lines.toString());
	}
}
