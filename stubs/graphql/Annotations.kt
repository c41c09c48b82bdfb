/*
 * Stand-in for the GraphQL client io.aexp.nodes.graphql (served by no registry): the annotations that shape a query
 * from a request class. A field is asked for under its GraphQLProperty name (else its own name), with the arguments
 * of its GraphQLVariable(s); GraphQLIgnore leaves a field out.
 */
package io.aexp.nodes.graphql.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class GraphQLProperty(val name: String)

/** An argument of the field, passed as the query variable of the same name and scalar type (e.g. "ID!"). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class GraphQLVariable(val name: String, val scalar: String)

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class GraphQLVariables(vararg val value: GraphQLVariable)

/** The object's identifier field; asked for like any other field. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class GraphQLIdProperty

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class GraphQLIgnore
