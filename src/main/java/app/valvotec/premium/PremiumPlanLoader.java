/*
 * Coroutine body that, once started in a scope, launches three child coroutines in that scope to
 * collect the activity's state, the activity's events and the view model's state, then returns at
 * once without waiting for them. create makes a fresh copy bound to the scope, and invoke runs
 * that copy, so the collectors live as long as the given scope.
 */
package app.valvotec.premium;

import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity;

import continuation.Completion;
import functions.TwoArgFunction;
import launch.Launcher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import suspend.SuspendBlock;
import util.Checks;
import kotlin.Unit;

public final class PremiumPlanLoader extends SuspendBlock implements TwoArgFunction {
    public Object scope;

    public final PremiumPlanActivity activity;
    public final PremiumViewModel viewModel;

    public PremiumPlanLoader(Completion completion, PremiumViewModel premiumViewModel, PremiumPlanActivity premiumPlanActivity) {
        super(2, completion);
        this.activity = premiumPlanActivity;
        this.viewModel = premiumViewModel;
    }

    @Override
    public final Completion create(Object value, Completion completion) {
        PremiumPlanActivity premiumPlanActivity = this.activity;
        PremiumPlanLoader loader =
                new PremiumPlanLoader(completion, viewModel, premiumPlanActivity);
        // invokeSuspend reads the scope from this field, so it must be set here before the body
        // runs.
        loader.scope = value;
        return loader;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        PremiumPlanLoader loader = (PremiumPlanLoader) create((CoroutineScope) scope, (Completion) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        Checks.throwOnFailure(result);
        CoroutineScope taskScope = (CoroutineScope) this.scope;

        // Each collector runs in its own child coroutine so the three streams are collected
        // concurrently.
        Launcher.launch(taskScope, null, 0, new ActivityStateCollector(this.activity, null), 3);
        Launcher.launch(taskScope, null, 0, new ActivityEventCollector(this.activity, null), 3);
        Launcher.launch(taskScope, null, 0, new ViewModelStateCollector(null, this.viewModel, this.activity), 3);
        return Unit.INSTANCE;
    }
}
