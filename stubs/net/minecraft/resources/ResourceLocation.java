// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
	/**
	 * There is no character check here, while Minecraft's fromNamespaceAndPath rejects invalid
	 * ids.
	 */
	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
	public static ResourceLocation parse(String id) {
		if (!id.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")) throw new IllegalArgumentException("Non [a-z0-9_.-] character in id " + id);
		int split = id.indexOf(':');
		return split < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, split), id.substring(split + 1));
	}
	public String getNamespace() { return namespace; }
	public String getPath() { return path; }
	@Override public String toString() { return namespace + ':' + path; }
}
