// Stand-in for Koin 3.x's org.koin.core.definition.BeanDefinition under its obfuscated name gb.a_2:
// the definition function, its secondary types (h/j) and its callbacks (a; a().a() = onClose).
package gb

import org.koin.core.definition.Definition
import kotlin.reflect.KClass

class a_2<T>(
    val definition: Definition<T>,
    private var secondaryTypes: List<KClass<*>> = emptyList(),
    private val callbacks: Callbacks<T> = Callbacks()
) {
    fun a(): Callbacks<T> = callbacks

    fun h(): List<KClass<*>> = secondaryTypes

    fun j(types: List<KClass<*>>) {
        secondaryTypes = types
    }

    class Callbacks<T>(private val onClose: ((T?) -> Unit)? = null) {
        fun a(): ((T?) -> Unit)? = onClose
    }
}
