// Stands for the R8 outline of Koin's Module.single: SingleInstanceFactory(definition) + module.indexPrimaryType.
package androidx.fragment.app;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

public final class u0_2 {
    public static SingleInstanceFactory g(BeanDefinition definition, Module module) {
        SingleInstanceFactory factory = new SingleInstanceFactory(definition);
        module.indexPrimaryType(factory);
        return factory;
    }
}
