/*
 * Declares an empty interface; TemplateSettings implements it.
 */
package app.config

interface TemplateIdSink
