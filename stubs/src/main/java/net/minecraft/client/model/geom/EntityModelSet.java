// Stand-in for the host's EntityModelSet.
package net.minecraft.client.model.geom;

public class EntityModelSet {}
