/*
 * Declares an empty marker interface that the about-screen navigation object implements.
 */
package app.about

interface AboutEvents {
}
