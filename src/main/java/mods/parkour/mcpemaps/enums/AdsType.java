/*
 * Lists the ad providers a stored ad type can name, including NULL.
 */
package mods.parkour.mcpemaps.enums;

public enum AdsType
{
    NULL,
    APPODEAL,
    ADMOB
}
