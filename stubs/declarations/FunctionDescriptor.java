// Stand-in for kotlin-reflect's kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
// (only the type is used by the project's deserialized/ piece).
package declarations;

/**
 * This extends nothing, whereas kotlin-reflect's FunctionDescriptor is a CallableMemberDescriptor.
 */
public interface FunctionDescriptor {
}
