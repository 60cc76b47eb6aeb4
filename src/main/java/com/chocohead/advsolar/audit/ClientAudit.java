/*
 * Scripted client check that runs only when the asp.audit system property is "client". Once a
 * player and an integrated server exist it counts client ticks, and at fixed tick numbers it
 * builds a test world on the server thread, saves screenshots into an "audit" folder, opens each
 * machine GUI in turn, equips a dyed solar helmet, shows JEI pages and finally stops the client.
 * The tick counter and the machines list are shared between the server-side setup task and the
 * later client-side steps.
 */
package com.chocohead.advsolar.audit;

import com.chocohead.advsolar.AdvancedSolarPanels;
import com.chocohead.advsolar.AspConfig;
import com.chocohead.advsolar.jei.AspJeiPlugin;
import com.chocohead.advsolar.ref.AspBlocks;
import com.chocohead.advsolar.ref.AspItems;
import com.chocohead.advsolar.tiles.TileEntityMolecularAssembler;
import com.chocohead.advsolar.tiles.TileEntitySolarPanel;
import com.mojang.blaze3d.platform.NativeImage;

import ic2.api.item.ElectricItem;
import ic2.core.IHasGui;
import ic2.core.jei.IC2JeiPlugin;
import ic2.core.ref.Ic2Items;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

/** Client-half screenshot driver for -Dasp.audit=client. */
@EventBusSubscriber(modid = AdvancedSolarPanels.MODID, value = Dist.CLIENT)
public class ClientAudit {
	/**
	 * Read once when the class loads, so setting the property later has no effect.
	 */
	private static final boolean ENABLED = "client".equals(System.getProperty("asp.audit"));
	private static int tick;
	/**
	 * Any failure is rethrown unchecked, so a missing screenshot crashes the run instead of
	 * passing silently.
	 */
	private static void shot(Minecraft mc, String name) {
		try {
			Files.createDirectories(Path.of("audit"));
			try (NativeImage image = Screenshot.takeScreenshot(mc.getMainRenderTarget())) {
				image.writeToFile(Path.of("audit", name + ".png"));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Filled by the tick-30 server task; its size sets the length of the GUI phase and the tick
	 * numbers of every step after it.
	 */
	private static final List<BlockPos> machines = new ArrayList<>();

	@SubscribeEvent
	static void tick(ClientTickEvent.Post event) {
		if (!ENABLED) return;
		Minecraft mc = Minecraft.getInstance();
		// Ticks are not counted until a singleplayer world is loaded, so tick 30 means 30 ticks
		// into the world.
		if (mc.player == null || mc.getSingleplayerServer() == null) return;
		tick++;
		net.minecraft.client.server.IntegratedServer server = mc.getSingleplayerServer();

		if (tick % 100 == 0) {
			AdvancedSolarPanels.LOG.info("[asp-client-audit] tick {} screen {}", tick, mc.screen);
		}

		// World and player changes are queued onto the server thread rather than made from the
		// client thread.
		if (tick == 30) server.execute(() -> {
			ServerLevel level = server.overworld();
			ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
			player.setGameMode(GameType.CREATIVE);
			player.getAbilities().flying = true;
			player.onUpdateAbilities();

			AspConfig.DRAW_ACTIVE_CORE.set(true);

			// 6000 is noon, and the weather call sets clear weather, so the panels see daylight in
			// the shots.
			level.setDayTime(6000);
			level.setWeatherParameters(6000, 0, false, false);

			//A stone platform with clear air above it
			for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-4, 119, -5), new BlockPos(22, 119, 5))) {
				level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
			}
			for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-4, 120, -4), new BlockPos(22, 124, 4))) {
				level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
			}
			// Drops from blocks replaced above are removed so they do not clutter the screenshots.
			level.getEntitiesOfClass(ItemEntity.class, new net.minecraft.world.phys.AABB(-8, 118, -8, 26, 130, 8)).forEach(Entity::discard);

			int index = 0;
			for (DeferredHolder<Block, ? extends Block> block : AspBlocks.REGISTRY.getEntries()) {
				// Blocks go 3 apart along x at z 0, so the first is at x 0, the second at x 3 and
				// the eighth at x 21, still on the floor.
				BlockPos pos = new BlockPos(index++ * 3, 120, 0);
				level.setBlock(pos, block.get().defaultBlockState(), 3);
				machines.add(pos);

				BlockEntity be = level.getBlockEntity(pos);
				if (be instanceof TileEntitySolarPanel panel) {
					//About half charged
					panel.storage = panel.maxStorage / 2.0;
					for (int i = 0; i < 4; i++) {
						ItemStack battery = new ItemStack(Ic2Items.RE_BATTERY.get());
						// Asking for Double.MAX_VALUE fills each battery as far as the call
						// allows.
						ElectricItem.manager.charge(battery, Double.MAX_VALUE, 4, true, false);
						panel.chargeSlots.put(i, battery);
					}
				}
				if (be instanceof TileEntityMolecularAssembler assembler) {
					assembler.inputSlot.put(new ItemStack(Items.YELLOW_WOOL, 4));
					assembler.work();
					assembler.injectEnergy(net.minecraft.core.Direction.NORTH, 250000, 32);
					// A quantum generator is placed beside the assembler, one block south.
					level.setBlock(pos.south(), AspBlocks.QUANTUM_GENERATOR.get().defaultBlockState(), 3);
				}
			}

