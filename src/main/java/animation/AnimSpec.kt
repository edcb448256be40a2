package animation

/** How an animation runs (duration, easing, springs). */
interface AnimSpec
