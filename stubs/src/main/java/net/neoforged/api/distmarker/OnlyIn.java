// Stand-in for the host's class.
package net.neoforged.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
