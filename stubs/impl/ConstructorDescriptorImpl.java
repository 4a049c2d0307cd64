// Stand-in for kotlin-reflect's kotlin.reflect.jvm.internal.impl.descriptors.impl.ConstructorDescriptorImpl,
// with only the members that the project's deserialized/DeserializedClassDescriptor uses.
package impl;

import declarations.CallableMemberDescriptor;
import declarations.ClassDeclaration;
import declarations.ConstructorDescriptor;
import declarations.DeclarationDescriptor;
import declarations.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.Name;

public abstract class ConstructorDescriptorImpl {
    protected final boolean isPrimary;
    private boolean hasStableParameterNames = true;

    /**
     * Only isPrimary is kept, while kotlin-reflect's ConstructorDescriptorImpl also keeps the
     * owner, original, annotations, kind and source.
     */
    protected ConstructorDescriptorImpl(ClassDeclaration containingDeclaration, ConstructorDescriptor original,
                                        Annotations annotations, boolean isPrimary,
                                        CallableMemberDescriptor.Kind kind, SourceElement source) {
        this.isPrimary = isPrimary;
    }

    protected abstract ConstructorDescriptorImpl createCopy(DeclarationDescriptor newOwner, FunctionDescriptor original,
                                                            CallableMemberDescriptor.Kind kind, Name newName,
                                                            Annotations annotations, SourceElement source);

    public boolean hasStableParameterNames() {
        return hasStableParameterNames;
    }

    public void setHasStableParameterNames(boolean hasStableParameterNames) {
        this.hasStableParameterNames = hasStableParameterNames;
    }

    public abstract boolean isInline();

    public abstract boolean isExternal();

    public abstract boolean isFunInterface();

    public abstract boolean isExpect();
}
