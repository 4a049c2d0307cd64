// Stand-in for kotlin-reflect's kotlin.reflect.jvm.internal.impl.types.TypeSubstitution, in the form the
// project's ParameterizedSubstitution overrides (isApproximation and isEmpty as properties).
package app.types.substitution

import kotlin.reflect.jvm.internal.impl.types.TypeProjection

/**
 * Unlike kotlin-reflect's TypeSubstitution, there is no EMPTY instance and no buildSubstitutor.
 */
abstract class TypeSubstitution {
    abstract operator fun get(key: TypeKey): TypeProjection?

    open val isApproximation: Boolean get() = false

    open val isEmpty: Boolean get() = false
}
