/*
 * Turns descriptors into reflection objects that belong to one container. d wraps an x_2
 * descriptor in k_2, and f picks a property class from two facts: whether q0 holds and how many
 * receivers the descriptor has.
 */
package app.reflect

import app.reflect.f_2
import app.reflect.j_2
import app.reflect.k_2
import app.reflect.m_2
import app.reflect.n_2
import app.reflect.r_2
import app.reflect.s_2
import app.reflect.t_2
import p6.s0_2
import p6.x_2

internal open class PropertyDescriptorVisitor(private val container: j_2) : s6.l_2<f_2<*>, Unit>() {
   override fun d(
    descriptor: x_2,
    data: Unit,
  ): f_2<*> = k_2(container, descriptor)

   override fun f(
    descriptor: s0_2,
    data: Unit,
  ): f_2<*> {
    // Number of receivers (dispatch and extension) picks the property arity
    val receiverCount = (if (descriptor.k0() != null) 1 else 0) + (if (descriptor.s0() != null) 1 else 0)
    // q0 chooses the j6.l_2/m_2/n_2 group, otherwise r_2/s_2/t_2 is used. Within a group,
    // receiverCount picks the class: with only k0 set the count is 1, giving m_2 here or s_2
    // below.
    if (descriptor.q0()) {
      return when (receiverCount) {
        0 -> j6.l_2(container, descriptor)
        1 -> m_2(container, descriptor)
        2 -> n_2(container, descriptor)
        else -> throw UnsupportedFeatureError("Unsupported property: $descriptor")
      }
    }
    return when (receiverCount) {
      0 -> r_2(container, descriptor)
      1 -> s_2(container, descriptor)
      2 -> t_2(container, descriptor)
      else -> throw UnsupportedFeatureError("Unsupported property: $descriptor")
    }
  }
}
