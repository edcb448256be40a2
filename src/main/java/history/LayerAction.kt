package history

/**
 * The kind of layer change an undo entry records; undo and redo dispatch on the ordinal.
 */
enum class LayerAction {
    /**
     * Undo and redo dispatch on the ordinal, so reordering or inserting entries changes what
     * stored entries mean.
     */
    ADD,
    REMOVE,
    UPDATE,
    TRANSFORM,
    VISIBILITY,
    LOCK_UNLOCK,
    SHADOW,
    OUTLINE,
    ADJUST
}
