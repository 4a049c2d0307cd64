/*
 * Substitutes type arguments for type parameters by position. Parameters and arguments are
 * parallel arrays, and a lookup succeeds only when the parameter at the key's index has the same
 * name.
 */
package app.types.substitution

import kotlin.reflect.jvm.internal.impl.types.TypeProjection

class ParameterizedSubstitution(private val parameters:Array<TypeParameterRef>,private val arguments:Array<TypeProjection>,
                                override val isApproximation:Boolean = false) : TypeSubstitution() {

    constructor(parameters:List<TypeParameterRef>,argumentsList:List<TypeProjection>):this(parameters.toTypedArray(),argumentsList.toTypedArray())

    /**
     * With parameters [T, U] and arguments [Int, String], a key resolving to U at index 1 yields
     * String. A parameter named V at index 1, an index of 2, or a key that is not a parameter
     * yields null.
     */
    override operator fun get(key: TypeKey): TypeProjection? {

        val descriptor = key.unwrap().declarationDescriptor

        if (descriptor is TypeParameterRef) {
            val index = descriptor.index
            if (index < parameters.size && parameters[index].name == descriptor.name) {
                return arguments[index]
            }
        }

        return null
    }

    /**
     * Emptiness is judged by the arguments array alone.
     */
    override val isEmpty: Boolean get() = arguments.isEmpty()

    fun getArguments(): Array<TypeProjection> {
        return arguments
    }

    fun getParameters(): Array<TypeParameterRef> {
        return parameters
    }
}
