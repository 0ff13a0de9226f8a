// Stand-in for the host's CommandSourceStack: the mod's command reads nothing from it.
package net.minecraft.commands;

public class CommandSourceStack {
}
