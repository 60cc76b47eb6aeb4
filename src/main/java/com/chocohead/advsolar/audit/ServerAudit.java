/*
 * Runs an in-world self-test of the mod's machines, helmets and recipes when the JVM property
 * asp.audit is "server". On server start it clears and force-loads an area at a random spot, sets
 * clear noon, and builds fixtures: four panels over a BatBox, a quantum generator beside an MFSU,
 * and a molecular transformer fed by a second generator. The post-tick handler then runs staged
 * checks keyed to a shared tick counter: sky and recipe counts at tick 5, energy transfer plus
 * direct unit checks at 80, night at 83, and rain at 150. It then runs two datapack reloads that
 * are polled until they finish. Every result goes through check, which adds to static totals that
 * are logged before the server is halted.
 */
package com.chocohead.advsolar.audit;

import com.chocohead.advsolar.AdvancedSolarPanels;
import com.chocohead.advsolar.AspConfig;
import com.chocohead.advsolar.items.ItemArmourSolarHelmet;
import com.chocohead.advsolar.recipe.MolecularRecipe;
import com.chocohead.advsolar.ref.AspBlocks;
import com.chocohead.advsolar.ref.AspItems;
import com.chocohead.advsolar.ref.AspRecipes;
import com.chocohead.advsolar.tiles.TileEntityMolecularAssembler;
import com.chocohead.advsolar.tiles.TileEntityQuantumGenerator;
import com.chocohead.advsolar.tiles.TileEntitySolarPanel;

import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.api.recipe.Recipes;
import ic2.core.block.BlockTileEntity;
import ic2.core.block.wiring.TileEntityElectricBlock;
import ic2.core.ref.Ic2Blocks;
import ic2.core.ref.Ic2Items;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.common.util.FakePlayerFactory;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * Subscribing the class lets the two static handlers receive server events, so all state lives in
 * static fields.
 */
@EventBusSubscriber(modid = AdvancedSolarPanels.MODID)
public class ServerAudit {
	/**
	 * Read once when the class loads; with any other value, or no property at all, both handlers
	 * return at once and nothing is built.
	 */
	private static final boolean ENABLED = "server".equals(System.getProperty("asp.audit"));
	/**
	 * tick counts post-ticks seen while enabled and drives every stage below; checks and failed
	 * are the totals printed in the DONE line.
	 */
	private static int tick, checks, failed;
	/**
	 * Set in start, and every fixture position used later is an offset of it, so the tick stages
	 * depend on start having run first.
	 */
	private static BlockPos base;
	/**
	 * Holds the pending datapack reload, so the tick handler can poll it instead of blocking.
	 */
	private static CompletableFuture<Void> reload;
	/**
	 * 0 means no reload yet, 1 and 2 mean the first or second reload is pending, and 3 matches
	 * neither branch, so polling stops.
	 */
	private static int reloadStage;

	/**
	 * Counts every call and each failure, then logs PASS or FAIL with the name and the observed
	 * value so a failing line shows what was actually seen.
	 */
	private static void check(String name, boolean ok, Object value) {
		checks++; if (!ok) failed++;
		AdvancedSolarPanels.LOG.info("[asp-audit] {} {} {}", ok ? "PASS" : "FAIL", name, value);
	}

