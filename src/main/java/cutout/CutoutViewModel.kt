package cutout

/** The cutout editor fragment's name for the cutout view model. */
typealias CutoutViewModel = CutoutEditorViewModel
