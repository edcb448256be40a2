package kotlin.jvm.internal;

/** How a shape is drawn (compose DrawStyle: fill or stroke). */
public interface DrawStyle {
}
