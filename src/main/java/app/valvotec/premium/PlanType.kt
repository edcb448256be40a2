package app.valvotec.premium

/** Whether the user owns premium, as the premium screens show it. */
enum class PlanType {
    /**
     * Only two states; nothing here tells which plan is owned or when it ends.
     */
    FREE,
    PREMIUM
}
