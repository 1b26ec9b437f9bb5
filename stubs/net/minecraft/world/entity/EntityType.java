// Stands in for Minecraft's entity type: its id and its name.
package net.minecraft.world.entity;

public class EntityType {
	public final String id;
	public final String name;

	public EntityType(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
