// Stand-in for ic2's energy net.
package ic2.api.energy;

import java.util.*;

import ic2.api.energy.tile.*;
import ic2.core.block.wiring.BlockCable;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class EnergyNet {
	public static final EnergyNet instance = new EnergyNet();

	public double getPowerFromTier(int tier) { return 8 * Math.pow(4, tier); }
	public void tick(Level level) {
		// Each tick scans every block entity and walks cables itself with no cable loss, unlike
		// ic2's net, where cables lose energy over distance.
		for (BlockEntity entity : level.blockEntities()) {
			if (!(entity instanceof IEnergySource source) || entity.isRemoved()) continue;
			double offered = source.getOfferedEnergy(), left = offered;
			if (offered <= 0) continue;
			for (Target target : sinks(level, entity, source)) {
				if (left <= 0) break;
				if (target.sink.getDemandedEnergy() > 0) left = target.sink.injectEnergy(target.side, left, getPowerFromTier(source.getSourceTier()));
			}
			if (left < offered) source.drawEnergy(offered - left);
		}
	}
	private record Target(IEnergySink sink, Direction side) {}
	private static List<Target> sinks(Level level, BlockEntity from, IEnergySource source) {
		List<Target> found = new ArrayList<>();
		Set<BlockPos> seen = new HashSet<>(List.of(from.getBlockPos()));
		ArrayDeque<BlockPos> open = new ArrayDeque<>(List.of(from.getBlockPos()));
		while (!open.isEmpty()) {
			BlockPos pos = open.poll();
			for (Direction side : Direction.values()) {
				BlockPos next = pos.relative(side);
				if (pos.equals(from.getBlockPos()) && !source.emitsEnergyTo(side) || !seen.add(next)) continue;
				if (level.getBlockEntity(next) instanceof IEnergySink sink && sink.acceptsEnergyFrom(side.getOpposite())) found.add(new Target(sink, side.getOpposite()));
				else if (level.getBlockState(next).getBlock() instanceof BlockCable) open.add(next);
			}
		}
		return found;
	}
}
