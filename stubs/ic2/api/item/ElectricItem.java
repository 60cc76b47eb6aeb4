// Stand-in for ic2's ElectricItem.
package ic2.api.item;

import java.util.Locale;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public final class ElectricItem {
	public static final DataComponentType<Double> CHARGE = new DataComponentType<>("ic2:charge", charge -> { CompoundTag tag = new CompoundTag(); tag.putDouble("charge", charge); return tag; }, tag -> tag.getDouble("charge"));
	public static final Manager manager = new Manager();

	public static final class Manager {
		public double charge(ItemStack stack, double amount, int tier, boolean ignoreTransferLimit, boolean simulate) {
			if (!(stack.getItem() instanceof IElectricItem item) || !(amount > 0) || item.getTier(stack) > tier) return 0;
			double charge = getCharge(stack), taken = Math.min(amount, item.getMaxCharge(stack) - charge);
			if (!ignoreTransferLimit) taken = Math.min(taken, item.getTransferLimit(stack));
			if (taken <= 0) return 0;
			if (!simulate) stack.set(CHARGE, charge + taken);
			return taken;
		}
		public double getCharge(ItemStack stack) { return stack.getItem() instanceof IElectricItem ? stack.getOrDefault(CHARGE, 0.0) : 0; }
		/**
		 * The user argument goes unused here; ic2's manager tops the item up from the user's worn
		 * electric armor.
		 */
		public boolean use(ItemStack stack, double amount, Entity user) {
			double charge = getCharge(stack);
			if (!(stack.getItem() instanceof IElectricItem) || charge < amount) return false;
			stack.set(CHARGE, charge - amount);
			return true;
		}
		public String getToolTip(ItemStack stack) { return stack.getItem() instanceof IElectricItem item ? String.format(Locale.ROOT, "%,.0f/%,.0f EU", getCharge(stack), item.getMaxCharge(stack)) : null; }
	}
}
