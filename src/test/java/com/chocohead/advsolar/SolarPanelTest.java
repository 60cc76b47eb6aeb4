/*
 * Runs scripted game commands through Play.run and checks solar panels both from the printed
 * output and from the panel block entity's fields: first charging, feeding a battery box,
 * persistence and the GUI, then how sky, weather and time set the generation state and how the
 * buffer is clamped.
 */
package com.chocohead.advsolar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.chocohead.advsolar.tiles.TileEntitySolarPanel;
import com.chocohead.advsolar.tiles.TileEntitySolarPanel.GenerationState;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

import standin.Game;

class SolarPanelTest {
	@Test
	void generatesChargesItemsFeedsTheNetAndPersists() {
		// The stone goes above the advanced panel only after the ten ticks, so the panel keeps 80
		// EU stored yet reports 0 generation after the rejoin.
		String out = Play.run("weather clear", "time set 6000",
				"setblock 100 64 0 advanced_solar_panels:hybrid_solar_panel", "insert 100 64 0 north ic2:re_battery",
				"setblock 100 64 5 advanced_solar_panels:ultimate_solar_panel", "setblock 100 63 5 ic2:batbox",
				"setblock 100 64 10 advanced_solar_panels:advanced_solar_panel", "tick 10", "setblock 100 70 10 stone",
				"items 100 64 0 north", "block 100 63 5", "rejoin", "gui 100 64 10", "close");
		assertTrue(out.contains("0: 1 ic2:re_battery #640"), out);
		assertTrue(out.contains("energy=5120"), out);
		// 32 is what EnergyNet.getPowerFromTier gives for tier 1: 8 * 4^1.
		assertTrue(out.contains("Storage: 80 / 32000") && out.contains("Max Output: 32 EU/t") && out.contains("Generating: 0 EU/t"), out);
	}

	@Test
	void skyDecidesGenerationAndTheBufferCapsAndFloors() {
		Play.run("weather clear", "time set 6000", "setblock 110 64 0 advanced_solar_panels:quantum_solar_panel");
		TileEntitySolarPanel panel = (TileEntitySolarPanel) Game.server.overworld().getBlockEntity(new BlockPos(110, 64, 0));
		assertEquals(GenerationState.DAY, panel.generation);
		assertEquals(4096, panel.output());
		Play.run("time set 18000", "tick");
		assertEquals(2048, panel.output());
		Play.run("time set 6000", "weather rain", "tick");
		assertEquals(GenerationState.NIGHT, panel.generation);
		Play.run("weather clear", "setblock 110 200 0 stone", "tick");
		assertEquals(GenerationState.NONE, panel.generation);
		assertEquals(0, panel.output());

		panel.storage = panel.maxStorage - 1;
		panel.tryGenerateEnergy(Integer.MAX_VALUE);
		assertEquals(panel.maxStorage, panel.storage);
		assertEquals(8192, panel.getOfferedEnergy());
		panel.storage = 10;
		assertEquals(10, panel.getOfferedEnergy());
		// A negative draw adds to storage, 10 to 15; a draw past what is stored floors at 0.
		panel.drawEnergy(-5);
		assertEquals(15, panel.storage);
		panel.drawEnergy(100);
		assertEquals(0, panel.storage);
	}
}
