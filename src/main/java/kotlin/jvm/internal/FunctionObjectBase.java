package kotlin.jvm.internal;

/**
 * Base of the app's function objects, with their arity.
 */
public abstract class FunctionObjectBase extends Lambda<Object> {

    public FunctionObjectBase(int arity) {
        // arity is the number of parameters the function takes.
        super(arity);
    }
}