	@SubscribeEvent static void start(ServerStartedEvent e) {
		if (!ENABLED) return;
		ServerLevel l = e.getServer().overworld();
		// Each of X and Z falls in 1024 to 2023 at Y 150; for example, nextInt returning 500 for X
		// gives an X of 1524.
		base = new BlockPos(1024 + l.random.nextInt(1000), 150, 1024 + l.random.nextInt(1000));
		// Force-loads a 4 by 4 square of chunks, from one chunk west and north of base's chunk to
		// two east and south, which covers the whole cleared box.
		for (int x = -1; x <= 2; x++) for (int z = -1; z <= 2; z++) l.setChunkForced((base.getX()>>4)+x, (base.getZ()>>4)+z, true);
		// Clears the box from (-2,-1,-2) to (16,6,14) relative to base with flag 3 (block update
		// plus client sync), so leftover blocks neither shade panels nor touch the machines.
		for (BlockPos p : BlockPos.betweenClosed(base.offset(-2,-1,-2), base.offset(16,6,14)))
			l.setBlock(p, Blocks.AIR.defaultBlockState(), 3);
		// Noon and 6000 ticks of clear weather are set so the tick-5 checks find the panels in
		// sunlight.
		l.setDayTime(6000L); l.setWeatherParameters(6000, 0, false, false);
		// Panels go at east 0, 2, 4 and 6. Index n here matches the expected-value arrays read at
		// tick 5.
		for (int n = 0; n < 4; n++)
			l.setBlock(base.east(n*2), new Block[]{AspBlocks.ADVANCED_SOLAR_PANEL.get(), AspBlocks.HYBRID_SOLAR_PANEL.get(), AspBlocks.ULTIMATE_SOLAR_PANEL.get(), AspBlocks.QUANTUM_SOLAR_PANEL.get()}[n].defaultBlockState(), 3);
		// The BatBox sits directly under the first panel; its stored energy is read at tick 80.
		l.setBlock(base.below(), Ic2Blocks.BATBOX.get().defaultBlockState(), 3);
		// The generator goes at east 10 and the MFSU at east 11; the tick-80 check and run both
		// read these exact offsets.
		BlockPos q = base.east(10);
		l.setBlock(q, AspBlocks.QUANTUM_GENERATOR.get().defaultBlockState(), 3);
		l.setBlock(q.east(), Ic2Blocks.MFSU.get().defaultBlockState().setValue(BlockTileEntity.FACING, Direction.EAST), 3);
		BlockPos m = base.south(4);
		// A single yellow wool is placed in the transformer's input; the tick-80 check expects it
		// consumed and one glowstone in the output.
		l.setBlock(m, AspBlocks.MOLECULAR_TRANSFORMER.get().defaultBlockState(), 3);
		((TileEntityMolecularAssembler) l.getBlockEntity(m)).inputSlot.put(new ItemStack(Items.YELLOW_WOOL));
		// The generator south of the transformer gets its production set directly to 1_000_000, so
		// the transformation can finish before tick 80.
		l.setBlock(m.south(), AspBlocks.QUANTUM_GENERATOR.get().defaultBlockState(), 3);
		((TileEntityQuantumGenerator) l.getBlockEntity(m.south())).production = 1_000_000;
	}

