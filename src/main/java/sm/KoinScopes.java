package sm;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * The qualifier is read once, when the class loads, from Koin's ScopeRegistry.
 */
public final class KoinScopes {
    /** The root scope's qualifier. */
    public static final Qualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
}
