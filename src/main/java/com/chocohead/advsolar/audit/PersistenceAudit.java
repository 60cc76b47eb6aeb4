/*
 * Builds a row of solar panels, cables and machines in force-loaded overworld chunks at night,
 * then drives a stage machine from server ticks that checks EU transfer, refunds and chunk-dirty
 * flags, logging each result. start places the first layout. tick moves through stages 0 to 4 as
 * tickers and buffers change, and beforeLevel and afterLevel bracket every level tick to total
 * what the refund source produced natively. All state is held in static fields shared by these
 * handlers. finish clears items and blocks, restores random ticking, unforces only the chunks it
 * forced and halts the server.
 */
package com.chocohead.advsolar.audit;

import com.chocohead.advsolar.AdvancedSolarPanels;
import com.chocohead.advsolar.ref.AspBlocks;
import com.chocohead.advsolar.ref.AspRecipes;
import com.chocohead.advsolar.tiles.TileEntityMolecularAssembler;
import com.chocohead.advsolar.tiles.TileEntitySolarPanel;

import ic2.core.block.machine.tileentity.TileEntityElectricMachine;
import ic2.core.block.wiring.TileEntityElectricBlock;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Runs a live in-game audit of EU delivery, refunds and chunk dirtiness using
 * real IC2 blocks and the molecular transformer recipe. Only active when the
 * {@code asp.audit} system property is {@code persistence}; halts the server
 * once finished.
 */
@EventBusSubscriber(modid = AdvancedSolarPanels.MODID)
public final class PersistenceAudit {
	/**
	 * Tolerance for comparing summed double EU totals, which can drift slightly after many
	 * additions.
	 */
	private static final double EPSILON = 0.001D;
	/**
	 * Packed chunk positions that forceAround forced itself; chunks that were already forced are
	 * not recorded, so finish leaves them forced.
	 */
	private static final Set<Long> FORCED_BY_AUDIT = new HashSet<>();
	private static ServerLevel level;
	private static BlockPos origin;
	private static BlockPos balancedPos, storageSourcePos, storagePos, machineSourcePos, machinePos, refundSourcePos, molecularPos;
	private static TileEntitySolarPanel balanced, storageSource, machineSource, refundSource;
	private static TileEntityElectricBlock storage;
	private static TileEntityElectricMachine machine;
	private static TileEntityMolecularAssembler molecular;
	/**
	 * roofTick stays at -1 until the refund source has been roofed in stage 4; tick counts only
	 * server ticks after the layout exists.
	 */
	private static int tick, stage, armedTicker, dayTicker, refundTickerBefore, roofTick = -1, checks, failed, oldRandomTicks;
	/**
	 * generated is the refund source's natively produced EU, summed by afterLevel one update at a
	 * time.
	 */
	private static double chargeBefore, storageBefore, machineBefore, generated, productionForNativeTick;
	/**
	 * Combined with a logical AND on every stage-4 tick, so a single over-accounted tick keeps it
	 * false.
	 */
	private static boolean done, noDuplicateEnergy = true;

	private PersistenceAudit() {}

	private static boolean enabled() {
		return "persistence".equals(System.getProperty("asp.audit"));
	}

	/**
	 * Each call counts one check, counts a failure when passed is false, and logs PASS or FAIL
	 * with the detail.
	 */
	private static void check(String name, boolean passed, Object detail) {
		checks++;
		if (!passed) failed++;
		AdvancedSolarPanels.LOG.info("[asp-persistence-audit] {} {} {}", passed ? "PASS" : "FAIL", name, detail);
	}

	/**
	 * Fills every block above pos up to the build limit with air so the panel placed there has
	 * open sky; flag 3 updates neighbours and notifies clients.
	 */
	private static void clearSky(BlockPos pos) {
		for (int y = pos.getY() + 1; y < level.getMaxBuildHeight(); y++) {
			level.setBlock(new BlockPos(pos.getX(), y, pos.getZ()), Blocks.AIR.defaultBlockState(), 3);
		}
	}