			// Yaw 0 faces south, so from z -9 the camera looks at the row of machines at z 0.
			player.teleportTo(level, 7.5, 122, -9, 0, 12);
			player.getInventory().clearContent();
			player.getInventory().selected = 8;
			int i = 0;
			for (DeferredHolder<Item, ? extends Item> item : AspItems.REGISTRY.getEntries()) {
				player.getInventory().setItem(i++, new ItemStack(item.get()));
			}
		});

		if (tick == 100) shot(mc, "machines");

		//Open each container GUI in turn (open + shot + close), camera facing it
		if (tick >= 110 && tick < 110 + machines.size() * 25) {
			int m = (tick - 110) / 25;
			BlockPos pos = machines.get(m);
			if ((tick - 110) % 25 == 0) {
				server.execute(() -> {
					ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
					// Stands the player 3 blocks north and one up, facing the block, before
					// opening its menu.
					player.teleportTo(server.overworld(), pos.getX() + 0.5, pos.getY() + 1, pos.getZ() - 3, 0, 20);
					IHasGui gui = (IHasGui) server.overworld().getBlockEntity(pos);
					// The block position is written to the menu buffer for the client side of the
					// menu.
					player.openMenu(new net.minecraft.world.SimpleMenuProvider(
							(id, inv, p) -> gui.getGuiContainer(id, inv), net.minecraft.network.chat.Component.empty()),
							buf -> buf.writeBlockPos(pos));
				});
			}
			if ((tick - 110) % 25 == 18) {
				// The file name is the block's registry path, for example gui_ plus that path.
				shot(mc, "gui_" + BuiltInRegistries.BLOCK.getKey(server.overworld().getBlockState(pos).getBlock()).getPath());
			}
			if ((tick - 110) % 25 == 22) mc.player.closeContainer();
		}

		// Every later step is timed from the end of the GUI phase, so it moves with the number of
		// machines.
		int end = 110 + machines.size() * 25;
		if (tick == end + 5) server.execute(() -> {
			ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
			player.setGameMode(GameType.SURVIVAL);
			// mayfly keeps the player able to fly after the switch to survival, so they do not
			// fall from the viewpoint.
			player.getAbilities().mayfly = true;
			player.getAbilities().flying = true;
			player.onUpdateAbilities();
			ItemStack helmet = AspItems.HYBRID_SOLAR_HELMET.get().charged();
			var hud = new net.minecraft.nbt.CompoundTag();
			hud.putInt("hudMode", 3);
			helmet.set(net.minecraft.core.component.DataComponents.CUSTOM_DATA,
					net.minecraft.world.item.component.CustomData.of(hud));
			helmet.set(net.minecraft.core.component.DataComponents.DYED_COLOR,
					new net.minecraft.world.item.component.DyedItemColor(0xFF3030, true));
			player.setItemSlot(EquipmentSlot.HEAD, helmet);
		});
		// The inventory opens 15 ticks before its screenshot, giving the screen time to render.
		if (tick == end + 15) mc.setScreen(new InventoryScreen(mc.player));
		if (tick == end + 30) shot(mc, "solar_helmets");
		if (tick == end + 35) mc.player.closeContainer();
		if (tick == end + 40) shot(mc, "solar_hud");

		// A false result throws, failing the run instead of saving a screenshot of the wrong page.
		if (tick == end + 42 && ModList.get().isLoaded("jei")) {
			boolean shown = AspJeiPlugin.showForAudit();
			AdvancedSolarPanels.LOG.info("[asp-client-audit] JEI molecular page {}", shown);
			if (!shown) throw new IllegalStateException("ASP JEI page not registered");
		}
		if (tick == end + 55 && ModList.get().isLoaded("jei")) shot(mc, "jei_molecular");

		if (tick == end + 60 && ModList.get().isLoaded("jei")) {
			boolean shown = IC2JeiPlugin.showForAudit("macerator");
			AdvancedSolarPanels.LOG.info("[asp-client-audit] IC2 JEI macerator page {}", shown);
			if (!shown) throw new IllegalStateException("IC2 JEI page not registered");
		}
		if (tick == end + 75 && ModList.get().isLoaded("jei")) shot(mc, "jei_ic2_macerator");

		//The helmet icons as the game draws them
		if (tick == end + 80) HelmetIconAudit.open(mc);

		if (tick == end + 110) {
			HelmetIconAudit.finish();
			AdvancedSolarPanels.LOG.info("[asp-client-audit] DONE");
		}
		// Uses >= so the stop is requested on every tick from end + 115 onward.
		if (tick >= end + 115) mc.stop();
	}
}
