/*
 * Declares the mod's configuration schema with NeoForge's ModConfigSpec builder and holds each
 * setting in a static ConfigValue handle that other code reads through get(). The static
 * initializer moves the builder through sections with push and pop, and defines every key with its
 * default and a player-facing comment. It then builds SPEC from the finished builder. The sections
 * are help, general, coordinates, math, text, message (with mob kill and xp got subsections) and
 * debug.
 */
package net.talrovik.rpgmoblevelling.configuration;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigConfiguration {
    /**
     * One shared builder whose current section path changes with every push and pop below, so each
     * define lands under whichever section was pushed last.
     */
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    /**
     * Assigned only at the very end of the static block, after every value has been defined on the
     * builder.
     */
    public static final ModConfigSpec SPEC;

    //HELP

    public static final ModConfigSpec.ConfigValue<String> HELP_TEXT_FORMATTING;

    /**
     * The help values are ordinary string settings whose defaults hold descriptive text, such as a
     * formula written out, rather than numbers.
     */
    public static final ModConfigSpec.ConfigValue<String> HELP_LEVEL_UP_MATH;

    public static final ModConfigSpec.ConfigValue<String> HELP_STAT_MATH;

    public static final ModConfigSpec.ConfigValue<String> HELP_XP_MATH;

    //GENERAL

    public static final ModConfigSpec.ConfigValue<Boolean> GENERAL_MOD_ENABLED;

    public static final ModConfigSpec.ConfigValue<Boolean> GENERAL_BOSS_LEVEL_ENABLED;

    public static final ModConfigSpec.ConfigValue<Boolean> GENERAL_LEVEL_SYSTEM_ENABLED;

    public static final ModConfigSpec.ConfigValue<Boolean> GENERAL_DISABLE_XP_ORBS_ENABLED;

    /**
     * The spawning procedure compares this to the exact string MONSTERS. Any other value,
     * including ALL or a lowercase spelling, makes every Mob eligible.
     */
    public static final ModConfigSpec.ConfigValue<String> GENERAL_WHICH_MOBS;

    //COORDINATES

    public static final ModConfigSpec.ConfigValue<Double> START_COORDINATES_X;
    /**
     * Together with X, this is the origin in the horizontal plane from which a mob's straight-line
     * distance is measured; height is ignored.
     */
    public static final ModConfigSpec.ConfigValue<Double> START_COORDINATES_Z;

    //MATH

    public static final ModConfigSpec.ConfigValue<Double> MATH_DISTANCE_TO_LEVEL_UP;

    /**
     * Start levels are doubles, but the spawning procedure floors the start level plus the
     * distance ratio, so only whole levels are stored.
     */
    public static final ModConfigSpec.ConfigValue<Double> MATH_OVERWORLD_START_LEVEL;
    public static final ModConfigSpec.ConfigValue<Double> MATH_NETHER_START_LEVEL;
    public static final ModConfigSpec.ConfigValue<Double> MATH_END_START_LEVEL;

    /**
     * Used as exponents: a mob gains its level raised to this power on top of its base stat. For
     * example, level 3 with 1.7 adds about 6.47 before flooring.
     */
    public static final ModConfigSpec.ConfigValue<Double> MATH_HEALTH_MULTIPLIER;
    public static final ModConfigSpec.ConfigValue<Double> MATH_DAMAGE_MULTIPLIER;
    /**
     * Used as an exponent on the mob's already levelled base max health, not on its level: 26
     * health with 0.9 gives floor(18.77) = 18.
     */
    public static final ModConfigSpec.ConfigValue<Double> MATH_XP_MULTIPLIER;

    /**
     * These are fixed levels for the two boss types, applied only while boss_level_enabled is
     * true; distance plays no part.
     */
    public static final ModConfigSpec.ConfigValue<Double> MATH_WITHER_LEVEL;
    public static final ModConfigSpec.ConfigValue<Double> MATH_ENDER_DRAGON_LEVEL;

    //TEXT

    public static final ModConfigSpec.ConfigValue<Boolean> TEXT_ENABLED;
    /**
     * The spawning procedure replaces the %mob% and %level% placeholders and prints the level with
     * no decimal places.
     */
    public static final ModConfigSpec.ConfigValue<String> TEXT_FORMATTING;
    public static final ModConfigSpec.ConfigValue<String> TEXT_BOSS_FORMATTING;

    //MESSAGE

    //MOB KILL

    public static final ModConfigSpec.ConfigValue<Boolean> MESSAGE_MOB_KILL_ENABLED;
    /**
     * The choices CHAT and ACTIONBAR are kept as a plain string and are not checked against that
     * list here.
     */
    public static final ModConfigSpec.ConfigValue<String> MESSAGE_MOB_KILL_DISPLAY;

    public static final ModConfigSpec.ConfigValue<String> MESSAGE_MOB_KILL_TEXT;

    //XP GOT

    public static final ModConfigSpec.ConfigValue<Boolean> MESSAGE_XP_GOT_ENABLED;
    public static final ModConfigSpec.ConfigValue<String> MESSAGE_XP_GOT_DISPLAY;

    public static final ModConfigSpec.ConfigValue<String> MESSAGE_XP_GOT_TEXT;
    
    public static final ModConfigSpec.ConfigValue<Boolean> MESSAGE_PLAY_SOUND_ENABLED;

    //DEBUG

    public static final ModConfigSpec.ConfigValue<Boolean> DEBUG_ENABLED;

    /**
     * The order of push and pop matters: each push must be matched by a pop before the next
     * top-level section, or later keys would nest under the wrong path.
     */
    static
    {

        //HELP

        BUILDER.push("help");

        HELP_TEXT_FORMATTING = BUILDER.define("text_formatting", "https://minecraftitemids.com/color-codes");

        // Key names such as this one stand as spelled. Existing config files map to these exact
        // names, so renaming a key changes which stored value is read.
        HELP_LEVEL_UP_MATH = BUILDER.define("level-_upmath", "DIMENSION LEVEL + (DISTANCE / DISTANCE TO LEVEL-UP)");

        HELP_STAT_MATH = BUILDER.define("statmath", "DEFAULT STAT + (LEVEL ^ MULTIPLIER )");

        HELP_XP_MATH = BUILDER.define("x_pmath", "MAX HEALTH ^ MULTIPLIER ");

        BUILDER.pop();

        //GENERAL

        BUILDER.push("general");

        GENERAL_MOD_ENABLED = BUILDER.comment("Here you can disable or enable the mod.").define("mod_enabled", true);

        GENERAL_BOSS_LEVEL_ENABLED = BUILDER.comment("Here you can disable or enable the Boss Level.").define("boss_level_enabled", true);

        GENERAL_LEVEL_SYSTEM_ENABLED = BUILDER.comment("Here you can disable or enable the Level System for the mobs.").define("level_system_enabled", true);

        GENERAL_DISABLE_XP_ORBS_ENABLED = BUILDER.comment("Here you can disable or enable the Experience Orbs.").define("disable_xp_orbs", true);

        GENERAL_WHICH_MOBS = BUILDER.comment("Here you can set which mobs is in the Levelling System. Possible options: ALL, MONSTERS").define("whichmobs", "MONSTERS");

        BUILDER.pop();

        //COORDINATES

        BUILDER.push("coordinates");

        START_COORDINATES_X = BUILDER.comment("The X coordinate where the mod starts the distance math.").define("x", 0.0);

        START_COORDINATES_Z = BUILDER.comment("The Z coordinate where the mod starts the distance math.").define("z", 0.0);

        BUILDER.pop();

        //MATH

        BUILDER.push("math");

        // This is the number of blocks of horizontal distance per extra level, and the procedure
        // divides by it. Zero turns the ratio into infinity, or NaN at distance 0.
        MATH_DISTANCE_TO_LEVEL_UP = BUILDER.comment("Here you can configure how much block needs to be travelled to level up the mobs.").define("distance", 200.0);

        MATH_OVERWORLD_START_LEVEL = BUILDER.comment("Here you can configure that the mobs what level are they starting to spawn in the Overworld Dimension.").define("overworld_start_level", 1.0);
        MATH_NETHER_START_LEVEL = BUILDER.comment("Here you can configure that the mobs what level are they starting to spawn in the Nether Dimension.").define("nether_start_level", 20.0);
        MATH_END_START_LEVEL = BUILDER.comment("Here you can configure that the mobs what level are they starting to spawn in the End Dimension.").define("end_start_level", 50.0);

        MATH_HEALTH_MULTIPLIER = BUILDER.comment("Here you can set the multiplier which controls how much health is getting the mobs with the level.").define("health_multiplier", 1.7);
        MATH_DAMAGE_MULTIPLIER = BUILDER.comment("Here you can set the multiplier which controls how much damage is getting the mobs with the level.").define("damage_multiplier", 1.3);
        MATH_XP_MULTIPLIER = BUILDER.comment("Here you can set the multiplier which controls how much xp the player get.").define("xp_multiplier", 0.9);

        MATH_WITHER_LEVEL = BUILDER.comment("Here you can set the Wither Boss Level.").define("wither_boss_level", 50.0);
        MATH_ENDER_DRAGON_LEVEL = BUILDER.comment("Here you can set the Ender Dragon Boss Level.").define("ender_dragon_boss_level", 100.0);

        BUILDER.pop();

        //TEXT

        BUILDER.push("text");

        TEXT_ENABLED = BUILDER.comment("Here you can disable/enable the text above the mobs.").define("text_enabled", true);

		TEXT_FORMATTING = BUILDER.comment("Here you can customize the text which appears above the mob.").define("text_formatting", "§6§lLVL §f§l%level% §c- §f%mob%");

		TEXT_BOSS_FORMATTING = BUILDER.comment("Here you can customize the text which appears above the mob.").define("boss_text_formatting", "§6§lLVL §f§l%level% §c- §c§l%mob%");

        BUILDER.pop();

        //MESSAGE

        BUILDER.push("message");

        //MOB KILL

        BUILDER.push("mob-_kill");

        // The keys enabled, display and text appear in both subsections. They stay distinct
        // because each lives under its own pushed path.
        MESSAGE_MOB_KILL_ENABLED = BUILDER.comment("Here you can disable or enable the Mob Kill text.").define("enabled", true);

        MESSAGE_MOB_KILL_DISPLAY = BUILDER.comment("Here you can set the Display for the Mob Kill. Available options: CHAT, ACTIONBAR").define("display", "CHAT");

		MESSAGE_MOB_KILL_TEXT = BUILDER.comment("Here you can customize the text for the Mob Kill text.").define("text", "§6[§eMob Kill§6] §eYou killed a %mob%");

        BUILDER.pop();

        //XP GOT

        BUILDER.push("xp-_got");

        MESSAGE_XP_GOT_ENABLED = BUILDER.comment("Here you can disable or enable the XP Got text.").define("enabled", true);

        MESSAGE_XP_GOT_DISPLAY = BUILDER.comment("Here you can set the Display for the XP Got. Available options: CHAT, ACTIONBAR").define("display", "ACTIONBAR");

        MESSAGE_XP_GOT_TEXT = BUILDER.comment("Here you can customize the text for the XP Got text.").define("text", "§bYou got:§a %xp_got% XP");
        
        // Defined while xp-_got is still pushed, so its path is message, xp-_got, play_sound.
        MESSAGE_PLAY_SOUND_ENABLED = BUILDER.comment("Here you can disable or enable the sound when player gets xp.").define("play_sound", true);

        BUILDER.pop();

        // Closes the outer message section opened before the two subsections.
        BUILDER.pop();

        //DEBUG

        BUILDER.push("debug");

        DEBUG_ENABLED = BUILDER.define("debug_enabled", false);

        BUILDER.pop();

        SPEC = BUILDER.build();
    }
}
