// Stand-in for the host's HolderLookup: the carve data needs no registry lookups.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
