/*
 * Empty interface that declares no members.
 */
package app.lordalio

interface LordaLioViewContract
