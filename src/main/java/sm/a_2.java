package sm;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

public final class a_2 {
    /** The root scope's qualifier. */
    public static final Qualifier e = ScopeRegistry.Companion.getRootScopeQualifier();
}
