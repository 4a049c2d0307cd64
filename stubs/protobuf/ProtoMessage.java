// Stand-in for kotlin-reflect's protobuf kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
// (only the type is used by the project's deserialized/ piece).
package protobuf;

public interface ProtoMessage {
}
