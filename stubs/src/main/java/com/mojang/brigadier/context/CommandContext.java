// Stand-in for the host's CommandContext.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource) {}
