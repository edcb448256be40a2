package ads;

/**
 * Stand-in for the AdColony SDK's controller download target (com.adcolony:sdk, not served by the registry).
 */
public interface AdTarget {
}
