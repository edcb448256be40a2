package ixvelio.app.valvotec.screen.editor.main.preview

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.layer.render.ImageItemView
import app.layer.render.TextItemView
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.editor.common.LayerTransformInfo
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.valvotec.screen.editor.main.preview.layer.LayerLayout
import layers.ImageItem
import layers.LayerView
import menuitem.EditorMenuItem
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * The editor's canvas: the layers (layerContainerView) with the selected layer framed and its
 * delete / edit / more buttons above it. A tap selects, a double tap opens the layer; one finger
 * moves and two fingers scale and rotate the selected layer unless it is locked (disabled), and
 * the new transform goes to the transform listener when the gesture ends.
 */
class EditorPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Holds the background and the layer views; this view draws the frame and controls over it.
     */
    val layerContainerView = LayerLayout(context)

    private var singleTapListener: ((View, Boolean) -> Unit)? = null
    private var doubleTapListener: ((View) -> Unit)? = null
    private var transformListener: ((Int, LayerTransformInfo) -> Unit)? = null
    private var deleteCallback: ((Number) -> Unit)? = null
    private var editCallback: ((View) -> Unit)? = null
    private var moreCallback: ((View, Number) -> Unit)? = null

    private var selectedView: LayerView? = null
    /**
     * Mirrors the selected view's disabled state; it hides the delete and edit buttons.
     */
    private var locked = false

    private val deleteButton = controlButton(R.drawable.ic_layer_delete, R.string.editor_layer_delete)
    private val editButton = controlButton(R.drawable.ic_layer_edit, R.string.editor_layer_edit)
    private val moreButton = controlButton(R.drawable.ic_layer_more, R.string.editor_layer_more)
    private val controls = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        addView(deleteButton)
        addView(editButton)
        addView(moreButton)
        // Hidden until a layer is selected.
        visibility = View.GONE
    }

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // A 1.5 dp stroke, dashed 12 px on and 8 px off.
        strokeWidth = resources.displayMetrics.density * 1.5f
        color = context.getColor(R.color.editor_selection)
        pathEffect = DashPathEffect(floatArrayOf(12f, 8f), 0f)
    }
    private val framePath = Path()

    /**
     * Transform at the start of the current one- or two-finger step; null means moves leave the
     * layer alone.
     */
    private var gestureStart: LayerTransformInfo? = null
    // The selected layer's transform before the gesture: reported for it until the change is applied,
    // so the listener reads the layer's "before" for its undo entry.
    private var beforeGesture: LayerTransformInfo? = null
    /**
     * Last pointer position; one-finger moves apply the change since then.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var startDistance = 0f
    private var startAngle = 0f
    /**
     * Stays false for a touch that never moves the layer, so no transform is reported.
     */
    private var moved = false

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true keeps the detector receiving the gesture, so it can report taps.
        override fun onDown(e: MotionEvent): Boolean = true

        // Confirmed only when no double tap follows, so a double tap does not also count as a
        // single tap.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val layer = findLayerAt(e.x, e.y)
            if (layer == null) {
                // An empty spot reports the background, never as edited.
                singleTapListener?.invoke(layerContainerView.backgroundView, false)
            } else {
                // A sample layer showing "tap to replace" is tapped to be replaced.
                val edited = layer is ImageItem && layer.binding.tapToReplace.isVisible
                singleTapListener?.invoke(layer, edited)
            }
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            doubleTapListener?.invoke(findLayerAt(e.x, e.y) ?: layerContainerView.backgroundView)
            return true
        }
    })

    init {
        // Children, such as scaled or rotated layers, are not clipped to their bounds.
        clipChildren = false
        addView(layerContainerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the layers, so the controls sit above them.
        addView(controls, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setWillNotDraw(false)
        // Each button acts on the layer selected when it is tapped and does nothing with no
        // selection.
        deleteButton.setOnClickListener { selectedView?.let { deleteCallback?.invoke(it.id) } }
        editButton.setOnClickListener { selectedView?.let { editCallback?.invoke(it) } }
        moreButton.setOnClickListener { button -> selectedView?.let { showMorePopup(button, it) } }
    }

    private fun controlButton(icon: Int, description: Int): ImageView = ImageView(context).apply {
        // A 32 dp square button.
        val size = (resources.displayMetrics.density * 32).toInt()
        layoutParams = LinearLayout.LayoutParams(size, size)
        setImageResource(icon)
        contentDescription = context.getString(description)
    }

    fun setOnSingTapListener(listener: (View, Boolean) -> Unit) {
        singleTapListener = listener
    }

    fun setOnDoubleTapListener(listener: (View) -> Unit) {
        doubleTapListener = listener
    }

    fun setOnTransformListener(listener: (Int, LayerTransformInfo) -> Unit) {
        transformListener = listener
    }

    fun setDeleteCallback(callback: (Number) -> Unit) {
        deleteCallback = callback
    }

    fun setEditCallback(callback: (View) -> Unit) {
        editCallback = callback
    }

    fun setMoreCallback(callback: (View, Number) -> Unit) {
        moreCallback = callback
    }

    val backgroundId: Int
        get() = layerContainerView.backgroundView.id

    val backgroundTransformInfo: LayerTransformInfo
        get() = layerContainerView.backgroundView.transformInfo

    /** Adds the view of an image or text layer on top; other items add nothing. */
    fun addLayerView(item: EditorMenuItem) {
        // Items that are neither image nor text return before anything is added.
        val view: ImageItem = when (item) {
            is EditorMenuImageItem -> ImageItemView(context)
            is EditorMenuTextItem -> TextItemView(context)
            else -> return
        }
        view.setData(item)
        // Added last, so it is topmost and findLayerAt checks it first.
        layerContainerView.addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Clears the selection. */
    fun hidePhotoForLayer() {
        selectLayer(null)
    }

    /** Selects the layer with [layerId], if there is one. */
    fun selectPhotoForLayerId(layerId: Int) {
        // An unknown id, or a view that is not a LayerView, clears the selection.
        selectLayer(layerContainerView.findViewById<View>(layerId) as? LayerView)
    }

    /** Selects [view]; the background (or any view that is not a layer) selects none. */
    fun selectLayerView(view: View) {
        selectLayer(view as? LayerView)
        // A disabled view counts as locked.
        setLockedState(!view.isEnabled)
    }

    /** A locked selection shows only its more button. */
    fun setLockedState(locked: Boolean) {
        this.locked = locked
        refreshControls()
    }

    /** Drops the selection when its layer was removed. */
    fun refreshSelection() {
        // Identity check: a removed layer has no parent, or another one.
        if (selectedView?.parent !== layerContainerView) {
            selectLayer(null)
        }
        invalidate()
    }

    fun updateTransform(layerId: Int, transformInfo: LayerTransformInfo) {
        // The change is now applied, so the layer's own transform is reported from here on.
        beforeGesture = null
        if (layerId == backgroundId) {
            layerContainerView.backgroundView.transformInfo = transformInfo
            layerContainerView.backgroundView.invalidate()
        } else {
            (layerContainerView.findViewById<View>(layerId) as? LayerView)?.setTransform(transformInfo)
        }
        invalidate()
    }

    /** The transform of the layer with [layerId] as shown, or null when there is no such layer. */
    fun getLayerTransformInfo(layerId: Int): LayerTransformInfo? =
        if (layerId == backgroundId) {
            backgroundTransformInfo
        } else {
            // The saved before-gesture transform is returned only for the selected layer.
            beforeGesture?.takeIf { layerId == selectedView?.id }
                ?: (layerContainerView.findViewById<View>(layerId) as? LayerView)?.transformInfo
        }

    private fun selectLayer(view: LayerView?) {
        // Clears the old view's selected state before marking the new one.
        selectedView?.isSelected = false
        selectedView = view
        view?.isSelected = true
        refreshControls()
    }

    private fun refreshControls() {
        val view = selectedView
        // The more button shows whenever a layer is selected, even when it is locked.
        controls.isVisible = view != null
        deleteButton.isVisible = !locked
        // Edit applies only to unlocked text layers.
        editButton.isVisible = !locked && view is TextItemView
        // onLayout places the controls, so a layout pass is needed after they change.
        requestLayout()
        invalidate()
    }

    private fun showMorePopup(anchor: View, layer: LayerView) {
        val content = LayoutInflater.from(context).inflate(R.layout.popup_layer_more, this, false)
        val popup = PopupWindow(content, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true)
        // An enabled layer offers lock; a disabled one offers unlock.
        content.findViewById<TextView>(R.id.tv_lock).setText(
            if (layer.isEnabled) R.string.editor_layer_lock else R.string.editor_layer_unlock
        )
        for (id in intArrayOf(R.id.tv_bring_back, R.id.tv_bring_front, R.id.tv_lock, R.id.tv_duplicate, R.id.tv_delete)) {
            // Every row dismisses the popup and reports itself with the layer's id; the callback
            // tells rows apart by the view.
            content.findViewById<View>(id).setOnClickListener { row ->
                popup.dismiss()
                moreCallback?.invoke(row, layer.id)
            }
        }
        popup.showAsDropDown(anchor, 0, 0, Gravity.START)
    }

    /** The selected layer's corners in this view's coordinates. */
    private fun selectedCorners(): FloatArray? {
        val view = selectedView ?: return null
        // A removed or hidden layer gets no frame and no control position.
        if (view.parent !== layerContainerView || !view.isVisible) return null
        // Corners of the untransformed view: top-left, top-right, bottom-right, bottom-left.
        val points = floatArrayOf(0f, 0f, view.width.toFloat(), 0f, view.width.toFloat(), view.height.toFloat(), 0f, view.height.toFloat())
        // The view matrix applies scale, rotation and translation but not the view's left and top
        // offset.
        view.matrix.mapPoints(points)
        for (i in points.indices step 2) {
            // Adds the layer's and the container's offsets to reach this view's coordinates.
            points[i] += view.left + layerContainerView.left
            points[i + 1] += view.top + layerContainerView.top
        }
        return points
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val corners = selectedCorners() ?: return
        // Starts at the first corner so the union covers all four, whatever the rotation.
        val bounds = RectF(corners[0], corners[1], corners[0], corners[1])
        for (i in corners.indices step 2) bounds.union(corners[i], corners[i + 1])
        // Centres the controls over the frame, clamped to this view: centre 950, control width 200
        // and view width 1000 give 850, clamped to 800.
        val x = (bounds.centerX() - controls.measuredWidth / 2f).toInt().coerceIn(0, (width - controls.measuredWidth).coerceAtLeast(0))
        // Sits just above the frame, clamped to 0 when the frame is near the top.
        val y = (bounds.top - controls.measuredHeight).toInt().coerceIn(0, (height - controls.measuredHeight).coerceAtLeast(0))
        controls.layout(x, y, x + controls.measuredWidth, y + controls.measuredHeight)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawn after the children, so the frame lies over the layers.
        super.dispatchDraw(canvas)
        val corners = selectedCorners() ?: return
        framePath.reset()
        framePath.moveTo(corners[0], corners[1])
        for (i in 2 until corners.size step 2) framePath.lineTo(corners[i], corners[i + 1])
        framePath.close()
        canvas.drawPath(framePath, framePaint)
    }

    /** The topmost visible layer under the point, if any. */
    private fun findLayerAt(x: Float, y: Float): LayerView? {
        val inverse = android.graphics.Matrix()
        // Checks the last drawn child first, so the topmost layer wins.
        for (child in layerContainerView.children.toList().asReversed()) {
            if (child !is LayerView || !child.isVisible) continue
            // Moves the point to the child's untransformed origin, then maps it through the
            // inverse matrix into the child's own coordinates.
            val point = floatArrayOf(x - layerContainerView.left - child.left, y - layerContainerView.top - child.top)
            child.matrix.invert(inverse)
            inverse.mapPoints(point)
            // Edges count as inside.
            if (point[0] >= 0 && point[1] >= 0 && point[0] <= child.width && point[1] <= child.height) {
                return child
            }
        }
        return null
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Touches on the layer buttons go to the buttons; every other touch is a canvas gesture.
        if (controls.isVisible && event.x >= controls.left && event.x <= controls.right &&
            event.y >= controls.top && event.y <= controls.bottom
        ) {
            return false
        }
        // Everything else is intercepted, so layers never get touch events themselves.
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector sees every event, so taps are found alongside moves.
        gestures.onTouchEvent(event)
        val view = selectedView
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                moved = false
                // Moves apply only when the touch starts on the selected, enabled layer; otherwise
                // gestureStart stays null.
                gestureStart = if (view != null && view.isEnabled && findLayerAt(event.x, event.y) === view) view.transformInfo else null
                beforeGesture = gestureStart
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger starts scaling and rotating from the current transform, even
                // when the first finger went down elsewhere.
                if (view != null && view.isEnabled && event.pointerCount == 2) {
                    gestureStart = view.transformInfo
                    // Keeps the earlier transform when the first finger already started on the
                    // layer.
                    beforeGesture = beforeGesture ?: gestureStart
                    startDistance = distance(event)
                    startAngle = angle(event)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val start = gestureStart
                // Nothing moves before this view has been laid out.
                if (view != null && start != null && width > 0 && height > 0) {
                    // startDistance is 0 after any finger lifts, so scaling resumes only when a
                    // new second finger goes down.
                    if (event.pointerCount >= 2 && startDistance > 0f) {
                        // Fingers moving from 200 to 300 px apart give a factor of 1.5 on the
                        // starting scale.
                        val factor = distance(event) / startDistance
                        // Rotation adds the change in finger angle, in degrees, to the starting
                        // rotation.
                        view.setTransform(
                            start.copy(
                                scaleX = start.scaleX * factor,
                                scaleY = start.scaleY * factor,
                                rotation = start.rotation + angle(event) - startAngle
                            )
                        )
                        moved = true
                    } else if (event.pointerCount == 1) {
                        // The centre is a fraction of the container: 50 px across a 1000 px
                        // container adds 0.05.
                        val info = view.transformInfo
                        view.setTransform(
                            info.copy(
                                centerX = info.centerX + (event.x - lastX) / layerContainerView.width,
                                centerY = info.centerY + (event.y - lastY) / layerContainerView.height
                            )
                        )
                        // Only a real change in position counts as moved.
                        moved = moved || event.x != lastX || event.y != lastY
                    }
                    invalidate()
                }
                // Updated even when nothing moves, so the next move does not jump.
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The remaining finger continues as a move from where it is.
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
                // Stops scaling until a new second finger goes down.
                startDistance = 0f
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (view != null && gestureStart != null && moved) {
                    // Runs before beforeGesture is cleared, so getLayerTransformInfo still returns
                    // the old transform inside the listener.
                    transformListener?.invoke(view.id, view.transformInfo)
                }
                gestureStart = null
                beforeGesture = null
                startDistance = 0f
            }
        }
        // Consumes every event so the rest of the gesture keeps arriving here.
        return true
    }

    /**
     * Pixel distance between the first two pointers.
     */
    private fun distance(event: MotionEvent): Float =
        hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    /**
     * Angle in degrees, -180 to 180, of the line from pointer 0 to pointer 1.
     */
    private fun angle(event: MotionEvent): Float =
        Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()
}
