/*
 * Checks the solar helmets on a player in daylight. One tick charges worn armour, keeps the rest
 * in the helmet and refills air; a key press switches the HUD mode, and only a dyed hybrid helmet
 * is tinted. With config allowing it, items in the inventory are charged too.
 */
package com.chocohead.advsolar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import standin.Game;

class HelmetTest {
	@Test
	void chargesArmourThenItselfRefillsAirSwitchesHudAndIsTinted() {
		Play.run("weather clear", "time set 6000", "give 0 air", "give 1 air", "give offhand air", "give head advanced_solar_panels:hybrid_solar_helmet#5000", "give chest ic2:electric_jetpack");
		// Low air lets the next tick show the refill checked below.
		Game.player.setAirSupply(80);
		String out = Play.run("tick", "inv", "keys alt hudmode", "tick", "hud", "color advanced_solar_panels:hybrid_solar_helmet~35aaff 0",
				"color advanced_solar_panels:hybrid_solar_helmet 0", "color advanced_solar_panels:advanced_solar_helmet~35aaff 0");
		assertEquals(280, Game.player.getAirSupply());
		// Starting from 5000, the helmet filled the jetpack to 60 and ends at 4004.
		assertTrue(out.contains("head: 1 advanced_solar_panels:hybrid_solar_helmet #4004\nchest: 1 ic2:electric_jetpack #60"), out);
		// The charge-only HUD mode prints one line for each charged armour piece, two in all.
		assertTrue(out.contains("message: HUD: charge only") && out.contains("4,008/10,000,000 EU\n120/30,000 EU\n2 hud lines"), out);
		String hotbar = Play.run("give 0 ic2:re_battery", "tick 10", "keys alt hudmode", "tick 11", "keys alt hudmode", "tick", "hud");
		// The armour-and-hotbar mode adds a line for the battery held in slot 0, giving three
		// lines.
		assertTrue(hotbar.contains("message: HUD: armour and hotbar") && hotbar.contains("Hybrid Solar Helmet: ") && hotbar.contains("\nitem.ic2.re_battery: 0/10,000 EU\n3 hud lines"), hotbar);
		// Only the hybrid helmet with a colour returns it; the undyed hybrid helmet and the
		// advanced helmet give plain white.
		assertTrue(out.contains("ff35aaff\n> color advanced_solar_panels:hybrid_solar_helmet 0\nffffffff\n> color advanced_solar_panels:advanced_solar_helmet~35aaff 0\nffffffff"), out);
	}

	@Test
	void finishesArmourWithFractionsAndChargesTheInventoryWhenAllowed() throws Exception {
		String out = Play.run("weather clear", "time set 6000", "give 0 air", "give offhand air", "give head advanced_solar_panels:ultimate_solar_helmet", "give chest ic2:energy_pack#59999.5", "tick", "inv");
		// Fractions are kept on both sides: the pack is topped up from 59999.5 to exactly 60000,
		// and the helmet ends at 511.5.
		assertTrue(out.contains("head: 1 advanced_solar_panels:ultimate_solar_helmet #511.5\nchest: 1 ic2:energy_pack #60000"), out);
		ConfigTest.withConfig("[general]\nhelmetsChargeArmourOnly = false\n", () -> {
			String all = Play.run("give chest air", "give offhand ic2:re_battery", "give 0 ic2:re_battery", "give 1 ic2:re_battery", "tick", "inv");
			// With armour-only charging off and no chest item, the offhand battery and both hotbar
			// batteries each get 100.
			assertTrue(all.contains("offhand: 1 ic2:re_battery #100\n0: 1 ic2:re_battery #100\n1: 1 ic2:re_battery #100"), all);
			// The helmet keeps what is left after charging the three batteries.
			assertTrue(all.contains("head: 1 advanced_solar_panels:ultimate_solar_helmet #723.5"), all);
		});
	}
}
