// Stand-in for ic2's ItemArmorElectric.
package ic2.core.item.armor;

import ic2.api.item.IElectricItem;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class ItemArmorElectric extends ArmorItem implements IElectricItem {
	protected final double maxCharge, transferLimit;
	protected final int tier;

	public ItemArmorElectric(Holder<ArmorMaterial> material, ArmorItem.Type type, Properties properties, double maxCharge, double transferLimit, int tier) {
		super(material, type, properties);
		this.maxCharge = maxCharge; this.transferLimit = transferLimit; this.tier = tier;
	}
	@Override public boolean canProvideEnergy(ItemStack stack) { return false; }
	@Override public double getMaxCharge(ItemStack stack) { return maxCharge; }
	@Override public int getTier(ItemStack stack) { return tier; }
	@Override public double getTransferLimit(ItemStack stack) { return transferLimit; }
	@Override public final void onArmorTick(ItemStack stack, Level level, Player player) { onArmorTick(level, player, stack); }
	public void onArmorTick(Level level, Player player, ItemStack stack) {}
}
