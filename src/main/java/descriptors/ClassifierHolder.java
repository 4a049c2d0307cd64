/*
 * Source element that also exposes a Classifier through getClassifier.
 */
package descriptors;

import structure.Classifier;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

public interface ClassifierHolder extends SourceElement {
    Classifier getClassifier();
}
