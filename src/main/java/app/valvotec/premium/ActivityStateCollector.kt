package app.valvotec.premium

import app.valvotec.subscription.CollectFlowJob
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import kotlin.coroutines.Continuation

/** Shows the premium screen's loading dialog while its view model's loading state says so. */
class ActivityStateCollector(activity: PremiumPlanActivity, completion: Continuation<*>?) :
    CollectFlowJob(activity.viewModel.loadingState, { activity.showLoading(it == LoadingState.ShowLoading) })
