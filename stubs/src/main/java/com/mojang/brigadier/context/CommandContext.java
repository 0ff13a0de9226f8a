// Stand-in for the host's class.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource) {}
