// Stand-in for kotlin-reflect's kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifier
// (only the type is used by the project's descriptors/ piece).
package structure;

public interface Classifier {
}
