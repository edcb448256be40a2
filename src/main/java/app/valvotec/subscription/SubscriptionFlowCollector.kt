package app.valvotec.subscription

import kotlinx.coroutines.flow.FlowCollector

/** Passes each collected value to action. */
class SubscriptionFlowCollector(private val action: (Any?) -> Unit) : FlowCollector<Any?> {
    /**
     * action runs inline in the collector, so a throw from it ends the collection.
     */
    override suspend fun emit(value: Any?) = action(value)
}
