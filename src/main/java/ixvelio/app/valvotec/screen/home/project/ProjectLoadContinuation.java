/*
 * Holds the suspended state of RecentProjectViewModel.deleteTemplates between resumptions: owner,
 * collected and label keep what that call saved, and result receives the resume value.
 */
package ixvelio.app.valvotec.screen.home.project;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProjectLoadContinuation extends ContinuationImpl {
    public RecentProjectViewModel owner;
    public ArrayList collected;
    public Object result;
    public int label;
    public final RecentProjectViewModel viewModel;

    public ProjectLoadContinuation(RecentProjectViewModel recentProjectViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = recentProjectViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // Re-enters deleteTemplates with this same object, so the saved label and fields travel
        // back into the call.
        return this.viewModel.deleteTemplates(null, this);
    }
}
