// Stand-in for ic2's JEI plugin.
package ic2.core.jei;

public final class IC2JeiPlugin {
	public static boolean showForAudit(String category) { return false; }
}
