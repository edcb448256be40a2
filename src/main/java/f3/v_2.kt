package f3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow operators on upstream selected by kind; 6 passes on only false values. Kind 1
 * (ImagePickerViewModel, a map over paging data) needs the paging classes and is not filled.
 */
class v_2(@JvmField val upstream: Flow<*>, @JvmField val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Only kind 6 emits; any other kind completes with no values.
        when (kind) {
            6 -> upstream.collect { value ->
                if (value == false) {
                    collector.emit(value)
                }
            }
        }
    }
}
