// Stand-in for ic2's CableType.
package ic2.core.block.wiring;

public enum CableType { copper, glass_fibre, gold, iron, tin }
