/*
 * Declares an empty repository type; its implementation's methods are not part of it.
 */
package app.pelnora.data

interface PelnoRaRepository {

}
