// Stand-in for kotlin-reflect's kotlin.reflect.jvm.internal.impl.storage.StorageKt (the delegate
// getValue of a lazy value); it forwards to that class.
package storage;

import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.storage.StorageKt;

public final class LazyValues {
    private LazyValues() {
    }

    public static <T> T getValue(NotNullLazyValue<? extends T> value, Object thisRef, KProperty<?> property) {
        return StorageKt.getValue(value, thisRef, property);
    }
}
