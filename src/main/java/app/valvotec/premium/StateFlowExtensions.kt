package app.valvotec.premium

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** A state flow read as a plain flow (it already is one). */
fun <T> StateFlow<T>.asFlow(): Flow<T> = this
