package functions;

import kotlin.jvm.functions.Function1;

/** A function of one argument (kotlin Function1). */
public interface OneArgFunction extends Function1<Object, Object> {
}
