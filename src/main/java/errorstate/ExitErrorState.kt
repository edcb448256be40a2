package errorstate

/** An error after which the screen that reported it closes. */
abstract class ExitErrorState : ErrorState
