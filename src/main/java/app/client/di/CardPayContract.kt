/*
 * Marker interface with no members, implemented by CardPayComponent.
 */
package app.client.di

interface CardPayContract
