package deserialized;

import declarations.SourceElement;

/**
 * A source element identified by the file name of its container.
 */
public interface ContainerSource extends SourceElement {
    String getFileName();
}
