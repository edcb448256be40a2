package shape

/** Builds a shape point by point. */
interface ShapeBuilder
