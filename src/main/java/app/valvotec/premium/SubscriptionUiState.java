/*
 * Value holder describing a subscription for the UI: its plan type, a type string, whether it is
 * lifetime and a next billing date. equals, hashCode and toString all cover the same four fields,
 * so two states built from the same values compare and hash alike.
 */
package app.valvotec.premium;

import java.util.Calendar;
import java.util.Date;

import hashing.HashUtils;

import util.Checks;

public final class SubscriptionUiState {
    public final PlanType plan;
    public final String type;
    public final boolean lifetime;
    public final Date nextBillingDate;

    /**
     * The bits of i pick defaults: 2 makes type empty, 4 makes lifetime false, and 8 sets
     * nextBillingDate to the current time; for example i = 14 ignores the passed type and lifetime
     * and dates the state now.
     */
    public SubscriptionUiState(PlanType plan, String type, boolean lifetime, int i) {
        if ((i & 2) != 0) {type = "";}
        if ((i & 4) != 0) {lifetime = false;}

        Date time;
        if ((i & 8) != 0) {
            time = Calendar.getInstance().getTime();
            Checks.checkExpressionNotNull(time, "getTime(...)");
        } else {
            time = null;
        }

        Checks.checkParameterNotNull(time, "nextBillingDate");
        this.plan = plan;
        this.type = type;
        this.lifetime = lifetime;
        this.nextBillingDate = time;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscriptionUiState)) {
            return false;
        }
        SubscriptionUiState state = (SubscriptionUiState) other;
        if (this.plan != state.plan) {
            return false;
        }
        if (!Checks.areEqual(this.type, state.type)) {
            return false;
        }
        if (this.lifetime != state.lifetime) {
            return false;
        }
        if (!Checks.areEqual(this.nextBillingDate, state.nextBillingDate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are mixed in the order plan, type, lifetime, date, each step multiplying the
        // running value by 31, matching what equals compares.
        int result = this.plan.hashCode() * 31;
        result = HashUtils.combine(this.type, result, 31);
        int lifetimeFlag = this.lifetime ? 1 : 0;
        if (lifetimeFlag != 0) {
            lifetimeFlag = 1;
        }

        return this.nextBillingDate.hashCode() + (result + lifetimeFlag) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Subscription(plan=");
        builder.append(this.plan);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", isLifetime=");
        builder.append(this.lifetime);
        builder.append(", nextBillingDate=");
        builder.append(this.nextBillingDate);
        builder.append(')');
        return builder.toString();
    }
}
