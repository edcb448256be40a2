/*
 * Builds a SemaphoreSegment from an id and an optional previous segment, passing 0 as its third
 * argument, the same construction as SegmentCreator.
 */
package sync

object SegmentFactory : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(
        id: Long,
        prev: SemaphoreSegment?,
    ): SemaphoreSegment =
        SemaphoreSegment(
            id,
            prev,
            0,
        )
}
