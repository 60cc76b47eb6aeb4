// Stand-in for ic2's IEnergySource.
package ic2.api.energy.tile;

import net.minecraft.core.Direction;

public interface IEnergySource {
	double getOfferedEnergy();
	void drawEnergy(double amount);
	int getSourceTier();
	/**
	 * Takes no receiver, unlike ic2's emitsEnergyTo.
	 */
	default boolean emitsEnergyTo(Direction side) { return true; }
}
