/*
 * A two-argument factory that builds a SemaphoreSegment from an id and an optional previous
 * segment, always passing 0.
 */
package sync

object SegmentCreator : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)
}
