/*
 * Builds objects on demand, chosen by an integer index. The nineteen top-level factoryN values
 * each wrap one ControllerFactory, and calling one runs invoke, which switches on that index to
 * build a list controller, an AppHolder or a fixed list of onboarding pages. Every call constructs
 * fresh objects, so a caller that needs one shared instance must keep the result itself. Two
 * branches read a JSON category list from app config through the repository's Gson and fall back
 * to a built-in list. The result is typed Any, so the caller must cast it to whatever its index
 * produces.
 */
package ui

import ixvelio.app.valvotec.ValvoTecApplication
import config.appConfig
import app.valvotec.store.ImageGraphicCategoryListAltType
import app.valvotec.store.ImageGraphicCategoryListType
import app.valvotec.store.ProjectRepository
import holder.AppHolder
import io.OnboardingPage
import kotlin.jvm.internal.Lambda
import ixvelio.app.valvotec.R
import ixvelio.app.valvotec.customview.ColorEpoxyController
import ixvelio.app.valvotec.data.editor.ImageGraphicCategory
import ixvelio.app.valvotec.screen.editor.main.menu.main.EditorMainMenuEpoxyController
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.collection.CollectionCategoryEpoxyController
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.collection.CollectionEpoxyController
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic.GraphicCategoryEpoxyController
import ixvelio.app.valvotec.screen.editor.main.menu.sub.insertlayer.graphic.GraphicEpoxyController
import ixvelio.app.valvotec.screen.editor.resize.ResizeController
import ixvelio.app.valvotec.screen.home.view.HomeCutoutEpoxyController
import ixvelio.app.valvotec.screen.home.view.HomeTopActionController
import ixvelio.app.valvotec.screen.removebg.crop.RatioEpoxyController

/**
 * Each value is created once at top level with a fixed index, but its invoke builds a new result
 * on every call. factory2, factory16 and factory18 have no matching branch and return Unit.
 */
val factory0 = ControllerFactory(0)
val factory1 = ControllerFactory(1)
val factory2 = ControllerFactory(2)
val factory3 = ControllerFactory(3)
val factory4 = ControllerFactory(4)
val factory5 = ControllerFactory(5)
val factory6 = ControllerFactory(6)
val factory7 = ControllerFactory(7)
val factory8 = ControllerFactory(8)
val factory9 = ControllerFactory(9)
val factory10 = ControllerFactory(10)
val factory11 = ControllerFactory(11)
val factory12 = ControllerFactory(12)
val factory13 = ControllerFactory(13)
val factory14 = ControllerFactory(14)
val factory15 = ControllerFactory(15)
val factory16 = ControllerFactory(16)
val factory17 = ControllerFactory(17)
val factory18 = ControllerFactory(18)
/**
 * Extends Lambda with arity 0 and implements () -> Any, so an instance can be passed wherever a
 * no-argument function is expected. The index is fixed at construction and selects the branch that
 * invoke takes.
 */
class ControllerFactory(val index: Int) : Lambda<Any>(0), () -> Any {

    // Builds a color controller preloaded with twenty #RRGGBB strings, kept in the order written.
    // Indexes 0, 1, 4, 5 and 6 all use this method, and each call gets its own controller and
    // list.
    fun colorController(): ColorEpoxyController {
        val controller = ColorEpoxyController()
        controller.colors = arrayOf("#FFFFFF", "#000000", "#FFE601", "#FA3232", "#00B05C",
                "#4481F8", "#FD9F00", "#FF7F50", "#FFA07A", "#FFD700",
                "#FFFF00", "#7FFF00", "#00FF00", "#008000", "#008080",
                "#0000FF", "#4B0082", "#DDA0DD", "#FF0000", "#5E17EB").toList()
        return controller
    }

