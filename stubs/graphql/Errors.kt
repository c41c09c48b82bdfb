/*
 * Stand-in for the GraphQL client io.aexp.nodes.graphql (served by no registry): an error of a GraphQL answer.
 */
package io.aexp.nodes.graphql.internal

class Error(val message: String? = null) {
    override fun toString(): String = "Error{message='$message'}"
}
