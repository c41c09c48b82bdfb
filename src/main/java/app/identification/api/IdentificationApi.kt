/*
 * Declares the API type that IdentificationApiImpl implements; it has no members.
 */
package app.identification.api

interface IdentificationApi
