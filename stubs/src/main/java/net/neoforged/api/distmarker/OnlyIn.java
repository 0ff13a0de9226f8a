// Stand-in for the host's OnlyIn.
package net.neoforged.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
