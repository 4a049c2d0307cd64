/*
 * Declaration and member descriptor that also exposes what deserialisation needs: a proto message,
 * type table, name resolver and container source, each through its own getter.
 */
package deserialized;

import declarations.DeclarationDescriptor;
import declarations.MemberDescriptor;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
import protobuf.ProtoMessage;

public interface DescriptorData extends DeclarationDescriptor, MemberDescriptor {
    ProtoMessage getProto();

    TypeTable getTypeTable();

    NameResolver getNameResolver();

    ContainerSource getContainerSource();

}
