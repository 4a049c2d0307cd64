package deserialized;

import declarations.DeclarationDescriptor;
import declarations.MemberDescriptor;

import metadata.NameResolver;
import metadata.TypeTable;
import protobuf.ProtoMessage;

/**
 * A descriptor backed by a proto message, with the tables and name resolver needed to read it.
 */
public interface DescriptorData extends DeclarationDescriptor, MemberDescriptor {
    ProtoMessage getProto();

    TypeTable getTypeTable();

    NameResolver getNameResolver();

    ContainerSource getContainerSource();

}
