/*
 * Source element that adds a getFileName accessor returning a string.
 */
package deserialized;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

public interface ContainerSource extends SourceElement {
    String getFileName();
}
