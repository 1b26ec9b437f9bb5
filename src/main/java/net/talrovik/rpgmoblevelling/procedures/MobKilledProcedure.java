/*
 * Pays a player for killing a mob marked with rpg_status in its persistent data, and can clear
 * that mob's orbs. Both listeners feed one private execute, where the event type picks the branch.
 * A drop event may zero the dropped XP. Any other call pays the stored rpg_xp_to_give to a killing
 * player, with optional messages and sound. Nothing happens unless the config's mod switch is on.
 */
package net.talrovik.rpgmoblevelling.procedures;

import java.text.DecimalFormat;

import javax.annotation.Nullable;

import net.talrovik.rpgmoblevelling.configuration.ConfigConfiguration;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;

@EventBusSubscriber
public class MobKilledProcedure {
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		execute(event, event.getEntity().level(), event.getEntity(), event.getSource().getEntity());
	}

	/**
	 * Passing no source keeps this call in the orb branch, so the drop event never pays XP.
	 */
	@SubscribeEvent
	public static void onLivingDropXp(LivingExperienceDropEvent event) {
		execute(event, event.getEntity().level(), event.getEntity(), null);
	}

	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		execute(null, world, entity, sourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null)
			return;
		if ((ConfigConfiguration.GENERAL_MOD_ENABLED.get()) && entity.getPersistentData().getBooleanOr("rpg_status", false) == true) {
			if (event instanceof LivingExperienceDropEvent _event) {
				if ((ConfigConfiguration.GENERAL_DISABLE_XP_ORBS_ENABLED.get()))
					_event.setDroppedExperience(0);
			} else if (sourceentity instanceof Player _player) {
				// The stored double is truncated: 18.0 gives 18 points.
				_player.giveExperiencePoints((int) entity.getPersistentData().getDoubleOr("rpg_xp_to_give", 0.0));
				// Only the exact text ACTIONBAR uses the action bar; other values go to chat.
				if ((ConfigConfiguration.MESSAGE_MOB_KILL_ENABLED.get()))
					_player.displayClientMessage(Component.literal(ConfigConfiguration.MESSAGE_MOB_KILL_TEXT.get().replace("%mob%", entity.getDisplayName().getString())),
							(ConfigConfiguration.MESSAGE_MOB_KILL_DISPLAY.get()).equals("ACTIONBAR"));
				// DecimalFormat("##") rounds half to even, so 18.5 shows 18 and 19.5 shows 20,
				// while the player got 18 and 19.
				if ((ConfigConfiguration.MESSAGE_XP_GOT_ENABLED.get()))
					_player.displayClientMessage(Component.literal(ConfigConfiguration.MESSAGE_XP_GOT_TEXT.get().replace("%xp_got%", new DecimalFormat("##").format(entity.getPersistentData().getDoubleOr("rpg_xp_to_give", 0.0)))),
							(ConfigConfiguration.MESSAGE_XP_GOT_DISPLAY.get()).equals("ACTIONBAR"));
				if ((ConfigConfiguration.MESSAGE_PLAY_SOUND_ENABLED.get()) && world instanceof Level _level)
					_level.playSound(null, _player.getX(), _player.getY(), _player.getZ(), SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 1, 1);
			}
		}
	}
}
