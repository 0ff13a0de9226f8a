// Stand-in for the loader's OnlyIn marker.
package net.neoforged.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
