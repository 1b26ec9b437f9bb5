// Stands in for Minecraft's built-in registries: the entity type registry gives each type's id.
package net.minecraft.core.registries;

import net.minecraft.world.entity.EntityType;

public class BuiltInRegistries {
	public static final BuiltInRegistries ENTITY_TYPE = new BuiltInRegistries();

	public String getKey(EntityType type) {
		return type.id;
	}
}
