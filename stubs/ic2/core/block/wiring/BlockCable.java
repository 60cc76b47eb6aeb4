// Stand-in for ic2's cable block.
package ic2.core.block.wiring;

import net.minecraft.world.level.block.Block;

public class BlockCable extends Block {
	public BlockCable() { super(Properties.of()); }
}
