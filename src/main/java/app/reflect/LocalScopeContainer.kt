/*
 * Container for local functions, lambdas and similar declarations: every member throws
 * UnsupportedFeatureError except m, which answers null for any index.
 */
package app.reflect

import app.reflect.j_2
import o7.f_2
import p6.s0_2
import p6.x_2

internal object LocalScopeContainer : j_2() {
  private fun throwUnsupported(): Nothing =
          throw UnsupportedFeatureError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection")

  override fun a(): Class<*> = throwUnsupported()

  override fun k(): Collection<p6.l_2> = throwUnsupported()

  override fun l(name: f_2): Collection<x_2> = throwUnsupported()

  /**
   * This lookup returns null instead of throwing, so it reports that nothing was found.
   */
  override fun m(index: Int): s0_2? = null

  override fun v(name: f_2): Collection<s0_2> = throwUnsupported()
}
