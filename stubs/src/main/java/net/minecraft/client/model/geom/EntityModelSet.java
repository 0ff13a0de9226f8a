// Stand-in for the host's class.
package net.minecraft.client.model.geom;

public class EntityModelSet {}
