/*
 * Marker interface for registration routing; it declares no members.
 */
package app.registration

interface RegistrationRouter
