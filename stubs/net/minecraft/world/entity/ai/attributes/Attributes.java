// Stands in for Minecraft's attributes: their ids.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
	public static final String MAX_HEALTH = "minecraft:max_health";
	public static final String ATTACK_DAMAGE = "minecraft:attack_damage";
}
