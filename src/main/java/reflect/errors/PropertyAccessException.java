/*
 * Checked exception for failed property access, built either from an IllegalAccessException or
 * from a message that must not be null.
 */
package reflect.errors;

import kotlin.jvm.internal.Intrinsics;

public final class PropertyAccessException extends Exception {
    public PropertyAccessException(IllegalAccessException e, int i) {
        // When i is 1 the fixed delegate message is used. Any other i takes e's toString, or null
        // when e is null. Either way e becomes the cause.
        super(i != 1 ? (e == null ? null : e.toString()) : "Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible", e);
    }

    public PropertyAccessException(String message, int i) {
        super(checkMessage(message));
    }

    public PropertyAccessException(String message, Exception exc) {
        super(checkMessage(message), exc);
    }

    /**
     * Intrinsics throws for a null message before super runs.
     */
    private static String checkMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        return message;
    }
}
