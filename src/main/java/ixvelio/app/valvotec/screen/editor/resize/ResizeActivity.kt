package ixvelio.app.valvotec.screen.editor.resize

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.data.template.AspectRatio
import ixvelio.app.valvotec.data.template.Template
import kotlinx.parcelize.Parcelize

/**
 * Picks a new canvas size for the editor: the template's original size or a common one, filled
 * (cropped) or fitted. Extras: "data", the current AspectRatio; "original", the template's own.
 * Done returns a ResizeResult under "data".
 */
class ResizeActivity : AppCompatActivity() {

    /**
     * A resize from [source] to [aspectRatio]; [resizeType] "FILL" covers the new canvas with the
     * old content, "FIT" keeps all of it inside.
     */
    @Parcelize
    data class ResizeResult(
        val aspectRatio: AspectRatio,
        val source: AspectRatio,
        val resizeType: String
    ) : Parcelable {

        /** The size undoing this resize goes back to: the one it started from. */
        val toRatio: AspectRatio
            get() = source

        /** The size undoing this resize starts from. */
        val fromRatio: AspectRatio
            get() = aspectRatio

        /**
         * Holds the same value as resizeType: "FIT" or "FILL".
         */
        val scaleMode: String
            get() = resizeType
    }

    private val controller = ResizeController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resize)
        // Throws when the "data" extra is missing.
        val source = intent.getParcelableExtra<AspectRatio>("data")!!
        // Without an "original" extra, the current size is offered as the original.
        val original = intent.getParcelableExtra<AspectRatio>("original") ?: source
        // The original tile comes first. Each common size gets an id from its dimensions, such as
        // "resize_1080x1350".
        val items = listOf(
            Template(ORIGINAL_ID, titleIdName = "resize_original", aspectRatio = original, background = null)
        ) + SIZES.map { (title, size) ->
            Template("resize_${size.width}x${size.height}", title = title, thumbnailTint = true, aspectRatio = size, background = null)
        }
        // The first tile equal to the current ratio is preselected, so the original tile wins over
        // an equal common size. With no match nothing is selected.
        controller.selectedId = items.firstOrNull { it.aspectRatio == source }?.id
        controller.callback = { controller.selectedId = it.id }
        findViewById<EpoxyRecyclerView>(R.id.resize_list).setController(controller)
        controller.items = items

        findViewById<android.view.View>(R.id.resize_back).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.resize_done).setOnClickListener {
            // Done does nothing until a tile is selected.
            val selected = items.firstOrNull { it.id == controller.selectedId } ?: return@setOnClickListener
            // Any state other than the fit button checked, including none checked, means FILL.
            val resizeType = if (findViewById<RadioGroup>(R.id.resize_mode).checkedRadioButtonId == R.id.resize_fit) "FIT" else "FILL"
            setResult(RESULT_OK, Intent().putExtra("data", ResizeResult(selected.aspectRatio, source, resizeType)))
            finish()
        }
    }

    companion object {
        const val ORIGINAL_ID = "Template_Original_Id"

        /** The common sizes offered after the original one. */
        val SIZES = listOf(
            "1:1" to AspectRatio(1080, 1080),
            "4:5" to AspectRatio(1080, 1350),
            "3:4" to AspectRatio(1080, 1440),
            "9:16" to AspectRatio(1080, 1920),
            "16:9" to AspectRatio(1920, 1080)
        )
    }
}
