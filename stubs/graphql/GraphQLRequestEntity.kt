/*
 * Stand-in for the GraphQL client io.aexp.nodes.graphql (served by no registry): a request (endpoint, headers,
 * variables, and the annotated class whose fields make the query's selection), and the query text built from it.
 */
package io.aexp.nodes.graphql

import io.aexp.nodes.graphql.annotations.GraphQLIgnore
import io.aexp.nodes.graphql.annotations.GraphQLProperty
import io.aexp.nodes.graphql.annotations.GraphQLVariable
import io.aexp.nodes.graphql.annotations.GraphQLVariables
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.net.MalformedURLException
import java.net.URL
import java.util.Date

/** A query variable and its value. */
class Variable(val name: String, val value: Any?)

class GraphQLRequestEntity private constructor(builder: RequestBuilder) {

    val url: URL = builder.url ?: throw IllegalStateException("A url is required")
    val headers: Map<String, String> = builder.headers
    val variables: List<Variable> = builder.variables
    val requestClass: Class<*> = builder.request ?: throw IllegalStateException("A request class is required")
    val requestName: String? = builder.requestName
    private val scalars: Set<Class<*>> = builder.scalars

    /** The query text: "query Name($v: Type) { field(v: $v) { ... } }", or "mutation ..." for a mutation. */
    fun query(method: GraphQLTemplate.GraphQLMethod): String {
        val declarations = LinkedHashMap<String, String>()
        val selection = selection(requestClass, declarations, mutableSetOf())
        val header = listOfNotNull(method.keyword, requestName).joinToString(" ")
        val params = if (declarations.isEmpty()) "" else declarations.entries.joinToString(", ", "(", ")") { "\$${it.key}: ${it.value}" }
        return "$header$params $selection"
    }

    /** "{ a b(x: $x) { c } }" for the class's fields; a class inside itself is not asked for again. */
    private fun selection(clazz: Class<*>, declarations: MutableMap<String, String>, path: MutableSet<Class<*>>): String {
        path.add(clazz)
        val fields = fields(clazz).mapNotNull { field ->
            val type = elementType(field)
            if (type in path) return@mapNotNull null
            val variables = field.getAnnotation(GraphQLVariables::class.java)?.value?.toList().orEmpty() +
                listOfNotNull(field.getAnnotation(GraphQLVariable::class.java))
            variables.forEach { declarations[it.name] = it.scalar }
            val arguments = if (variables.isEmpty()) "" else variables.joinToString(", ", "(", ")") { "${it.name}: \$${it.name}" }
            val sub = if (isScalar(type)) "" else " " + selection(type, declarations, path)
            nameOf(field) + arguments + sub
        }
        path.remove(clazz)
        return fields.joinToString(" ", "{ ", " }")
    }

    private fun isScalar(type: Class<*>): Boolean = type.isPrimitive || type.isEnum || type in scalars ||
        type == String::class.java || type == Date::class.java || type == Boolean::class.javaObjectType ||
        type == Character::class.java || Number::class.java.isAssignableFrom(type)

    class RequestBuilder internal constructor() {
        internal var url: URL? = null
        internal var headers: Map<String, String> = emptyMap()
        internal var variables: List<Variable> = emptyList()
        internal var request: Class<*>? = null
        internal var requestName: String? = null
        internal var scalars: Set<Class<*>> = emptySet()

        @Throws(MalformedURLException::class)
        fun url(url: String): RequestBuilder = apply { this.url = URL(url) }

        fun headers(headers: Map<String, String>): RequestBuilder = apply { this.headers = headers }

        fun variables(variables: List<Variable>): RequestBuilder = apply { this.variables = variables }

        fun request(request: Class<*>): RequestBuilder = apply { this.request = request }

        fun requestName(requestName: String): RequestBuilder = apply { this.requestName = requestName }

        /** Classes that are sent as plain values rather than objects with fields. */
        fun scalars(vararg scalars: Class<*>): RequestBuilder = apply { this.scalars = scalars.toSet() }

        fun build(): GraphQLRequestEntity = GraphQLRequestEntity(this)
    }

    companion object {
        @JvmStatic
        fun Builder(): RequestBuilder = RequestBuilder()

        /** The fields that a query asks for and an answer fills. */
        internal fun fields(clazz: Class<*>): List<Field> = generateSequence(clazz) { it.superclass }
            .takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic && !it.isAnnotationPresent(GraphQLIgnore::class.java) }
            .toList()

        internal fun nameOf(field: Field): String = field.getAnnotation(GraphQLProperty::class.java)?.name ?: field.name

        /** The field's type, or the element type of a list or array field. */
        private fun elementType(field: Field): Class<*> {
            if (field.type.isArray) return field.type.componentType
            val generic = field.genericType
            if (List::class.java.isAssignableFrom(field.type) && generic is ParameterizedType) {
                return generic.actualTypeArguments[0] as? Class<*> ?: Any::class.java
            }
            return field.type
        }
    }
}