	/**
	 * Forces the 3x3 chunks centred on pos; shifting right by 4 turns a block coordinate into a
	 * chunk coordinate, e.g. x 16400 gives chunk 1025.
	 */
	private static void forceAround(BlockPos pos) {
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				int cx = (pos.getX() >> 4) + x;
				int cz = (pos.getZ() >> 4) + z;
				long packed = net.minecraft.world.level.ChunkPos.asLong(cx, cz);
				if (!level.getForcedChunks().contains(packed)) {
					level.setChunkForced(cx, cz, true);
					FORCED_BY_AUDIT.add(packed);
				}
			}
		}
	}

	/**
	 * advanced true places the advanced panel and false the ultimate one; the sky is cleared
	 * before placement, and the cast expects a solar panel block entity.
	 */
	private static TileEntitySolarPanel solar(BlockPos pos, boolean advanced) {
		clearSky(pos);
		level.setBlock(pos, (advanced ? AspBlocks.ADVANCED_SOLAR_PANEL : AspBlocks.ULTIMATE_SOLAR_PANEL).get().defaultBlockState(), 3);
		return (TileEntitySolarPanel) level.getBlockEntity(pos);
	}

	@SubscribeEvent
	static void start(ServerStartedEvent event) {
		if (!enabled()) return;
		level = event.getServer().overworld();
		// The random tick rule is saved and set to 0 here, and finish restores the saved value.
		oldRandomTicks = level.getGameRules().getInt(GameRules.RULE_RANDOMTICKING);
		level.getGameRules().getRule(GameRules.RULE_RANDOMTICKING).set(0, event.getServer());
		try {
			// X is a multiple of 16 between 16384 and 17392, so every offset below has a known
			// place within its chunk; Y is 220 or 16 below the build limit, whichever is lower.
			origin = new BlockPos((1024 + level.random.nextInt(64)) * 16,
					Math.min(220, level.getMaxBuildHeight() - 16), 16384);
			balancedPos = origin.offset(4, 0, 4);
			// Source at offset 31 sits in the last column of one chunk; its cable at 32 starts the
			// next chunk, where the receiver at 33 sits. Offsets 63 and 65 repeat this split.
			storageSourcePos = origin.offset(31, 0, 4);
			storagePos = origin.offset(33, 0, 4);
			machineSourcePos = origin.offset(63, 0, 4);
			machinePos = origin.offset(65, 0, 4);
			refundSourcePos = origin.offset(100, 0, 4);
			molecularPos = refundSourcePos.east(2);
			for (BlockPos pos : new BlockPos[] { balancedPos, storageSourcePos, storagePos, machineSourcePos, machinePos, refundSourcePos, molecularPos }) {
				forceAround(pos);
			}
			// Empties a slab from one below to two above origin Y across the layout so no leftover
			// blocks touch the machines.
			for (BlockPos pos : BlockPos.betweenClosed(origin.offset(0, -1, 2), origin.offset(104, 2, 6))) {
				level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
			}
			// 18000 puts the level at night, and the weather is set clear.
			level.setDayTime(18000L);
			level.setWeatherParameters(10000, 0, false, false);

			balanced = solar(balancedPos, false);
			// The ultimate panel charges an energy pack held in charge slot 0.
			balanced.chargeSlots.put(0, new ItemStack(ic2.core.ref.Ic2Items.ENERGY_PACK.get()));
			// Each source feeds its receiver through a single glass fibre
			// cable that crosses into the neighbouring chunk.
			storageSource = solar(storageSourcePos, false);
			level.setBlock(storageSourcePos.east(), ic2.core.ref.Ic2Blocks.CABLES.get(ic2.core.block.wiring.CableType.glass_fibre).get().defaultBlockState(), 3);
			level.setBlock(storagePos, ic2.core.ref.Ic2Blocks.MFSU.get().defaultBlockState().setValue(ic2.core.block.BlockTileEntity.FACING, Direction.EAST), 3);
			storage = (TileEntityElectricBlock) level.getBlockEntity(storagePos);
			machineSource = solar(machineSourcePos, true);
			level.setBlock(machineSourcePos.east(), ic2.core.ref.Ic2Blocks.CABLES.get(ic2.core.block.wiring.CableType.glass_fibre).get().defaultBlockState(), 3);
			level.setBlock(machinePos, ic2.core.ref.Ic2Blocks.ELECTRIC_FURNACE.get().defaultBlockState(), 3);
			machine = (TileEntityElectricMachine) level.getBlockEntity(machinePos);
			check("each receiving chunk is separate from every dirty source",
					new net.minecraft.world.level.ChunkPos(balancedPos).toLong() != new net.minecraft.world.level.ChunkPos(storageSourcePos).toLong()
							&& new net.minecraft.world.level.ChunkPos(storagePos).toLong() != new net.minecraft.world.level.ChunkPos(storageSourcePos).toLong()
							&& new net.minecraft.world.level.ChunkPos(machinePos).toLong() != new net.minecraft.world.level.ChunkPos(machineSourcePos).toLong(),
					"isolated chunk boundaries");
		} catch (Throwable error) {
			// Any setup failure ends the audit through crash, which also halts the server.
			crash(error);
		}
	}

	/** Records the refund source's ticker and expected output before the level ticks, so afterLevel can count what one native update produced. */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	static void beforeLevel(LevelTickEvent.Pre event) {
		if (!enabled() || done || event.getLevel() != level || refundSource == null) return;
		refundTickerBefore = refundSource.ticker;
		// Expected production is the panel's output clamped to its free buffer space and to zero,
		// or zero when unloaded; e.g. output 64 with 10 EU of space left gives 10.
		productionForNativeTick = refundSource.isLoaded() ? Math.max(0.0D, Math.min(refundSource.maxStorage - refundSource.storage, refundSource.output())) : 0.0D;
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	static void afterLevel(LevelTickEvent.Post event) {
		if (!enabled() || done || event.getLevel() != level || refundSource == null) return;
		// Exactly one native update adds the precomputed amount, zero adds nothing, and any other
		// count aborts, since the per-tick estimate would no longer hold.
		int executed = refundSource.ticker - refundTickerBefore;
		if (executed == 1) generated += productionForNativeTick;
		else if (executed != 0) crash(new IllegalStateException("Unexpected native source update count " + executed));
	}

	@SubscribeEvent
	static void tick(ServerTickEvent.Post event) {
		if (!enabled() || done || level == null || balanced == null) return;
		tick++;
		try {
			// Stage 0 waits for at least 20 updates of each panel and for both receivers to hold
			// some energy.
			if (stage == 0 && balanced.ticker >= 20
					&& storageSource.ticker >= 20 && machineSource.ticker >= 20
					&& storage.energy > 0.0D && machine.energy > 0.0D) {
				check("ultimate solar natively charges an IC2 energy pack at night",
						balanced.output() == 64 && balanced.storage == 0.0D
								&& ic2.api.item.ElectricItem.manager.getCharge(balanced.chargeSlots.get(0)) > 0.0D,
						ic2.api.item.ElectricItem.manager.getCharge(balanced.chargeSlots.get(0)));
				chargeBefore = ic2.api.item.ElectricItem.manager.getCharge(balanced.chargeSlots.get(0));
				armedTicker = balanced.ticker;
				// The dirty flag is cleared so the next check sees only what the following native
				// tick does.
				level.getChunkAt(balancedPos).setUnsaved(false);
				stage = 1;
			} else if (stage == 1 && balanced.ticker > armedTicker) {
				double charge = ic2.api.item.ElectricItem.manager.getCharge(balanced.chargeSlots.get(0));
				check("balanced native tick transfers exactly 64 EU while the solar buffer remains zero",
						charge == chargeBefore + 64.0D && balanced.storage == 0.0D, charge + " / buffer " + balanced.storage);
				check("changing only the charged item marks the solar chunk dirty",
						level.getChunkAt(balancedPos).isUnsaved(), "native ItemStack charge changed");

				// Direct drawEnergy calls: 100 minus a draw of -32 gives 132, then a draw of 1000
				// must stop at 0 rather than going negative.
				balanced.storage = 100.0D;
				balanced.drawEnergy(-32.0D);
				check("negative EnergyNet draw refunds exactly 32 EU to the solar source", balanced.storage == 132.0D, balanced.storage);
				balanced.drawEnergy(1000.0D);
				check("positive overdraw still clamps the source at zero", balanced.storage == 0.0D, balanced.storage);
				// 6000 is daytime, so both panels produce more.
				level.setDayTime(6000L);
				// Re-check sky access so both panels switch to daytime output.
				storageSource.checkTheSky();
				machineSource.checkTheSky();
				dayTicker = storageSource.ticker;
				stage = 2;
			} else if (stage == 2 && storageSource.ticker >= dayTicker + 3) {
				check("empty MFSU and electric furnace receive native EU without inventory work",
						storage.energy > 0.0D && machine.energy > 0.0D
								&& storage.chargeSlot.isEmpty() && storage.dischargeSlot.isEmpty()
								&& machine.dischargeSlot.isEmpty(),
						storage.energy + " / " + machine.energy);
				storageBefore = storage.energy;
				machineBefore = machine.energy;
				// Both receiver chunks are cleared so the stage-3 checks see only dirtiness caused
				// by network injection.
				level.getChunkAt(storagePos).setUnsaved(false);
				level.getChunkAt(machinePos).setUnsaved(false);
				stage = 3;
			} else if (stage == 3 && storage.energy > storageBefore && machine.energy > machineBefore) {
				check("native network delivery increases both receiver buffers",
						storage.energy > storageBefore && machine.energy > machineBefore,
						storage.energy + " / " + machine.energy);
				check("MFSU network injection marks its separate chunk dirty",
						level.getChunkAt(storagePos).isUnsaved(), "no charging/discharging inventory or source in chunk");
				check("idle electric furnace network injection marks its separate chunk dirty",
						level.getChunkAt(machinePos).isUnsaved(), "no recipe or inventory work");

				// From a fixed 100 EU, a draw of 32 should leave 68 and a refund of 32 should
				// restore 100, each marking the chunk dirty again.
				storage.energy = 100.0D;
				level.getChunkAt(storagePos).setUnsaved(false);
				storage.drawEnergy(32.0D);
				check("MFSU source draw consumes exactly 32 EU and marks storage dirty",
						storage.energy == 68.0D && level.getChunkAt(storagePos).isUnsaved(), storage.energy);
				level.getChunkAt(storagePos).setUnsaved(false);
				storage.drawEnergy(-32.0D);
				check("MFSU source refund restores exactly 32 EU and marks storage dirty",
						storage.energy == 100.0D && level.getChunkAt(storagePos).isUnsaved(), storage.energy);

				// The refund source is created only here, so beforeLevel and afterLevel start
				// counting generated EU from this point.
				startMolecular();
				stage = 4;
			} else if (stage == 4) {
				// Once glowstone is present the whole 500000 EU cost counts as paid; before that,
				// only the energy used so far counts.
				double paid = molecular.outputSlot.get().is(Items.GLOWSTONE) ? 500000.0D : molecular.energyUsed;
				double accounted = refundSource.storage + paid;
				// Energy in the buffer plus energy paid must never exceed what was generated,
				// allowing EPSILON for rounding.
				noDuplicateEnergy &= Double.isFinite(accounted) && accounted <= generated + EPSILON;
				// On the first tick with output, the panel is covered with stone and its sky
				// rechecked so production stops and the leftover packet can settle.
				if (roofTick < 0 && molecular.outputSlot.get().is(Items.GLOWSTONE)) {
					check("full original molecular recipe completes on native EU ticks",
							molecular.outputSlot.get().getCount() == 1 && molecular.inputSlot.isEmpty() && molecular.reserved.isEmpty(),
							molecular.outputSlot.get());
					level.setBlock(refundSourcePos.above(), Blocks.STONE.defaultBlockState(), 3);
					refundSource.checkTheSky();
					roofTick = tick;
				} else if (roofTick >= 0 && tick - roofTick == 4) {
					check("native final partial packet is refunded without losing EU",
							Math.abs(generated - (refundSource.storage + 500000.0D)) < EPSILON,
							"generated=" + generated + " buffer=" + refundSource.storage + " paid=500000 delta=" + (generated - refundSource.storage - 500000.0D));
					check("native molecular network never duplicates EU", noDuplicateEnergy, "observed every server tick");
					finish();
				}
			}
			// The audit aborts after 1400 counted ticks, whichever stage it is in.
			if (tick > 1400) crash(new IllegalStateException("Timed out in persistence audit stage " + stage));
		} catch (Throwable error) {
			crash(error);
		}
	}

	private static void startMolecular() {
		refundSource = solar(refundSourcePos, false);
		level.setBlock(refundSourcePos.east(), ic2.core.ref.Ic2Blocks.CABLES.get(ic2.core.block.wiring.CableType.glass_fibre).get().defaultBlockState(), 3);
		level.setBlock(molecularPos, AspBlocks.MOLECULAR_TRANSFORMER.get().defaultBlockState(), 3);
		molecular = (TileEntityMolecularAssembler) level.getBlockEntity(molecularPos);
		// orElseThrow throws when no recipe matches yellow wool, and tick catches that and ends
		// the audit through crash.
		var recipe = level.getRecipeManager().getRecipeFor(AspRecipes.MOLECULAR.get(),
				new net.minecraft.world.item.crafting.SingleRecipeInput(new ItemStack(Items.YELLOW_WOOL)), level).orElseThrow().value();
		check("real yellow-wool molecular recipe costs 500000 EU and produces glowstone",
				recipe.energy() == 500000L && recipe.result(level.registryAccess()).is(Items.GLOWSTONE), recipe.energy());
		molecular.inputSlot.put(new ItemStack(Items.YELLOW_WOOL));
	}

	/**
	 * A crash counts as one failure and still runs finish so the server halts.
	 */
	private static void crash(Throwable error) {
		failed++;
		AdvancedSolarPanels.LOG.error("[asp-persistence-audit] FAIL audit exception", error);
		finish();
	}

	private static void finish() {
		// The done flag makes finish run once, even if crash is reached from several handlers.
		if (done) return;
		done = true;
		try {
			// Inventories are emptied before the blocks holding them are removed.
			if (balanced != null) balanced.chargeSlots.clear();
			if (molecular != null) {
				molecular.reserved = ItemStack.EMPTY;
				molecular.inputSlot.clear();
				molecular.outputSlot.clear();
			}
			if (origin != null) {
				// Covers layout Y and one above, which includes the stone roof over the refund
				// source.
				for (BlockPos pos : BlockPos.betweenClosed(origin.offset(0, 0, 2), origin.offset(104, 1, 6))) {
					level.removeBlock(pos, false);
				}
			}
		} catch (Throwable error) {
			failed++;
			AdvancedSolarPanels.LOG.error("[asp-persistence-audit] FAIL cleanup", error);
		} finally {
			// Kept in finally so random ticking, chunk forcing and the halt happen even if cleanup
			// throws.
			level.getGameRules().getRule(GameRules.RULE_RANDOMTICKING).set(oldRandomTicks, level.getServer());
			for (long chunk : FORCED_BY_AUDIT) level.setChunkForced(net.minecraft.world.level.ChunkPos.getX(chunk), net.minecraft.world.level.ChunkPos.getZ(chunk), false);
			AdvancedSolarPanels.LOG.info("[asp-persistence-audit] DONE {} checks, {} failed; {} native server ticks", checks, failed, tick);
			level.getServer().halt(false);
		}
	}
}
