// Stand-in for ic2's IElectricItem.
package ic2.api.item;

import net.minecraft.world.item.ItemStack;

public interface IElectricItem {
	boolean canProvideEnergy(ItemStack stack);
	double getMaxCharge(ItemStack stack);
	int getTier(ItemStack stack);
	double getTransferLimit(ItemStack stack);
}
