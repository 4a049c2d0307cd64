// Stand-in for kotlin-reflect's kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
// (only the type is used by the project's deserialized/ and descriptors/ pieces).
package declarations;

public interface DeclarationDescriptor {
}
