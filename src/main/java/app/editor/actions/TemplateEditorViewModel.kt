/*
 * Converts the editor's menu items into template model objects for saving, and tracks whether the
 * current edit state counts as changed. Layer items go through toConcepts, which builds each
 * Concept with a position and an effect list from buildEffects; the background goes through
 * toBackground. Both resolve image Uris with resolvePath, which reads templateId, so that must be
 * set before any conversion.
 */
package app.editor.actions

import android.net.Uri
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import colors.toColorHex
import com.android.billingclient.api.AppUtils
import files.isLocalPath
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import menuitem.EditorMenuItem as EditorLayerItem
import outline.isDisabled
import repository.AssetResolver
import repository.EditorRepository
import repository.TemplateStore
import shadow.isDefault
import ixvelio.app.valvotec.data.template.Attributes
import ixvelio.app.valvotec.data.template.Background
import ixvelio.app.valvotec.data.template.Concept
import ixvelio.app.valvotec.data.template.Effect
import ixvelio.app.valvotec.data.template.Font
import ixvelio.app.valvotec.data.template.Image
import ixvelio.app.valvotec.data.template.Text
import ixvelio.app.valvotec.screen.editor.common.textFonts
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuImageItem
import ixvelio.app.valvotec.screen.editor.main.menu.EditorMenuTextItem
import ixvelio.app.valvotec.util.ChangeTracker

