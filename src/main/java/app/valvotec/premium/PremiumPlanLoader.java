package app.valvotec.premium;

import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity;

import continuation.Completion;
import functions.TwoArgFunction;
import launch.Launcher;
import scope.TaskScope;
import state.SuspendState;
import suspend.SuspendBlock;
import util.Checks;
import values.UnitValue;

/**
 * A coroutine body that starts three collectors for the premium screen in the given scope and
 * returns without waiting for them.
 */
public final class PremiumPlanLoader extends SuspendBlock implements TwoArgFunction {
    public Object scope;

    public final PremiumPlanActivity activity;
    public final PremiumActivityViewModel viewModel;

    public PremiumPlanLoader(Completion completion, PremiumActivityViewModel premiumViewModel, PremiumPlanActivity premiumPlanActivity) {
        super(2, completion);
        this.activity = premiumPlanActivity;
        this.viewModel = premiumViewModel;
    }

    /**
     * Returns a fresh copy bound to the given scope and leaves this instance unchanged.
     */
    @Override
    public final Completion create(Object value, Completion completion) {
        PremiumPlanActivity premiumPlanActivity = this.activity;
        PremiumPlanLoader loader =
                new PremiumPlanLoader(completion, viewModel, premiumPlanActivity);
        loader.scope = value;
        return loader;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        PremiumPlanLoader loader = (PremiumPlanLoader) create((TaskScope) scope, (Completion) completion);
        UnitValue unit = UnitValue.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        Checks.throwOnFailure(result);
        TaskScope taskScope = (TaskScope) this.scope;

        // Each collector is launched as its own job, so one that suspends does not hold up the
        // others.
        Launcher.launch(taskScope, null, 0, new ActivityStateCollector(this.activity, null), 3);
        Launcher.launch(taskScope, null, 0, new ActivityEventCollector(this.activity, null), 3);
        Launcher.launch(taskScope, null, 0, new ViewModelStateCollector(null, this.viewModel, this.activity), 3);
        return UnitValue.INSTANCE;
    }
}
