// Stand-in for the host's EntityModelSet: the mod's renderers use no entity models.
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
