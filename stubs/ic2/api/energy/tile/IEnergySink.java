// Stand-in for ic2's IEnergySink.
package ic2.api.energy.tile;

import net.minecraft.core.Direction;

public interface IEnergySink {
	double getDemandedEnergy();
	int getSinkTier();
	double injectEnergy(Direction side, double amount, double voltage);
	/**
	 * Takes no emitter, unlike ic2's acceptsEnergyFrom.
	 */
	default boolean acceptsEnergyFrom(Direction side) { return true; }
}
