// Stand-in for the host's class.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    /**
     * Literal words only; unknown ones throw IllegalArgumentException, not CommandSyntaxException.
     */
    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> node = root;
        for (String word : input.trim().split(" +")) {
            node = node.children.get(word);
            if (node == null) throw new IllegalArgumentException("Unknown command: " + input);
        }
        return node.command.run(new CommandContext<>(source));
    }
}
