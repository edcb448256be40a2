package pm;

import java.util.HashMap;
import java.util.HashSet;

import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

/** A Koin module as the app's module definitions use it (Java reaches the module's internal flag). */
public final class KoinModule {
    public final Module module;
    /** Whether the module's singles are created at start. */
    public final boolean createdAtStart;
    public final HashSet<SingleInstanceFactory<?>> eagerInstances;
    public final HashMap<String, InstanceFactory<?>> mappings;

    public KoinModule(Module module) {
        this.module = module;
        // Read once here; a later change to the module's flag is not seen through this field.
        this.createdAtStart = module.get_createdAtStart();
        this.eagerInstances = module.getEagerInstances();
        this.mappings = module.getMappings();
    }

    /**
     * Java cannot call the module's indexing directly, so it goes through this wrapper.
     */
    public void indexPrimaryType(InstanceFactory<?> factory) {
        module.indexPrimaryType(factory);
    }
}
