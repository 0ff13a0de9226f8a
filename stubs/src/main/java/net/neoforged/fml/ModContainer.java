// Stand-in for the loader's ModContainer: the mod calls nothing on it.
package net.neoforged.fml;

public class ModContainer {
}
