package registry;

/**
 * A fragment reference printed in a holder's description.
 */
public final class FragmentHolder {
}
