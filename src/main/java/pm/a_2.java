package pm;

import java.util.HashMap;
import java.util.HashSet;

import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

/** A Koin module as the app's module definitions use it (Java reaches the module's internal flag). */
public final class a_2 {
    public final Module module;
    /** Whether the module's singles are created at start. */
    public final boolean a;
    public final HashSet<SingleInstanceFactory<?>> c;
    public final HashMap<String, InstanceFactory<?>> d;

    public a_2(Module module) {
        this.module = module;
        this.a = module.get_createdAtStart();
        this.c = module.getEagerInstances();
        this.d = module.getMappings();
    }

    public void a(InstanceFactory<?> factory) {
        module.indexPrimaryType(factory);
    }
}
