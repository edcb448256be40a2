/*
 * Runs a graphics load through ApiCalls.safeCall with a GraphicsJsonLoader and hands the result to
 * the view model. Because the class is a suspend (CoroutineScope) -> Unit, an instance can be
 * passed directly as a coroutine block.
 */
package ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import network.ApiError
import network.ApiSuccess
import util.ApiCalls

class GraphicResultCollector(
    private val viewModel: GraphicViewModel
) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: GraphicViewModel, continuation: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        val s = ApiCalls.safeCall(GraphicsJsonLoader(viewModel))
        // A result that is neither ApiSuccess nor ApiError leaves the state unchanged.
        if (s is ApiSuccess) {
            viewModel.stateFlow.update { s.data }
        } else if (s is ApiError) {
            viewModel.handleError(s)
        }
    }
}
