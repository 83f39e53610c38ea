/*
 * Lists the toolbar screens and actions the app can be in.
 */
package mods.parkour.mcpemaps.enums;

public enum ToolbarState
{
    ABOUT,
    LIST,
    RATE,
    BEST,
    HELP,
    MORE
}
