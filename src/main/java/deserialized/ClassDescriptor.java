/*
 * Joins CallableMemberDescriptor with DescriptorData; declares no members itself.
 */
package deserialized;

import declarations.CallableMemberDescriptor;

public interface ClassDescriptor extends CallableMemberDescriptor, DescriptorData {

}
