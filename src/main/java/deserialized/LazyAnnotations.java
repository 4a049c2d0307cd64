/*
 * Annotations whose list is produced lazily. The constructor hands compute to the storage
 * manager's createLazyValue and does not call it. isEmpty and iterator read the list through that
 * lazy value, while hasAnnotation and findAnnotation defer to Annotations.DefaultImpls with this
 * object as receiver.
 */
package deserialized;

import java.util.Iterator;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import storage.LazyValues;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public class LazyAnnotations implements Annotations {
    private final NotNullLazyValue storage;

    /**
     * A single property reference named annotations, passed to LazyValues.getValue as the property
     * being read. Index 0 is its only slot.
     */
    static final KProperty<Object>[] delegatedProperties = new KProperty[]{
            Reflection.property1(
                    new PropertyReference1Impl(
                            Reflection.getOrCreateKotlinClass(LazyAnnotations.class),
                            "annotations",
                            "getAnnotations()Ljava/util/List;"
                    )
            )
    };

    @Override
    public boolean hasAnnotation(FqName fqName) {
        return Annotations.DefaultImpls.hasAnnotation(this, fqName);
    }

    @Override
    public boolean isEmpty() {
        return annotationList().isEmpty();
    }

    @Override
    public AnnotationDescriptor findAnnotation(FqName fqName) {
        return Annotations.DefaultImpls.findAnnotation(this, fqName);
    }

    @Override
    public Iterator<AnnotationDescriptor> iterator() {
        return annotationList().iterator();
    }

    private List<AnnotationDescriptor> annotationList() {
        // compute yields a List of any AnnotationDescriptor subtype, so this raw cast is what lets
        // it be returned as a List of AnnotationDescriptor.
        return (List) LazyValues.getValue(this.storage, this, delegatedProperties[0]);
    }

    public LazyAnnotations(StorageManager storageManager, Function0<? extends List<? extends AnnotationDescriptor>> compute) {
        Intrinsics.checkParameterIsNotNull(storageManager, "storageManager");
        Intrinsics.checkParameterIsNotNull(compute, "compute");
        // compute is not invoked here; it is only handed to the lazy value that storageManager
        // creates.
        this.storage = storageManager.createLazyValue(compute);
    }
}
