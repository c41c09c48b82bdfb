/*
 * Declares a member-less interface that DefaultThemeTokens implements.
 */
package app.ui.theme

interface ThemeTokens
