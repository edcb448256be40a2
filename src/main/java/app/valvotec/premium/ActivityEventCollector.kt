package app.valvotec.premium

import app.valvotec.subscription.CollectFlowJob
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Takes the purchases the premium view model hands the screen on its rendezvous channel; until they
 * are taken, the owned state (resultLiveData) is not posted.
 */
class ActivityEventCollector(activity: PremiumPlanActivity, completion: Continuation<*>?) :
    CollectFlowJob(activity.viewModel.eventChannel.receiveAsFlow(), {})
