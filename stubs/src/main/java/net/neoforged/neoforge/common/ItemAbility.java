// Stand-in for the host's ItemAbility.
package net.neoforged.neoforge.common;

public record ItemAbility(String name) {}
