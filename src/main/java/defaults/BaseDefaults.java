package defaults;

/**
 * Base of the app's shared defaults singletons (ProjectDefaults); its subclasses add nothing yet.
 */
public class BaseDefaults {
}
