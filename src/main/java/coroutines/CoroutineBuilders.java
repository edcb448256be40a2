package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * Coroutine launch with Kotlin's default-argument mask (util.CoroutineBuilders does the launch).
 */
public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    /**
     * mask holds Kotlin's default-argument bits. Each set bit makes launch use that parameter's
     * default instead of the value passed.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return util.CoroutineBuilders.launch(scope, context, start, block, mask);
    }

    /** Koin's view-model lookup in the given store. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends ViewModel> T getViewModel(KClass<T> modelClass, ViewModelStore store, CreationExtras extras, Qualifier qualifier, Scope scope, Function0 parameters) {
        // The third argument is passed as null. The result is cast to T without a check.
        return (T) GetViewModelKt.resolveViewModel(modelClass, store, null, extras, qualifier, scope, parameters);
    }
}
