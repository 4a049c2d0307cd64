/*
 * Constructor descriptor built from a serialized ConstructorProto. It carries the name resolver,
 * type table, version requirement table and container source used to read that proto. Construction
 * hands the base fields to ConstructorDescriptorImpl, putting NO_SOURCE in place of a null source,
 * and then rejects null values for the required parts. createCopy builds a new instance for a new
 * owner while reusing this one's proto and tables. The inline, external, fun-interface and expect
 * flags are fixed at false.
 */
package deserialized;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import declarations.CallableMemberDescriptor;
import declarations.ClassDeclaration;
import declarations.ConstructorDescriptor;
import declarations.DeclarationDescriptor;
import declarations.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import impl.ConstructorDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable;
import kotlin.reflect.jvm.internal.impl.name.Name;
import proto.ConstructorProto;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeserializedClassDescriptor extends ConstructorDescriptorImpl implements ClassDescriptor {
    /**
     * Serialized form of this constructor; createCopy hands the same instance to every copy.
     */
    private final ConstructorProto proto;
    private final NameResolver nameResolver;
    private final TypeTable typeTable;
    private final VersionRequirementTable versionRequirementTable;
    /**
     * The constructor does not null-check this field, so it may be null.
     */
    private final ContainerSource containerSource;
    public DeserializedClassDescriptor(ClassDeclaration containingDeclaration,
                                ConstructorDescriptor original,
                                Annotations annotations,
                                boolean isPrimary,
                                CallableMemberDescriptor.Kind kind,
                                ConstructorProto proto,
                                NameResolver nameResolver,
                                TypeTable typeTable,
                                VersionRequirementTable versionRequirementTable,
                                ContainerSource containerSource,
                                SourceElement source) {
        // Java requires the super call first, so the null checks below run only after the base
        // class has received these arguments. A null source is swapped for SourceElement.NO_SOURCE
        // here.
        super(containingDeclaration, original, annotations, isPrimary, kind, source == null ? SourceElement.NO_SOURCE : source);
            // Each check throws for a null argument. original and containerSource are left
            // unchecked.
            Intrinsics.checkParameterIsNotNull(containingDeclaration, "containingDeclaration");
            Intrinsics.checkParameterIsNotNull(annotations, "annotations");
            Intrinsics.checkParameterIsNotNull(kind, "kind");
            Intrinsics.checkParameterIsNotNull(proto, "proto");
            Intrinsics.checkParameterIsNotNull(nameResolver, "nameResolver");
            Intrinsics.checkParameterIsNotNull(typeTable, "typeTable");
            Intrinsics.checkParameterIsNotNull(versionRequirementTable, "versionRequirementTable");
        this.proto = proto;
        this.nameResolver = nameResolver;
        this.typeTable = typeTable;
        this.versionRequirementTable = versionRequirementTable;
        this.containerSource = containerSource;
    }

    // Default-arguments constructor: bit 0x400 of mask leaves the source unset.
    public DeserializedClassDescriptor(ClassDeclaration containingDeclaration, ConstructorDescriptor original,
                                                      Annotations annotations, boolean isPrimary, CallableMemberDescriptor.Kind kind,
                                                      ConstructorProto proto,
                                                      NameResolver nameResolver,
                                                      TypeTable typeTable,
                                                      VersionRequirementTable versionRequirementTable,
                                                      ContainerSource containerSource,
                                                      SourceElement source,
                                                      int mask,
                                                      DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 1024 forwards null, which the primary constructor turns into
        // NO_SOURCE. Mask 0 forwards the given source unchanged.
        this(containingDeclaration, original, annotations, isPrimary, kind, proto, nameResolver, typeTable, versionRequirementTable, containerSource, (mask & 1024) != 0 ? null : source);
    }

    @Override
    protected DeserializedClassDescriptor createCopy(
            DeclarationDescriptor newOwner, FunctionDescriptor original, CallableMemberDescriptor.Kind kind, Name newName, Annotations annotations, SourceElement source) {
        // newOwner is later cast to ClassDeclaration and original to ConstructorDescriptor, so
        // other kinds throw ClassCastException; a null original passes the cast.
        Intrinsics.checkParameterIsNotNull(newOwner, "newOwner");
        Intrinsics.checkParameterIsNotNull(kind, "kind");
        Intrinsics.checkParameterIsNotNull(annotations, "annotations");
        Intrinsics.checkParameterIsNotNull(source, "source");
        // isPrimary, proto, name resolver, tables and container source come from this instance.
        // Only the owner, original, kind, annotations and source change.
        DeserializedClassDescriptor copy = new DeserializedClassDescriptor((ClassDeclaration) newOwner,
                (ConstructorDescriptor) original,
                annotations,
                this.isPrimary,
                kind,
                getProto(),
                getNameResolver(),
                getTypeTable(),
                getVersionRequirementTable(),
                this.getContainerSource(),
                source);

        // The constructor has no parameter for this flag, so it must be copied over separately.
        copy.setHasStableParameterNames(hasStableParameterNames());
        return copy;
    }
    @Override
    public ConstructorProto getProto() {
        return this.proto;
    }

    /**
     * This override and the isExternal, isFunInterface and isExpect overrides return false for
     * every instance, without consulting the proto.
     */
    @Override
    public boolean isInline() {
        return false;
    }

    /**
     * createCopy reads this to pass the same table to each copy.
     */
    public VersionRequirementTable getVersionRequirementTable() {
        return this.versionRequirementTable;
    }

    @Override
    public boolean isExternal() {
        return false;
    }

    @Override
    public boolean isFunInterface() {
        return false;
    }

    @Override
    public TypeTable getTypeTable() {
        return this.typeTable;
    }

    @Override
    public NameResolver getNameResolver() {
        return this.nameResolver;
    }

    @Override
    public ContainerSource getContainerSource() {
        return this.containerSource;
    }

    @Override
    public boolean isExpect() {
        return false;
    }
}
