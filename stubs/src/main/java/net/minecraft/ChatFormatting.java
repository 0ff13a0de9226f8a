// Stand-in for the host's class.
package net.minecraft;

public enum ChatFormatting { GRAY, AQUA }
