package descriptors;

import structure.Classifier;

import declarations.SourceElement;

/**
 * A source element that exposes its Classifier.
 */
public interface ClassifierHolder extends SourceElement {
    Classifier getClassifier();
}
