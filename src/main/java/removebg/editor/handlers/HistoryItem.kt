package removebg.editor.handlers

import android.graphics.Bitmap
import android.graphics.Rect
import ixvelio.app.valvotec.screen.removebg.customview.BrushPath
import java.util.Stack

/** One undo step: the cutout, its original's file, the crop and the pad's strokes then. */
class HistoryItem(
    val image: Bitmap?,
    val imagePath: String?,
    val cropRect: Rect?,
    val undoStack: Stack<BrushPath>,
    val redoStack: Stack<BrushPath>,
)
