package app.valvotec.premium

import app.valvotec.subscription.CollectFlowJob
import errorstate.ErrorState
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import kotlin.coroutines.Continuation

/** Hands the premium view model's errors to the screen (as BaseActivity.observeState). */
class ActivityEventCollector(activity: PremiumPlanActivity, completion: Continuation<*>?) :
    CollectFlowJob(activity.viewModel.eventFlow, { activity.handleError(it as ErrorState) })
