package app.valvotec.premium

import app.valvotec.subscription.CollectFlowJob
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity
import kotlin.coroutines.Continuation
import premium.PlanListCollector

/** Shows each plan list of the view model on the premium screen (as the screen's own uiState collection). */
class ViewModelStateCollector(completion: Continuation<*>?, viewModel: PremiumViewModel, activity: PremiumPlanActivity) :
    CollectFlowJob(viewModel.uiState, PlanListCollector(activity))
