// Stand-in for Minecraft's PackRepository.
package net.minecraft.server.packs.repository;

import java.util.Collection;

public record PackRepository(Collection<String> getSelectedIds) {}
