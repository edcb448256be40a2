package constraints

import android.content.Context
import androidx.work.impl.constraints.WorkConstraintsCallback
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/** WorkManager's constraints tracker (WorkConstraintsTrackerImpl) over the app's own trackers. */
class WorkConstraintsTracker(context: Context, taskExecutor: TaskExecutor, callback: WorkConstraintsCallback) {
    /**
     * The trackers are built per instance from the given context and executor.
     */
    private val tracker = WorkConstraintsTrackerImpl(Trackers(context, taskExecutor), callback)

    /**
     * The cast is unchecked. Every element must be a WorkSpec, or iterating fails inside the
     * tracker.
     */
    @Suppress("UNCHECKED_CAST")
    fun replace(workSpecs: Collection<*>) = tracker.replace(workSpecs as Iterable<WorkSpec>)

    fun areAllConstraintsMet(workSpecId: String): Boolean = tracker.areAllConstraintsMet(workSpecId)
}
