// Stand-in for kotlin-reflect's RuntimeModuleData (obfuscated as u6.k_2, companion c, create = a);
// it holds the real kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeModuleData.
package u6;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeModuleData;

public final class k_2 {
    public static final Companion c = new Companion();

    private final RuntimeModuleData moduleData;

    private k_2(RuntimeModuleData moduleData) {
        this.moduleData = moduleData;
    }

    public RuntimeModuleData getModuleData() {
        return moduleData;
    }

    public static final class Companion {
        private Companion() {
        }

        public k_2 a(ClassLoader classLoader) {
            return new k_2(RuntimeModuleData.Companion.create(classLoader));
        }
    }
}
