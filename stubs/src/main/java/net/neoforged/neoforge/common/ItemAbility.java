// Stand-in for the host's class.
package net.neoforged.neoforge.common;

public record ItemAbility(String name) {}
