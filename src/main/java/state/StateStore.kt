package state

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A view model's list state: a MutableStateFlow of any value.
 */
interface StateStore : MutableStateFlow<Any?>
