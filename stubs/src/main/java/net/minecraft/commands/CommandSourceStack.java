// Stand-in for the host's class.
package net.minecraft.commands;

public class CommandSourceStack {}
