// Stands in for Minecraft's player: experience and the messages shown to them.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	public int totalExperience;

	public Player(Level level) {
		super(new EntityType("minecraft:player", "Player"), level);
	}

	/**
	 * Only sums; the game also clamps it and raises levels.
	 */
	public void giveExperiencePoints(int points) {
		totalExperience += points;
	}

	public void displayClientMessage(Component message, boolean actionBar) {
		System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
	}
}
