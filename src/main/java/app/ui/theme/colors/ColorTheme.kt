/*
 * Marker interface with no members, which LightColorTheme implements.
 */
package app.ui.theme.colors

interface ColorTheme
