package kotlin.jvm.internal;

/**
 * Base of the app's function objects, with their arity.
 */
public abstract class m_2 extends Lambda<Object> {

    public m_2(int arity) {
        super(arity);
    }
}
