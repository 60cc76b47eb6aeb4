/*
 * Checks loading: every registered item is in the game registry, the common config exists and
 * setup added a compressor recipe. Every block entity type must expose an item handler on a face
 * but none for a null side. The second test puts items in and lists them through faces with
 * console commands.
 */
package com.chocohead.advsolar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.chocohead.advsolar.ref.AspBlockEntities;
import com.chocohead.advsolar.ref.AspItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.Test;

import standin.Game;

class LoadTest {
	@Test
	void constructorRegistersEverythingAndSetupAddsRecipesAndCapabilities() {
		// Only present if setup added the compressor recipes.
		assertTrue(Play.run("compress ic2:purified_crushed_uranium_ore").contains("1 advanced_solar_panels:uranium_ingot"));
		assertNotNull(Game.mod.configs.get(ModConfig.Type.COMMON));
		AspItems.REGISTRY.getEntries().forEach(item -> assertEquals(item.get(), BuiltInRegistries.ITEM.get(item.getId())));

		Level level = Game.server.overworld();
		int x = 0;
		for (DeferredHolder<BlockEntityType<?>, ? extends BlockEntityType<?>> type : AspBlockEntities.REGISTRY.getEntries()) {
			// x += 2 spaces the blocks two apart, so no two test blocks touch.
			BlockPos pos = new BlockPos(x += 2, 40, -100);
			// Places the first valid block of each type; flag 3 updates neighbours and sends the
			// change to clients.
			level.setBlock(pos, type.get().validBlocks.iterator().next().defaultBlockState(), 3);
			assertNotNull(level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP), type.getId().toString());
			// A null side gives no handler, so the item handler is only reached through a face.
			assertNull(level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null));
		}
	}

	@Test
	void itemHandlersPutIntoInputsAndTakeFromOutputsThroughAFace() {
		String out = Play.run("setblock 600 64 0 advanced_solar_panels:advanced_solar_panel", "insert 600 64 0 west stone", "insert 600 64 0 west ic2:re_battery*2",
				"setblock 602 64 0 advanced_solar_panels:molecular_transformer", "setblock 603 64 0 advanced_solar_panels:quantum_generator", "insert 602 64 0 east sand*3", "tick", "tick 200", "items 602 64 0 east", "items 600 64 0 west");
		// Stone is refused through the panel's face while both batteries are accepted.
		assertTrue(out.contains("> insert 600 64 0 west stone\nnot inserted: 1 minecraft:stone\n> insert 600 64 0 west ic2:re_battery*2\ninserted"), out);
		// The transformer's east face lists gravel made from the sand, paid for by the quantum
		// generator beside it.
		assertTrue(out.contains("minecraft:gravel)\n> items 600 64 0 west"), out);
		// The pattern is anchored at the end: the panel's four charge slots hold the two batteries
		// in the first two slots.
		assertTrue(out.matches("(?s).*0: 1 ic2:re_battery #\\d+\n1: 1 ic2:re_battery #\\d+\n2: empty\n3: empty\n"), "charge slots keep their batteries: " + out);
	}
}
