package editor

/** The cutout editor's brush tool, in tab order. */
enum class CutoutTool { ERASE, RESTORE }

/**
 * New states start with ERASE; reordering CutoutTool changes the pad's mode numbers.
 */
data class RemoveBackgroundEditorUiState(val tool: CutoutTool = CutoutTool.ERASE)
