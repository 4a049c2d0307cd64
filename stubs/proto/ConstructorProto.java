// Stand-in for kotlin-reflect's kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Constructor
// (only the type is used by the project's deserialized/ piece).
package proto;

import protobuf.ProtoMessage;

public interface ConstructorProto extends ProtoMessage {
}
