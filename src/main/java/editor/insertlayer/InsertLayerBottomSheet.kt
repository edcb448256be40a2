/*
 * Shows a bottom-sheet dialog whose ViewPager2 holds one page per InsertTab, with a horizontal tab
 * strip that switches pages and a title that follows the current tab. Tabs, titles, the event name
 * and the result key are open methods, so subclasses change them without touching the layout
 * logic. Pages talk back through the activity-scoped view model: a posted result is forwarded via
 * sendResult and closes the sheet, while backVisible and stockTitle drive the back arrow and the
 * header. The sheet peeks at half the screen height, and the pager and bottom tab bar are sized
 * against that peek.
 */
package editor.insertlayer

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import insertlayer.InsertLayerViewModel
import viewbinding.InsertLayerBottomSheetBinding
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.view.InsertTab
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.view.TabEpoxyController
import kotlinx.coroutines.launch

open class InsertLayerBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val INDEX_NONE = 0

        /**
         * Reads the tab at the pager's current index and writes one title to both the collapsed
         * and full-screen headers, so the two never differ; it needs binding, so call it only
         * after onCreateView.
         */
        fun InsertLayerBottomSheet.updateTitles() {
            val tab = getTabs()[binding.viewpager.currentItem]

            val title = when (tab) {
                InsertTab.STOCK -> getStockTitle()
                else -> getDefaultTitle()
            }

            binding.title.text = title
            binding.titleFullScreen.text = title
        }
    }

    private lateinit var binding: InsertLayerBottomSheetBinding
    /**
     * Scoped to the host activity, so every fragment of that activity that asks for it shares the
     * same result, backVisible and stockTitle.
     */
    val viewModel: InsertLayerViewModel by activityViewModels()

    /**
     * The pager adapter, tab strip, titles and back arrow all index into this list, so its order
     * is the page order.
     */
    open fun getTabs(): List<InsertTab> = tabs

    private val tabs =
        listOf(
            InsertTab.GALLERY,
            InsertTab.GRAPHIC,
            InsertTab.STOCK,
        )

    var onDismissCallback: (() -> Unit)? = null

    /**
     * Lazy because context only exists once attached; the cast fails if context is null or not a
     * FragmentActivity.
     */
    private val pagerAdapter by lazy {
        InsertLayerPagerAdapter(
            context as FragmentActivity,
            getTabs(),
        )
    }

    private val tabController: TabEpoxyController by lazy {
        TabEpoxyController().also {
            it.setItems(getTabs())
            // A tapped tab is mapped back to its position in getTabs() to move the pager, which is
            // the only way to change pages since swiping is off.
            it.callback = {
                binding.viewpager.currentItem = getTabs().indexOf(it)
            }
        }
    }

    private val screenHeight by lazy {
        resources.displayMetrics.heightPixels
    }

    /**
     * Also the peek height, e.g. a 2400 px tall screen gives 1200.
     */
    private val halfScreenHeight by lazy {
        screenHeight / 2
    }

    fun getPeekHeight(): Int = halfScreenHeight

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)

    open fun getDefaultTitle(): String =
        if (isNewLayer()) {
            getString(R.string.common_insert_layer)
        } else {
            getString(R.string.common_replace_layer)
        }

    /**
     * A non-blank stockTitle from the view model wins; a null or blank one falls back to the
     * insert or replace resource.
     */
    open fun getStockTitle(): String =
        viewModel.stockTitle.value?.takeIf { it.isNotBlank() }
            ?: getString(
                if (isNewLayer()) {
                    R.string.insert_layer_insert_stock_title
                } else {
                    R.string.insert_layer_replace_stock_title
                },
            )

    /**
     * Null arguments or a missing key give false, meaning replace mode.
     */
    fun isNewLayer(): Boolean = arguments?.getBoolean("KEY_NEW_LAYER") ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        InsertLayerBottomSheetBinding.inflate(inflater).apply {
            // Stored for every later method that touches views.
            binding = this
        }.root

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Disable semi-transparent
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    fun updateBackVisibility(isVisible: Boolean) {
        // Both conditions must hold, and the caller re-checks on each page change, so leaving the
        // STOCK tab hides the arrow even when backVisible is true.
        binding.ivBack.isVisible = isVisible && getTabs()[binding.viewpager.currentItem] == InsertTab.STOCK
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.rcvTab.setController(tabController)
        binding.rcvTab.setItemSpacingDp(8)

        binding.viewpager.adapter = pagerAdapter
        binding.viewpager.isUserInputEnabled = false
        // A limit of 3 keeps all three default pages alive, so switching tabs keeps their state.
        binding.viewpager.offscreenPageLimit = 3

        binding.viewpager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateTitles()
                    // Comparing to true makes a not-yet-set (null) value count as hidden.
                    updateBackVisibility(viewModel.backVisible.value == true)
                }
            },
        )

        binding.btnExpand.setOnClickListener {
            (dialog as BottomSheetDialog).let {
                it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            logEvent(AnalyticEvent.KEY_EDITOR_INSERT_REPLACE_CLICK, Bundle())
        }
        binding.btnDone.setOnClickListener {
            dismiss()
            logEvent(AnalyticEvent.KEY_EDITOR_INSERT_REPLACE_CLICK, Bundle())
        }

        binding.ivClose.setOnClickListener {
            dismiss()
            logEvent(AnalyticEvent.KEY_EDITOR_INSERT_REPLACE_CLICK, Bundle())
        }

        binding.ivBack.setOnClickListener {
            viewModel.backEvent.trySend(Unit)
            logEvent(AnalyticEvent.KEY_EDITOR_INSERT_REPLACE_CLICK, Bundle())
        }

        // Each emitted result is handed to sendResult before closing, so subclasses only choose
        // the result key.
        viewModel.result.observe(viewLifecycleOwner) {
            sendResult(it)
            dismiss()
        }

        viewModel.backVisible.observe(viewLifecycleOwner) {
            updateBackVisibility(it)
        }

        viewModel.stockTitle.observe(viewLifecycleOwner) {
            updateTitles()
        }

        (dialog as BottomSheetDialog).let {
            // The cast relies on onCreateDialog returning a BottomSheetDialog.
            val peekHeight = getPeekHeight()
            it.behavior.peekHeight = peekHeight
            it.behavior.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {

                    override fun onStateChanged(
                        bottomSheet: View,
                        newState: Int,
                    ) {
                        when (newState) {
                            BottomSheetBehavior.STATE_COLLAPSED ->
                                logEvent(
                                    AnalyticEvent.KEY_EDITOR_INSERT_REPLACE_CLICK,
                                    Bundle(),
                                )

                            BottomSheetBehavior.STATE_EXPANDED ->
                                logEvent(
                                    AnalyticEvent.KEY_EDITOR_INSERT_REPLACE_CLICK,
                                    Bundle(),
                                )

                            else -> {}
                        }
                        // Dragging the sheet fully down dismisses the fragment, which in turn
                        // fires onDismissCallback.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss()
                        }
                    }

                    override fun onSlide(
                        bottomSheet: View,
                        slideOffset: Float,
                    ) {
                        // The slide offset is 0 at the collapsed (peek) position, where Done hides.
                        binding.btnDone.isVisible = slideOffset != 0f
                    }
                },
            )
        }

        lifecycleScope.launch {
            binding.viewpager.updateLayoutParams<ViewGroup.LayoutParams> {
                val topHeight = resources.getDimensionPixelSize(R.dimen.insert_replace_layer_top_height)
                // Example: a 2400 px screen with a 100 px top bar gives a 2300 px pager.
                height = screenHeight - topHeight
            }
            // Places the bottom tab bar just above the peek line, e.g. peek 1200 and bar height
            // 150 puts it at y = 1050.
            binding.llBottomTab.y = (
                    getPeekHeight() -
                            resources.getDimensionPixelSize(R.dimen.insert_replace_layer_bottom_height)
                    ).toFloat()

            // Pads the pager by peek plus bar height, e.g. 1200 + 150 = 1350 px, so the collapsed
            // sheet's page content stays inside the visible part.
            binding.viewpager.setPadding(
                0, 0, 0, getPeekHeight() +
                        resources.getDimensionPixelSize(R.dimen.insert_replace_layer_bottom_height),
            )
        }
        // For example, in insert mode the event name is EDITOR_INSERT_REPLACE_INSERT_IMAGE.
        logEvent("EDITOR_INSERT_REPLACE_" + getEditType(), Bundle())
    }

    open fun getEditType() = if (isNewLayer()) "INSERT_IMAGE" else "REPLACE_IMAGE"

    /**
     * The listener must register for this same request key and read the parcel from "data".
     */
    open fun sendResult(data: Parcelable) {
        setFragmentResult(
            "InsertNewLayerBottomSheetFragment",
            bundleOf("data" to data)
        )
    }
}
