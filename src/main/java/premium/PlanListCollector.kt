package premium

import billing.BillingPlan
import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity

/** Shows a new plan list on the premium screen; the first plan is selected until the user picks one. */
class PlanListCollector(private val activity: PremiumPlanActivity) : (Any?) -> Unit {
    override fun invoke(plans: Any?) {
        // Anything but a list, null included, gives an empty plan list; items that are not plans
        // are dropped.
        val list = (plans as? List<*>).orEmpty().filterIsInstance<BillingPlan>()
        val adapter = activity.adapter
        adapter.products = list
        // The user's pick is kept while it is still offered; otherwise the first plan is selected,
        // or none for an empty list.
        if (adapter.selectedProduct == null || list.none { it.productId == adapter.selectedProduct.productId }) {
            adapter.selectedProduct = list.firstOrNull()
            adapter.selectedProduct?.let { adapter.onProductSelected.invoke(it, false) }
        }
        // Redraws every row, since both the list and the selection may have changed.
        adapter.notifyDataSetChanged()
    }
}