class TemplateEditorViewModel(
    val repository: EditorRepository,
    private val assetResolver: AssetResolver,
    val templateStore: TemplateStore
) : BaseViewModel() {

    val uiState = MutableStateFlow(SaveGalleryUiModel(null, false))
    /**
     * Assigned from outside; resolveUri, resolvePath and saveCurrentTemplate read it and throw if
     * it is still unset.
     */
    lateinit var templateId: String
    val selectionTracker = ChangeTracker()
    val trackedIds = LinkedHashSet<Any?>()

    init {
        // Launched in viewModelScope, so construction does not wait for the load and it is
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            repository.load()
        }
    }

    internal suspend fun toBackground(item: EditorMenuBackgroundItem): Background {
        // A background without a Uri gets no image, so only its position and color are saved.
        val imageValue = if (item.uri != null) {
            Image(
                path = resolvePath(item.uri),
                width = item.transformInfo.imageWidth,
                height = item.transformInfo.imageWidth
            )
        } else {
            null
        }
        val positionValue = AppUtils.positionOf(item.transformInfo)
        val colorValue = item.color
        return Background(
            image = imageValue,
            position = positionValue,
            color = colorValue
        )
    }

    suspend fun toConcepts(conceptEditorItems: List<EditorLayerItem>): List<Concept> {
        // mapNotNull keeps the list order and drops any item that is neither an image nor a text
        // item.
        return conceptEditorItems.mapNotNull { item ->
            when (item) {
                is EditorMenuImageItem -> toConcept(item)
                is EditorMenuTextItem -> Concept(
                    id = item.layerId.toString(),
                    text = Text(
                        content = item.textItem.text,
                        width = item.transformInfo.imageWidth,
                        // A registered font matching the item exactly is used as is
                        font = textFonts.entries.firstOrNull {
                            it.value.id == item.textItem.textFont.id && it.value.fontRes == item.textItem.font
                        }?.key ?: Font(
                            when (item.textItem.textStyle) {
                                0 -> "regular"
                                1 -> "bold"
                                2 -> "italic"
                                3 -> "bold_italic"
                                else -> "regular"
                            },
                            textFonts.entries.firstOrNull {
                                // The family comes from the first entry with the same font
                                // resource, even if its id differs, else Inter; style 1 with an
                                // unregistered resource gives a bold Inter font.
                                it.value.fontRes == item.textItem.font
                            }?.key?.familyName ?: "Inter"
                        ),
                        textSize = item.textItem.textSize,
                        backgroundColor = item.textItem.backgroundColor.toColorHex(),
                        textColor = item.textItem.textColor.toColorHex(),
                        characterSpacing = item.textItem.characterSpacing,
                        lineSpacing = item.textItem.lineSpacing,
                        all_caps = item.textItem.allCaps,
                        textAlignment = item.textItem.textAlignment,
                    ),
                    position = AppUtils.positionOf(item.transformInfo),
                    layerType = item.isSample,
                    applyBackgroundMask = item.isSample,
                    effects = buildEffects(item),
                    isShow = item.isShow,
                    title = item.title,
                    isLocked = item.isLocked
                )

                else -> null
            }
        }
    }

    /**
     * JvmName fixes the JVM name of this internal function, which would otherwise be mangled for
     * Java callers.
     */
    @JvmName("toConcept")
    internal suspend fun toConcept(item: EditorMenuImageItem): Concept {
        return Concept(
            id = item.layerId.toString(),
            image = Image(
                path = resolvePath(item.uri),
                width = item.transformInfo.imageWidth,
                height = item.transformInfo.imageWidth
            ),
            position = AppUtils.positionOf(item.transformInfo),
            layerType = item.isSample,
            applyBackgroundMask = !item.isSample,
            effects = buildEffects(item),
            isShow = item.isShow,
            title = item.title,
            isLocked = item.isLocked
        )
    }

    /**
     * Effects go in a fixed order: outline, shadow, each adjust, color for image items, then
     * flips; an empty list is returned as null. A text item with disabled outline, default shadow,
     * no adjusts and scaleX of -1 yields only flip_horizontal.
     */
    private fun buildEffects(item: EditorLayerItem): ArrayList<Effect>? {
        val effects = arrayListOf<Effect>()
        if (!item.outline.isDisabled()) {
            effects.add(
                Effect(
                    type = "outline",
                    attributes = Attributes(
                        size = item.outline.size.toFloat(),
                        color = item.outline.color.toColorHex(),
                        blur = item.outline.blur
                    )
                )
            )
        }
        if (!item.shadow.isDefault()) {
            effects.add(
                Effect(
                    type = "shadow",
                    attributes = Attributes(
                        item.shadow.intensity,
                        item.shadow.color.toColorHex(),
                        item.shadow.blur,
                        item.shadow.distance,
                        item.shadow.direction
                    )
                )
            )
        }
        // Each adjust becomes its own effect named by its id, with its value as the intensity.
        item.adjusts.forEach { adjust ->
            effects.add(
                Effect(
                    type = adjust.id,
                    attributes = Attributes(intensity = adjust.value)
                )
            )
        }
        // Only image items record their color as an effect; text colors are saved in the Text
        // instead.
        if (item is EditorMenuImageItem) {
            effects.add(
                Effect(
                    type = "color",
                    attributes = Attributes(color = item.color)
                )
            )
        }
        // A negative scale mirrors the layer on that axis; both flips are added when both scales
        // are negative.
        if (item.transformInfo.scaleX < 0f) {
            effects.add(Effect(type = "flip_horizontal"))
        }
        if (item.transformInfo.scaleY < 0f) {
            effects.add(Effect(type = "flip_vertical"))
        }
        return if (effects.isNotEmpty()) effects else null
    }

    /**
     * Local paths are passed to assetResolver with templateId and its result, possibly null, is
     * returned; any other Uri, including one with no path, comes back unchanged.
     */
    internal suspend fun resolveUri(uri: Uri): Uri? {
        val path = uri.path
        return if (path != null && isLocalPath(path)) {
            assetResolver.resolve(
                uri,
                templateId
            )
        } else {
            uri
        }
    }

    @JvmName("resolvePath")
    internal suspend fun resolvePath(uri: Uri): String {
        // A local Uri becomes the resolved path, or an empty string when the resolver gives null
        // or a result without a path.
        return if (isLocalPath(uri.path)) {
            assetResolver.resolve(
                uri,
                templateId
            )?.path.orEmpty()
        } else {
            val uriStr = uri.toString()
            // Keeps the text after the last /templates/: a/templates/b/c.png gives b/c.png, while
            // mytemplates.png, lacking both slashes, stays whole.
            if (uriStr.contains("templates")) {
                uriStr.split("/templates/").lastOrNull().orEmpty()
            } else {
                uriStr
            }
        }
    }

    /**
     * True when the tracker's current entry is in trackedIds, or whenever the tracker has no
     * entries, whatever trackedIds holds.
     */
    fun hasChanges(): Boolean {
        return trackedIds.contains(
            selectionTracker.current()
        ) || selectionTracker.entries.isEmpty()
    }

    /** The undo and redo history of the editor. */
    val history: ChangeTracker
        get() = selectionTracker

    /** The save-to-gallery state, the same flow as uiState. */
    val saveState: MutableStateFlow<SaveGalleryUiModel>
        get() = uiState

    /** False when the current state of the template has not been saved yet. */
    val templateChanged: Boolean
        get() = hasChanges()

    /** The current state is a new, unsaved one. */
    fun updateChanges() {
        selectionTracker.current()?.let { trackedIds.remove(it) }
    }

    /**
     * JvmStatic exposes this as a static method for Java callers; it only forwards to the instance
     * member.
     */
    companion object {
        /** Static entry to toBackground, which its saved state (BackgroundItemContinuation) resumes. */
        @JvmStatic
        suspend fun toBackground(viewModel: TemplateEditorViewModel, item: EditorMenuBackgroundItem): Background =
            viewModel.toBackground(item)
    }
}
