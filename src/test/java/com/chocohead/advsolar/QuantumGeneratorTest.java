/*
 * Checks the quantum generator with an MFSU beside it. It fills the MFSU each tick until a
 * redstone block powers it, and its screen buttons change output and tier, which are still set
 * after a rejoin. event() is also driven directly to check its steps, clamping and tier codes.
 */
package com.chocohead.advsolar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.chocohead.advsolar.tiles.TileEntityQuantumGenerator;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

import standin.Game;

class QuantumGeneratorTest {
	@Test
	void feedsTheNetEndlesslyUntilRedstoneAndItsScreenChangesItsSettings() {
		String out = Play.run("setblock 200 64 0 advanced_solar_panels:quantum_generator", "setblock 201 64 0 ic2:mfsu", "tick 2", "block 201 64 0",
				"gui 200 64 0", "click +10", "click -100 shift", "click max", "close",
				"setblock 200 64 1 redstone_block", "tick 5", "block 201 64 0", "setblock 200 64 1 air", "tick", "block 201 64 0", "rejoin", "gui 200 64 0", "close");
		// Two ticks at the default 512 EU/t give the MFSU 1024.
		assertTrue(out.contains("energy=1024\n"), out);
		// +10 gives 522, shift with -100 subtracts 500 to leave 22, and max sets the top tier.
		assertTrue(out.contains("Output: 522") && out.contains("Output: 22") && out.contains("Tier: Max"), out);
		// While the redstone block stands beside it nothing is sent, and one later tick at 22 EU/t
		// brings the MFSU to 1046; 1068 would mean a second tick was paid.
		assertTrue(out.contains("energy=1046\n") && !out.contains("energy=1068"), out);
		assertTrue(out.lastIndexOf("Output: 22") > out.indexOf("> rejoin") && out.lastIndexOf("Tier: Max") > out.indexOf("> rejoin"), out);
	}

	@Test
	void eventsStepClampAndSetTheTier() {
		Play.run("setblock 210 64 0 advanced_solar_panels:quantum_generator");
		TileEntityQuantumGenerator generator = (TileEntityQuantumGenerator) Game.server.overworld().getBlockEntity(new BlockPos(210, 64, 0));
		generator.production = 512;
		generator.event(10);
		generator.event(5);
		// 512 − 500 = 12, then +100 gives 112.
		assertEquals(112, generator.production);
		generator.event(2);
		generator.event(13);
		// −1 and then +1 × 5 give 116.
		assertEquals(116, generator.production);
		generator.production = 0;
		generator.event(0);
		// 0 − 100 clamps at 0.
		assertEquals(0, generator.production);
		generator.production = Integer.MAX_VALUE;
		generator.event(15);
		// MAX_VALUE + 500 is summed as a long and clamped back to MAX_VALUE.
		assertEquals(Integer.MAX_VALUE, generator.production);
		generator.event(20);
		assertEquals(1, generator.tier);
		generator.event(25);
		assertEquals(6, generator.tier);
		// Codes just outside each accepted range change nothing.
		for (int ignored : new int[] { -1, 6, 9, 16, 19, 26 }) generator.event(ignored);
		assertEquals(Integer.MAX_VALUE, generator.production);
		assertEquals(6, generator.tier);
		generator.drawEnergy(1000);
		// Drawing from the generator leaves its offer unchanged.
		assertEquals(Integer.MAX_VALUE, generator.getOfferedEnergy());
	}
}
