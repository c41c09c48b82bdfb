/*
 * Marker interface with no members, implemented by PersonalDataComponent.
 */
package app.client.di

interface PersonalDataContract {

}
