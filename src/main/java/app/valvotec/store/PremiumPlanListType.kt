/*
 * Gson type token retaining List<PremiumPlan> so each parsed element becomes a PremiumPlan.
 */
package app.valvotec.store

import com.google.gson.reflect.TypeToken
import ixvelio.app.valvotec.data.PremiumPlan

class PremiumPlanListType : TypeToken<List<PremiumPlan>>()
