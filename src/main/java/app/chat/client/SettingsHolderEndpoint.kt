/*
 * Declares a member-less marker interface, implemented by SettingsCachingEndpoint.
 */
package app.chat.client

interface SettingsHolderEndpoint
