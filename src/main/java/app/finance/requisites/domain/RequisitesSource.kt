/*
 * Declares an empty source interface, which RequisitesProvider implements.
 */
package app.finance.requisites.domain

interface RequisitesSource
