// Stands in for Minecraft's sound events: the sound's id.
package net.minecraft.sounds;

public class SoundEvents {
	public static final String EXPERIENCE_ORB_PICKUP = "minecraft:entity.experience_orb.pickup";
}