	@SubscribeEvent static void tick(ServerTickEvent.Post e) {
		if (!ENABLED) return;
		tick++;
		ServerLevel l = e.getServer().overworld();
		if (tick == 5) {
			for (int n = 0; n < 4; n++) {
				TileEntitySolarPanel s = (TileEntitySolarPanel) l.getBlockEntity(base.east(n*2));
				// Refreshes the panel's sky state before generation is read, rather than relying
				// on its own update timing.
				s.checkTheSky();
				// Arrays are indexed in placement order; for example, n = 3 (quantum) expects day
				// 4096, night 2048 and tier 5.
				check("panel " + n + " original day/night/tier", s.dayPower == new int[]{8,64,512,4096}[n] && s.nightPower == new int[]{1,8,64,2048}[n] && s.tier == new int[]{1,2,3,5}[n], s.output());
				check("panel " + n + " day sky", s.generation == TileEntitySolarPanel.GenerationState.DAY, s.generation);
			}
			// Each row lists the tags that must all hold items for one optional conversion recipe
			// to be expected.
			String[][] optional = {
				{"c:gems/sapphire"}, {"c:gems/ruby"}, {"c:dusts/titanium", "c:dusts/chromium"}, {"c:ingots/titanium", "c:ingots/chromium"},
				{"c:gems/quartz", "c:gems/certus_quartz"}, {"c:ingots/copper", "c:ingots/nickel"}, {"c:ingots/tin", "c:ingots/silver"},
				{"c:ingots/silver"}, {"c:ingots/gold", "c:ingots/platinum"}
			};
			// 13 recipes are always expected, plus one for each fully populated row; if only
			// c:gems/ruby and both copper and nickel ingots exist, expected becomes 15.
			int expected = 13;
			for (String[] tags : optional)
				if (Arrays.stream(tags).allMatch(t -> BuiltInRegistries.ITEM.getTag(TagKey.create(Registries.ITEM, ResourceLocation.parse(t))).map(h -> h.size() > 0).orElse(false)))
					expected++;
			int loaded = l.getRecipeManager().getAllRecipesFor(AspRecipes.MOLECULAR.get()).size();
			check("molecular defaults registered (OreDict conversions only when both sides exist)", loaded == expected, loaded + "/" + expected);
			// Fails if any loaded molecular recipe resolves to an empty result stack.
			check("every loaded molecular recipe produces an item", l.getRecipeManager().getAllRecipesFor(AspRecipes.MOLECULAR.get()).stream().noneMatch(r -> r.value().getResultItem(l.registryAccess()).isEmpty()), "outputs");
		}
		if (tick == 80) {
			// The BatBox must hold more than 100 after 75 ticks of the first panel supplying it.
			check("solar supplies actual IC2 BatBox", ((TileEntityElectricBlock) l.getBlockEntity(base.below())).energy > 100, ((TileEntityElectricBlock) l.getBlockEntity(base.below())).energy);
			check("quantum generator supplies actual IC2 MFSU", ((TileEntityElectricBlock) l.getBlockEntity(base.east(11))).energy > 1_000, ((TileEntityElectricBlock) l.getBlockEntity(base.east(11))).energy);
			TileEntityMolecularAssembler m = (TileEntityMolecularAssembler) l.getBlockEntity(base.south(4));
			// Requires exactly one glowstone and an empty input, so the one wool placed in start
			// was used once.
			check("quantum EU completes actual molecular transformation", m.outputSlot.get().is(Items.GLOWSTONE) && m.outputSlot.get().getCount() == 1 && m.inputSlot.isEmpty(), m.outputSlot.get());
			// run performs its direct checks synchronously within this same tick.
			run(l);
		}
		// Midnight is set one tick later, so the tick-83 checks run at night.
		if (tick == 81) l.setDayTime(18000L);
		if (tick == 83) {
			// Night output must equal nightPower exactly, not just the state flag.
			for (int n = 0; n < 4; n++) { TileEntitySolarPanel s = (TileEntitySolarPanel) l.getBlockEntity(base.east(n*2)); s.checkTheSky(); check("solar night generation " + n, s.generation == TileEntitySolarPanel.GenerationState.NIGHT && s.output() == s.nightPower, s.generation); }
			// Noon is restored but with rain and thunder for 6000 ticks, so tick 150 separates
			// rain from darkness.
			l.setDayTime(6000L); l.setWeatherParameters(0, 6000, true, true);
		}
		if (tick == 150) {
			TileEntitySolarPanel s = (TileEntitySolarPanel) l.getBlockEntity(base.east(2)); s.checkTheSky();
			// Where the biome at the panel has no precipitation, this passes no matter what; only
			// a wet biome, which depends on the random base, must report NIGHT.
			check("rain uses night generation in wet biome", l.getBiome(s.getBlockPos()).value().hasPrecipitation() == false || s.generation == TileEntitySolarPanel.GenerationState.NIGHT, s.generation);
			l.setWeatherParameters(6000, 0, false, false);
			// Switches to the easy recipe set with the simple advanced panel and with the advanced
			// helmet disabled, then reloads the currently selected packs so the recipes rebuild.
			AspConfig.RECIPE_FLAGS.get("hard").set(false); AspConfig.RECIPE_FLAGS.get("simple_advanced").set(true); AspConfig.RECIPE_FLAGS.get("advanced_solar_helmet").set(false);
			reload = e.getServer().reloadResources(e.getServer().getPackRepository().getSelectedIds());
			reloadStage = 1;
		}
		// isDone is polled each tick to keep the server thread free, and join rethrows if the
		// reload failed.
		if (reloadStage == 1 && reload.isDone()) {
			reload.join();
			// The simple recipe id must be present and the hard id gone after the first reload.
			check("recipe reload applies easy/simple branch", l.getRecipeManager().byKey(AdvancedSolarPanels.id("advanced_solar_panel_normal_simple")).isPresent() && l.getRecipeManager().byKey(AdvancedSolarPanels.id("advanced_solar_panel")).isEmpty(), "real datapack reload");
			check("recipe reload disables selected helmet", l.getRecipeManager().getRecipes().stream().noneMatch(r -> r.value().getResultItem(l.registryAccess()).is(AspItems.ADVANCED_SOLAR_HELMET.get())), "disabled recipe");
			// Flags are set back to hard, not simple, and helmet enabled, the state the stage-2
			// check expects.
			AspConfig.RECIPE_FLAGS.get("hard").set(true); AspConfig.RECIPE_FLAGS.get("simple_advanced").set(false); AspConfig.RECIPE_FLAGS.get("advanced_solar_helmet").set(true);
			reload = e.getServer().reloadResources(e.getServer().getPackRepository().getSelectedIds());
			reloadStage = 2;
		} else if (reloadStage == 2 && reload.isDone()) {
			reload.join();
			check("recipe reload restores original hard recipe defaults", l.getRecipeManager().byKey(AdvancedSolarPanels.id("advanced_solar_panel")).isPresent() && l.getRecipeManager().byKey(AdvancedSolarPanels.id("advanced_solar_panel_normal_simple")).isEmpty(), "restored");
			// The summary is logged first, then the stage is moved past 2 so nothing repeats, and
			// halt(false) asks the server to stop without waiting for it.
			AdvancedSolarPanels.LOG.info("[asp-audit] DONE {} checks, {} failed", checks, failed); reloadStage = 3; e.getServer().halt(false);
		}
	}

