/*
 * Registers the command "capablecarving cleartextures", which drops every cached carving texture
 * and returns 0.
 */
package com.github.soldebex.capablecarving.command;

import com.github.soldebex.capablecarving.gen.CarvedTextureManager;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class CCCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("capablecarving")
                        .then(Commands.literal("cleartextures").executes((ctx) -> {
                            // Frees textures whatever their reference counts; later release calls
                            // for those carvings find no entry and return early.
                            CarvedTextureManager.clearAll();
                            return 0;
                        })));
    }
}
