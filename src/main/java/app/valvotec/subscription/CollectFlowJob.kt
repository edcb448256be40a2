/*
 * Suspending job that collects the given flow through FlowCollectors.collectWith, using a
 * SubscriptionFlowCollector built around the action.
 */
package app.valvotec.subscription

import flows.FlowCollectors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

open class CollectFlowJob(
    private val flow: Flow<Any?>,
    private val action: (Any?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val collector = SubscriptionFlowCollector(action = action)
        FlowCollectors.collectWith(flow, collector)
    }
}