    // The branches produce unrelated types (several controllers, an AppHolder, a List of
    // OnboardingPage, or Unit), which is why the return type is Any.
    override fun invoke(): Any {
        // create controller
        return when (index) {
            0 -> colorController()
            1 -> colorController()
            3 -> EditorMainMenuEpoxyController()
            4 -> colorController()
            5 -> colorController()
            6 -> colorController()
            7 -> {
                val controller: BaseListEpoxyController<ImageGraphicCategory> = CollectionCategoryEpoxyController()
                // This is the generic Type handed to Gson.fromJson, which uses it to decide the
                // structure the config string is read into.
                val type = ImageGraphicCategoryListType().type
                // Configured categories, falling back to the bundled ones when missing, empty or unreadable
                val list: List<ImageGraphicCategory> = try {
                    // If the config string is null, Gson returns null. Assigning that to this
                    // non-null variable throws, and the catch below turns the exception into the
                    // fallback list.
                    val parsed: List<ImageGraphicCategory> = ProjectRepository.gson.fromJson(
                        appConfig().getString("KEY_EDITOR_COLLECTION_CATEGORY"), type)
                    // takeIf yields null for an empty list, so checkNotNull throws
                    // IllegalStateException with "Empty Template". The catch swallows it, so that
                    // message is never seen and an empty list behaves like a missing one. A
                    // non-empty list is returned as the try's value.
                    checkNotNull(parsed.takeIf { it.isNotEmpty() }) { "Empty Template" }
                } catch (e: Exception) {
                    // Sixteen built-in categories, each a key, a relative path under backgrounds/,
                    // a display label and two integers. The gradient path keeps its %20 escapes
                    // exactly as written.
                    listOf(
                        ImageGraphicCategory("black-white",
                            "backgrounds/black-white/nordwood-themes-nDd3dIkkOLo-unsplash.jpg", "Black & white",
                            5023, 3349),
                        ImageGraphicCategory("colorful",
                            "backgrounds/colorful/pexels-steve-johnson-1704120.jpg", "Colorful", 1724, 1417),
                        ImageGraphicCategory("gradient",
                            "backgrounds/gradient/RB%20Gradient%20Background%20004.jpg", "Gradient", 3840, 2160),
                        ImageGraphicCategory("landscape",
                            "backgrounds/landscape/simon-berger-MxGPHq_UHaA-unsplash.jpg", "Landscape", 5669, 3189),
                        ImageGraphicCategory("light",
                            "backgrounds/light/pexels-spemone-251603.jpg", "Light", 5184, 3456),
                        ImageGraphicCategory("nature",
                            "backgrounds/nature/feey-7d7OR-RvufU-unsplash-min.jpg", "Nature", 3200, 4000),
                        ImageGraphicCategory("pastel",
                            "backgrounds/pastel/mae-mu-_C5zsV_p-YI-unsplash.jpg", "Pastel", 3648, 4560),
                        ImageGraphicCategory("podium-3d",
                            "backgrounds/podium-3d/alper-guzeler--G0xN0EOCHA-unsplash.jpg", "Podium 3D", 3000, 2250),
                        ImageGraphicCategory("seasons",
                            "backgrounds/seasons/elena-kloppenburg-gKkiUhz8UvY-unsplash.jpg", "Seasons", 2126, 1417),
                        ImageGraphicCategory("shadow",
                            "backgrounds/shadow/augustine-wong-zB1JO_sWlOE-unsplash.jpg", "Shadow", 2126, 1417),
                        ImageGraphicCategory("sky",
                            "backgrounds/sky/dear-zndRuT8ztME-unsplash.jpg", "Sky", 2126, 1417),
                        ImageGraphicCategory("street-wall",
                            "backgrounds/street-wall/james-orr-4e3MNCrkxxg-unsplash.jpg", "Street & Wall", 2268,
                            1512),
                        ImageGraphicCategory("studio",
                            "backgrounds/studio/samantha-gades-BlIhVfXbi9s-unsplash.jpg", "Studio", 6016, 4016),
                        ImageGraphicCategory("texture-pattern",
                            "backgrounds/texture-pattern/pawel-czerwinski-8uZPynIu-rQ-unsplash.jpg",
                            "Texture & pattern", 4000, 6000),
                        ImageGraphicCategory("wood",
                            "backgrounds/wood/andrey-haimin-q2Fyzn-KJOQ-unsplash.jpg", "Wood", 2126, 1417),
                        ImageGraphicCategory("workspace",
                            "backgrounds/workspace/pexels-lukas-317377-min.jpg", "Workspace", 2268, 1501)
                    )
                }
                // The chosen list is set on the controller before it is returned, so the caller
                // receives a controller that is already populated.
                controller.items = list
                controller
            }
            8 -> CollectionEpoxyController()
            9 -> {
                val controller: BaseListEpoxyController<ImageGraphicCategory> = GraphicCategoryEpoxyController()
                // A different token type from index 7 is used here.
                // KEY_EDITOR_INSERT_LAYER_CATEGORY is read with the same null, empty and
                // parse-error fallback rules.
                val type = ImageGraphicCategoryListAltType().type
                // Configured categories, falling back to the bundled ones when missing, empty or unreadable
                val list: List<ImageGraphicCategory> = try {
                    val parsed: List<ImageGraphicCategory> = ProjectRepository.gson.fromJson(
                        appConfig().getString("KEY_EDITOR_INSERT_LAYER_CATEGORY"), type)
                    checkNotNull(parsed.takeIf { it.isNotEmpty() }) { "Empty Template" }
                } catch (e: Exception) {
                    // Seven built-in graphic categories with paths under graphics/. Both integers
                    // are 768 in every entry except accessories, whose second is 752.
                    listOf(
                        ImageGraphicCategory("sharps",
                            "graphics/sharps/sharp_geometric_08.png", "Sharps", 768, 768),
                        ImageGraphicCategory("tags",
                            "graphics/tags/new_tag_01.png", "Tags", 768, 768),
                        ImageGraphicCategory("stickers",
                            "graphics/stickers/sticker_retro_15.png", "Stickers", 768, 768),
                        ImageGraphicCategory("3d_objects",
                            "graphics/3d_objects/3D_object_14.png", "3D objects", 768, 768),
                        ImageGraphicCategory("accessories",
                            "graphics/accessories/accessories_09.png", "Accessories", 768, 752),
                        ImageGraphicCategory("emojis",
                            "graphics/emojis/emoji_10.png", "Emojis", 768, 768),
                        ImageGraphicCategory("arrows",
                            "graphics/arrows/arrow_16.png", "Arrows", 768, 768)
                    )
                }
                controller.items = list
                controller
            }
            10 -> GraphicEpoxyController()
            // A new AppHolder around ValvoTecApplication.instance is built on each call, so
            // holders from separate calls are distinct objects.
            11 -> AppHolder(ValvoTecApplication.instance)
            12 -> ResizeController()
            13 -> HomeTopActionController()
            14 -> HomeCutoutEpoxyController()
            // Three onboarding pages in list order, each built from a drawable, a description
            // string id, a title string id and two hex color strings. The description id comes
            // before the title id in the argument order.
            15 -> listOf(
                OnboardingPage(
                    R.drawable.onboarding_page_1,
                    R.string.onboarding_step_1_description,
                    R.string.onboarding_step_1_title,
                    "#B13C75", "#F0E3EA"),
                OnboardingPage(
                    R.drawable.onboarding_page_2,
                    R.string.onboarding_step_2_description,
                    R.string.onboarding_step_2_title,
                    "#168186", "#EDFCCF"),
                OnboardingPage(
                    R.drawable.onboarding_page_3,
                    R.string.onboarding_step_3_description,
                    R.string.onboarding_step_3_title,
                    "#983BB5", "#FCECFB")
            )
            // Index 16 has no branch above, so it and any other unmatched index reach else and
            // return Unit.
            17 -> RatioEpoxyController()
            else -> Unit
        }
    }
}
