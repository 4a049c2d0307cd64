// Stand-in for kotlin-reflect's internal KDeclarationContainerImpl (obfuscated as j_2), with only the
// lookups the project's app/reflect piece overrides.
package app.reflect

/**
 * Only abstract members here; kotlin-reflect's KDeclarationContainerImpl also carries concrete
 * lookups, which this stub lacks.
 */
abstract class j_2 {
    abstract fun a(): Class<*>

    abstract fun k(): Collection<p6.l_2>

    abstract fun l(name: o7.f_2): Collection<p6.x_2>

    abstract fun m(index: Int): p6.s0_2?

    abstract fun v(name: o7.f_2): Collection<p6.s0_2>
}
