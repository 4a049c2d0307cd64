// Stand-in for kotlin-reflect's kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
// and its nested Kind (only the types are used by the project's deserialized/ piece).
package declarations;

public interface CallableMemberDescriptor {
    /**
     * There are no constants, unlike kotlin-reflect's Kind, which has DECLARATION, FAKE_OVERRIDE,
     * DELEGATION and SYNTHESIZED.
     */
    enum Kind {
    }
}
