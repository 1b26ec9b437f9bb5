// Stands in for Minecraft's living entity: attributes and health.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	private final AttributeMap attributes = new AttributeMap();
	private float health;

	public LivingEntity(EntityType type, Level level) {
		super(type, level);
	}

	public AttributeMap getAttributes() {
		return attributes;
	}

	public AttributeInstance getAttribute(String attribute) {
		return attributes.getInstance(attribute);
	}

	public float getHealth() {
		return health;
	}

	/**
	 * Unclamped here; the game clamps health between 0 and max health.
	 */
	public void setHealth(float health) {
		this.health = health;
	}
}