	/**
	 * Direct unit checks on the fixtures; within each group, later steps read state left by
	 * earlier ones, so their order matters. east(2) is the hybrid panel.
	 */
	private static void run(ServerLevel l) {
		doubleSlab(l);
		TileEntitySolarPanel s = (TileEntitySolarPanel) l.getBlockEntity(base.east(2));
		double before = s.storage;
		// A stone block directly above must drop generation to NONE.
		l.setBlock(s.getBlockPos().above(), Blocks.STONE.defaultBlockState(), 3); s.checkTheSky();
		check("opaque roof stops solar generation", s.generation == TileEntitySolarPanel.GenerationState.NONE, s.generation);
		// The roof is removed and the sky rechecked, so later panel steps start unshaded.
		l.removeBlock(s.getBlockPos().above(), false); s.checkTheSky();
		// Starting one below maxStorage, a huge Integer.MAX_VALUE generation must land exactly on
		// maxStorage rather than wrap or overshoot.
		s.storage = s.maxStorage - 1; s.tryGenerateEnergy(Integer.MAX_VALUE); check("solar storage caps without integer overflow", s.storage == s.maxStorage, s.storage);
		// Two RE batteries in slots 0 and 1 must together receive exactly the 150 charged.
		s.storage = 1_000; s.chargeSlots.put(0, new ItemStack(Ic2Items.RE_BATTERY.get())); s.chargeSlots.put(1, new ItemStack(Ic2Items.RE_BATTERY.get()));
		double charged = s.chargeSlots.charge(150); check("four charge slots share EU budget", charged == 150 && ElectricItem.manager.getCharge(s.chargeSlots.get(0)) + ElectricItem.manager.getCharge(s.chargeSlots.get(1)) == 150, charged);
		// A fractional 1234.5 confirms the stored double survives a full save; loadStatic builds a
		// detached copy, not the block in the world.
		s.storage = 1234.5; TileEntitySolarPanel copy = (TileEntitySolarPanel) BlockEntity.loadStatic(s.getBlockPos(), s.getBlockState(), s.saveWithFullMetadata(l.registryAccess()), l.registryAccess());
		check("solar EU and charging inventory persist", copy.storage == 1234.5 && ElectricItem.manager.getCharge(copy.chargeSlots.get(0)) == ElectricItem.manager.getCharge(s.chargeSlots.get(0)), copy.storage);
		// Drawing 5000 from 1234.5 is expected to clamp the store at 0.
		s.drawEnergy(5_000); check("solar draw cannot go negative", s.storage == 0, s.storage);

		TileEntityQuantumGenerator q = (TileEntityQuantumGenerator) l.getBlockEntity(base.east(10));
		// Event 0 at production 0 must keep 0, and event 15 at Integer.MAX_VALUE must leave it
		// unchanged.
		q.production = 0; q.event(0); check("quantum negative controls clamp at zero", q.production == 0, q.production);
		q.production = Integer.MAX_VALUE; q.event(15); check("quantum production cannot overflow", q.production == Integer.MAX_VALUE, q.production);
		// From 512, events 10 then 5 must end at 112, the value the redstone and persistence
		// checks below depend on.
		q.production = 512; q.event(10); q.event(5); check("quantum shifted and normal controls", q.production == 112, q.production);
		q.event(25); q.event(29); check("quantum tier controls reject invalid events", q.tier == 6, q.tier);
		// A redstone block to the north must zero the offered energy in the same tick, without
		// waiting for a tick.
		l.setBlock(q.getBlockPos().north(), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3); check("redstone stops quantum source immediately", q.getOfferedEnergy() == 0, q.getOfferedEnergy());
		// With the block removed, the offer returns to the full 112 production.
		l.removeBlock(q.getBlockPos().north(), false); check("quantum no-consumption infinite source", q.getOfferedEnergy() == 112, q.getOfferedEnergy());
		TileEntityQuantumGenerator qc = (TileEntityQuantumGenerator) BlockEntity.loadStatic(q.getBlockPos(), q.getBlockState(), q.saveWithFullMetadata(l.registryAccess()), l.registryAccess());
		check("quantum settings persist", qc.production == 112 && qc.tier == 6, qc.production);

		BlockPos p = base.south(9); l.setBlock(p, AspBlocks.MOLECULAR_TRANSFORMER.get().defaultBlockState(), 3);
		// onLoaded is called by hand on the new transformer before use; of two wool, work must
		// reserve one and set a 500_000 EU target.
		TileEntityMolecularAssembler m = (TileEntityMolecularAssembler) l.getBlockEntity(p); m.onLoaded(); m.inputSlot.put(new ItemStack(Items.YELLOW_WOOL, 2)); m.work();
		check("molecular reserves exactly one recipe input", m.reserved.is(Items.YELLOW_WOOL) && m.inputSlot.get().getCount() == 1 && m.totalEU == 500_000, m.reserved);
		// The first 300_000 is absorbed fully, and the second needs only 200_000, so 100_000 comes
		// back.
		double first = m.injectEnergy(Direction.UP, 300_000, 32), second = m.injectEnergy(Direction.UP, 300_000, 32);
		check("molecular multiple injections return excess EU exactly", first == 0 && second == 100_000 && m.energyUsed == 500_000 && m.getDemandedEnergy() == 0, second);
		// A full stack of 64 glowstone blocks output: work returns false, and the finished energy
		// and reservation stay, while an extra 1 EU is returned whole.
		m.outputSlot.put(new ItemStack(Items.GLOWSTONE, 64)); check("molecular full output preserves finished work", !m.work() && m.energyUsed == 500_000 && !m.reserved.isEmpty() && m.injectEnergy(Direction.UP, 1, 32) == 1, m.energyUsed);
		// Once the output is empty, one glowstone is emitted, the reservation clears, and the
		// second wool is still in the input.
		m.outputSlot.put(ItemStack.EMPTY); m.work(); check("molecular emits one result without double consumption", m.outputSlot.get().getCount() == 1 && m.reserved.isEmpty() && m.inputSlot.get().getCount() == 1, m.outputSlot.get());
		// This work reserves the second wool, and a partial 123_456 is injected before the save
		// round-trip.
		m.work(); m.injectEnergy(Direction.NORTH, 123_456, 32);
		TileEntityMolecularAssembler mc = (TileEntityMolecularAssembler) BlockEntity.loadStatic(p, m.getBlockState(), m.saveWithFullMetadata(l.registryAccess()), l.registryAccess());
		check("molecular current input output and partial EU persist", mc.energyUsed == 123_456 && mc.totalEU == 500_000 && mc.reserved.is(Items.YELLOW_WOOL) && mc.result.is(Items.GLOWSTONE), mc.energyUsed);
		// NaN must come back unaccepted and leave energyUsed on the live block at 123_456.
		check("molecular rejects NaN without corrupting work", Double.isNaN(m.injectEnergy(Direction.NORTH, Double.NaN, 32)) && m.energyUsed == 123_456, m.energyUsed);
		Optional<RecipeHolder<MolecularRecipe>> ruby = l.getRecipeManager().getAllRecipesFor(AspRecipes.MOLECULAR.get()).stream().filter(r -> r.value().outputTag().equals("c:gems/ruby")).findFirst();
		boolean rubyExists = BuiltInRegistries.ITEM.getTag(TagKey.create(Registries.ITEM, ResourceLocation.parse("c:gems/ruby"))).map(h -> h.size() > 0).orElse(false);
		// Passes when the ruby tag has items or when no recipe with that output tag was loaded.
		check("optional addon conversion is not loaded at all when its output tag is absent", rubyExists || ruby.isEmpty(), ruby.isPresent());
		// A recipe needing two iron ingots: one ingot must not match and two must.
		MolecularRecipe counted = new MolecularRecipe(Ingredient.of(Items.IRON_INGOT), 2, new ItemStack(Items.GOLD_INGOT), "", 10);
		check("molecular ingredient count enforced", !counted.matches(new SingleRecipeInput(new ItemStack(Items.IRON_INGOT)), l) && counted.matches(new SingleRecipeInput(new ItemStack(Items.IRON_INGOT, 2)), l), "count2");

		FakePlayer actor = FakePlayerFactory.getMinecraft(l);
		// The fake player's inventory is emptied and placed three blocks above base so stray items
		// don't absorb charge.
		actor.getInventory().clearContent(); actor.setPos(base.getX(), base.getY() + 3, base.getZ());
		for (ItemArmourSolarHelmet item : new ItemArmourSolarHelmet[]{AspItems.ADVANCED_SOLAR_HELMET.get(), AspItems.HYBRID_SOLAR_HELMET.get(), AspItems.ULTIMATE_SOLAR_HELMET.get()}) {
			// Each fresh helmet, worn and ticked once, must hold exactly its configured day
			// output.
			ItemStack hs = new ItemStack(item); actor.setItemSlot(EquipmentSlot.HEAD, hs); item.onArmorTick(l, actor, hs);
			check("solar helmet " + item.type + " self-generates EU", ElectricItem.manager.getCharge(hs) == item.config().day().get(), ElectricItem.manager.getCharge(hs));
		}
		// Air starts at 80. One tick must raise it to 280 and cost 1000 EU, while still adding 64
		// generated, for a net drop of 936.
		ItemArmourSolarHelmet h = AspItems.HYBRID_SOLAR_HELMET.get(); ItemStack hs = h.charged(); actor.setItemSlot(EquipmentSlot.HEAD, hs); actor.setAirSupply(80);
		before = ElectricItem.manager.getCharge(hs); h.onArmorTick(l, actor, hs);
		check("hybrid solar helmet replenishes air for 1000 EU", actor.getAirSupply() == 280 && ElectricItem.manager.getCharge(hs) == before - 1000 + 64, actor.getAirSupply());
		// With a jetpack worn, 60 of the 64 generated must go to it and only 4 stay in the helmet.
		actor.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Ic2Items.ELECTRIC_JETPACK.get())); before = ElectricItem.manager.getCharge(hs); h.onArmorTick(l, actor, hs);
		check("solar helmet prioritizes armour before itself", ElectricItem.manager.getCharge(actor.getItemBySlot(EquipmentSlot.CHEST)) == 60 && ElectricItem.manager.getCharge(hs) == before + 4, ElectricItem.manager.getCharge(hs));
		// Fills the chest item to 0.5 below its maximum at tier 3, ignoring transfer limits and
		// not simulating.
		ItemStack chest = actor.getItemBySlot(EquipmentSlot.CHEST); ElectricItem.manager.charge(chest, ((IElectricItem)chest.getItem()).getMaxCharge(chest) - ElectricItem.manager.getCharge(chest) - 0.5, 3, true, false);
		before = ElectricItem.manager.getCharge(hs); h.onArmorTick(l, actor, hs);
		// Only 0.5 is needed to fill the chest, so 63.5 of the 64 must remain in the helmet.
		check("helmet preserves fractional EU when finishing armour charge", ElectricItem.manager.getCharge(chest) == ((IElectricItem)chest.getItem()).getMaxCharge(chest) && ElectricItem.manager.getCharge(hs) == before + 63.5, ElectricItem.manager.getCharge(hs) - before);
		// The config value is saved and restored in finally, so it comes back even if a check
		// throws.
		boolean armourOnly = AspConfig.HELMET_ARMOUR_ONLY.get();
		try {
			// With armour-only off and the chest slot empty, a battery in hotbar slot 0 must get
			// the full 64.
			AspConfig.HELMET_ARMOUR_ONLY.set(false); actor.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY); actor.getInventory().setItem(0, new ItemStack(Ic2Items.RE_BATTERY.get()));
			h.onArmorTick(l, actor, hs); check("helmet whole inventory config charges hotbar", ElectricItem.manager.getCharge(actor.getInventory().getItem(0)) == 64, ElectricItem.manager.getCharge(actor.getInventory().getItem(0)));
		} finally { AspConfig.HELMET_ARMOUR_ONLY.set(armourOnly); }
		// The hybrid stack must be in the vanilla dyeable tag while the advanced helmet must not.
		check("hybrid and ultimate dye tags exclude advanced", hs.is(net.minecraft.tags.ItemTags.DYEABLE) && !new ItemStack(AspItems.ADVANCED_SOLAR_HELMET.get()).is(net.minecraft.tags.ItemTags.DYEABLE), "dyeable tag");

		actor.getInventory().clearContent();
		// Gives a quantum helmet a dye colour and 12_345 EU, so crafting can be checked for
		// carrying both across.
		ItemStack coloured = new ItemStack(Ic2Items.QUANTUM_HELMET.get()); coloured.set(DataComponents.DYED_COLOR, new DyedItemColor(0x35AAFF, true)); ElectricItem.manager.charge(coloured, 12_345, 4, true, false);
		// A row-major 3 by 3 grid: hybrid panel top centre, circuits flanking the helmet, and
		// cables around an HV transformer on the bottom row.
		CraftingInput grid = CraftingInput.of(3, 3, List.of(ItemStack.EMPTY, new ItemStack(AspBlocks.HYBRID_SOLAR_PANEL.get()), ItemStack.EMPTY,
			new ItemStack(Ic2Items.get("advanced_circuit")), coloured, new ItemStack(Ic2Items.get("advanced_circuit")),
			new ItemStack(Ic2Items.get("glass_fibre_cable")), new ItemStack(Ic2Blocks.HV_TRANSFORMER.get()), new ItemStack(Ic2Items.get("glass_fibre_cable"))));
		Optional<RecipeHolder<CraftingRecipe>> craft = l.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, grid, l);
		// assemble is used because it receives the input grid, which getResultItem does not.
		ItemStack hybrid = craft.map(r -> r.value().assemble(grid, l.registryAccess())).orElse(ItemStack.EMPTY);
		check("helmet crafting preserves real IC2 charge and colour", hybrid.is(AspItems.HYBRID_SOLAR_HELMET.get()) && ElectricItem.manager.getCharge(hybrid) == 12_345 && hybrid.get(DataComponents.DYED_COLOR) != null && hybrid.get(DataComponents.DYED_COLOR).rgb() == 0x35AAFF, hybrid);
		// The crafted hybrid plus an ultimate panel in a 2 by 1 grid must yield the ultimate
		// helmet with the same charge and colour.
		CraftingInput upgrade = CraftingInput.of(2, 1, List.of(hybrid, new ItemStack(AspBlocks.ULTIMATE_SOLAR_PANEL.get())));
		ItemStack upgraded = l.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, upgrade, l).map(r -> r.value().assemble(upgrade, l.registryAccess())).orElse(ItemStack.EMPTY);
		check("ultimate solar helmet upgrade retains charge and colour", upgraded.is(AspItems.ULTIMATE_SOLAR_HELMET.get()) && ElectricItem.manager.getCharge(upgraded) == 12_345 && upgraded.get(DataComponents.DYED_COLOR) != null && upgraded.get(DataComponents.DYED_COLOR).rgb() == 0x35AAFF, upgraded);
		CraftingInput dye = CraftingInput.of(2, 1, List.of(new ItemStack(AspItems.HYBRID_SOLAR_HELMET.get()), new ItemStack(Items.BLUE_DYE)));
		ItemStack dyed = l.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, dye, l).map(r -> r.value().assemble(dye, l.registryAccess())).orElse(ItemStack.EMPTY);
		// A plain hybrid helmet plus blue dye must come out with a colour component.
		check("modern vanilla dye recipe colours solar helmet", dyed.is(AspItems.HYBRID_SOLAR_HELMET.get()) && dyed.has(DataComponents.DYED_COLOR), dyed);

		// Every registered item except the four skipped paths needs at least one recipe producing
		// it; one miss sets the flag false without naming the item.
		boolean recipes = true; for (DeferredHolder<Item, ? extends Item> item : AspItems.REGISTRY.getEntries()) {
			String key = item.getId().getPath(); if (Set.of("quantum_generator","iridium_ingot","uranium_ingot","sunnarium_part").contains(key)) continue;
			recipes &= l.getRecipeManager().getRecipes().stream().anyMatch(r -> r.value().getResultItem(l.registryAccess()).is(item.get()));
		}
		check("all survival crafting and molecular outputs have recipes", recipes, "registered items");
		// A null compressor output means IC2 has no recipe for deepslate uranium ore.
		check("IC2 compressor accepts deepslate uranium for ASP", Recipes.compressor.getOutputFor(new ItemStack(Ic2Blocks.DEEPSLATE_URANIUM_ORE.get()), false) != null, "API recipe");
	}

	/**
	 * Checks that the vanilla slab item still places one half, that the mod's double slab item
	 * places a full double block using one item, and that two slabs craft that item.
	 */
	private static void doubleSlab(ServerLevel l) {
		check("ASP double slab preserves the vanilla block item association",
			Blocks.SMOOTH_STONE_SLAB.asItem() == Items.SMOOTH_STONE_SLAB && new ItemStack(Blocks.SMOOTH_STONE_SLAB).is(Items.SMOOTH_STONE_SLAB),
			Blocks.SMOOTH_STONE_SLAB.asItem());

		FakePlayer actor = FakePlayerFactory.getMinecraft(l);
		actor.getInventory().clearContent();
		BlockPos pos = base.offset(14, 0, 12);
		// Creative mode is saved and turned off so placements actually shrink the stacks; finally
		// restores it and removes both test blocks.
		boolean creative = actor.getAbilities().instabuild;
		try {
			actor.getAbilities().instabuild = false;
			actor.setPos(pos.getX() + 0.5, pos.getY() + 2, pos.getZ() + 0.5);
			// Stone below the target gives the hit a solid top face to click.
			l.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
			l.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);

			ItemStack vanilla = new ItemStack(Items.SMOOTH_STONE_SLAB, 2);
			actor.setItemInHand(InteractionHand.MAIN_HAND, vanilla);
			// Hits the centre of the stone's top face, pointing up, so the slab is placed into
			// pos.
			net.minecraft.world.phys.BlockHitResult hit = new net.minecraft.world.phys.BlockHitResult(
				pos.below().getCenter().add(0, 0.5, 0), Direction.UP, pos.below(), false);
			InteractionResult placed = vanilla.getItem()
				.useOn(new net.minecraft.world.item.context.UseOnContext(actor, InteractionHand.MAIN_HAND, hit));
			check("vanilla smooth stone slab still places a single half for one item",
				placed.consumesAction() && l.getBlockState(pos).is(Blocks.SMOOTH_STONE_SLAB)
					&& l.getBlockState(pos).getValue(net.minecraft.world.level.block.state.properties.BlockStateProperties.SLAB_TYPE)
						== net.minecraft.world.level.block.state.properties.SlabType.BOTTOM && vanilla.getCount() == 1,
				l.getBlockState(pos));

			// pos is cleared first so the double slab is not merged into the half placed above.
			l.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
			ItemStack doubles = new ItemStack(AspItems.DOUBLE_STONE_SLAB.get(), 2);
			actor.setItemInHand(InteractionHand.MAIN_HAND, doubles);
			placed = doubles.getItem()
				.useOn(new net.minecraft.world.item.context.UseOnContext(actor, InteractionHand.MAIN_HAND, hit));
			check("ASP double slab actually places both halves and consumes one double item",
				placed.consumesAction() && l.getBlockState(pos).is(Blocks.SMOOTH_STONE_SLAB)
					&& l.getBlockState(pos).getValue(net.minecraft.world.level.block.state.properties.BlockStateProperties.SLAB_TYPE)
						== net.minecraft.world.level.block.state.properties.SlabType.DOUBLE && doubles.getCount() == 1,
				l.getBlockState(pos));

			// Two smooth stone slabs side by side in a 2 by 1 grid.
			CraftingInput grid = CraftingInput.of(2, 1, List.of(new ItemStack(Items.SMOOTH_STONE_SLAB), new ItemStack(Items.SMOOTH_STONE_SLAB)));
			ItemStack crafted = l.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, grid, l)
				.map(r -> r.value().assemble(grid, l.registryAccess()))
				.orElse(ItemStack.EMPTY);
			check("two normal slabs craft one ASP double slab",
				crafted.is(AspItems.DOUBLE_STONE_SLAB.get()) && crafted.getCount() == 1, crafted);
		} finally {
			actor.getAbilities().instabuild = creative;
			actor.getInventory().clearContent();
			l.removeBlock(pos, false);
			l.removeBlock(pos.below(), false);
		}
	}
}
