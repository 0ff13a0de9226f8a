/*
 * Five-word key for one carving; record equality lets equal carvings share a cached texture.
 */
package com.github.soldebex.capablecarving.gen;

public record CarvingKey(long p1, long p2, long p3, long p4, long flags) {
    public String toPathString() {
        return String.format(
                "%016x_%016x_%016x_%016x_%x",
                p1, p2, p3, p4, flags
        );
    }
}
