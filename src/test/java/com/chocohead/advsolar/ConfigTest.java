/*
 * Checks that values from the common config file reach the blocks, that out-of-range entries fall
 * back to their defaults, and how ConfigCondition tests recipe flags. withConfig is shared with
 * other test classes to run a check under a temporary config.
 */
package com.chocohead.advsolar;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.chocohead.advsolar.recipe.ConfigCondition;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.neoforge.common.conditions.ICondition;

import org.junit.jupiter.api.Test;

class ConfigTest {
	/** Runs the check with this config file loaded, then removes it and loads the defaults again. */
	static void withConfig(String toml, Runnable check) throws java.io.IOException {
		Path file = Path.of("config", "advanced_solar_panels-common.toml");
		Files.createDirectories(file.getParent());
		Files.writeString(file, toml);
		try {
			// The reload makes the freshly written file take effect before the check runs.
			Play.run("reload");
			check.run();
		} finally {
			// In finally, so a failing check never leaves its config behind for later tests.
			Files.delete(file);
			Play.run("reload");
		}
	}

	@Test
	void fileSetsValuesAndOutOfRangeValuesFallBack() throws Exception {
		withConfig("[solars]\nAdvancedSPGenDay = 16\nAdvancedSPTier = 99 # out of range\n[quantum_generator]\nquantumGeneratorDefaultProduction = -5\nquantumGeneratorDefaultTier = 5\n", () -> {
			String out = Play.run("weather clear", "time set 6000", "setblock 500 64 0 advanced_solar_panels:advanced_solar_panel", "gui 500 64 0",
					"setblock 502 64 0 advanced_solar_panels:quantum_generator", "gui 502 64 0", "close");
			// The day power of 16 is used, but tier 99 is out of range and falls back, which gives
			// a max output of 32 EU/t.
			assertTrue(out.contains("Max Output: 32 EU/t\n  Generating: 16 EU/t"), out);
			// A production of -5 is rejected and falls back to 512, while tier 5 is kept.
			assertTrue(out.contains("Output: 512\n  Tier: 5"), out);
		});
	}

	@Test
	void conditionNeedsAKnownFlagWithTheAskedValue() {
		assertTrue(new ConfigCondition("hard", true).test(ICondition.IContext.EMPTY));
		assertFalse(new ConfigCondition("hard", false).test(ICondition.IContext.EMPTY));
		// A flag name other than the known one fails whatever value is asked, even false, as the
		// missing flag also shows.
		assertFalse(new ConfigCondition("enable_hard", true).test(ICondition.IContext.EMPTY));
		assertFalse(new ConfigCondition("missing", false).test(ICondition.IContext.EMPTY));
	}
}
