// Stand-in for the host's class.
package net.neoforged.fml;

public class ModContainer {}
