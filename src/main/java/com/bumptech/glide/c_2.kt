/*
 * Collects static helpers in a companion object beside abstract instance hooks that subclasses
 * implement. The helpers cover span checks, rounded-corner checks, modifier chains, argument
 * checks, 64-bit packing, vector path parsing, text painting, handler creation and layout
 * grouping. Path data goes from createPathFromPathData into createNodesFromPathData, which cuts
 * the string at command letters and parses each run of numbers, trimmed by o, before
 * PathNode.toPath fills a Path. findDependents recurses through widget anchors, sharing one
 * caller-owned list of groups.
 */
package com.bumptech.glide

import android.content.Context
import android.graphics.Path
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import animation.AnimSpec
import builders.MessageModelBuilder
import com.android.billingclient.api.AppUtils
import com.google.android.material.internal.AnimBuilder
import composition.ComposeContext
import composition.ComposeContextImpl
import constraints.GuideLine
import constraints.LayoutWidget
import constraints.WidgetContainer
import decoration.TextDecor
import fold.ComposeFold
import futures.FutureState
import futures.ListenerNode
import futures.WaiterNode
import geometry.CornerRadii
import geometry.RoundedRect
import graphics.BrushSource
import graphics.CategoryTitleModel
import graphics.DrawCanvas
import grouping.WidgetGroup
import handlers.ResultCallback
import java.io.File
import java.lang.reflect.InvocationTargetException
import kotlin.jvm.internal.DrawStyle
import listeners.EventListener
import logging.Logger
import modifier.ComposedChainElement
import modifier.EmptyChain
import modifier.ModifierChain
import mutation.MutationPriority
import navigation.ItemLoadListener
import navigation.NavOptionsSettings
import options.RequestOptions
import protocol.ProtocolMessage
import protocol.ResultHandler
import schema.SchemaEntry
import scroll.ChainPredicates
import scroll.ScrollAxis
import scroll.ScrollController
import shape.ShapeBuilder
import app.ui.support.ViewUtilsKt
import textlayout.LineEntry
import textlayout.MultiLineLayout
import textlayout.NormalTemplateModel
import textlayout.TemplateProvider
import threading.HandlerFactory
import units.PackedConstraints
import units.PackedOffsets
import vector.PathNode

abstract class c_2(value: Int) {
	companion object {
		@JvmField var b: MessageModelBuilder? = null

		/**
		 * Built once when the class loads and shared by every caller.
		 */
		@JvmField val a: TemplateProvider = TemplateProvider(NormalTemplateModel(0))

		@JvmStatic
		fun A(spanned: Spanned, type: Class<*>): Boolean {
			return spanned.nextSpanTransition(-1, spanned.length, type) != spanned.length
		}

		@JvmStatic
		fun isSimple(rect: RoundedRect): Boolean {
			val topLeft = rect.topLeftRadius
			if (CornerRadii.x(topLeft) == CornerRadii.y(topLeft)) {
				val x1 = CornerRadii.x(topLeft)
				val topRight = rect.topRightRadius
				if (x1 == CornerRadii.x(topRight) && CornerRadii.x(topLeft) == CornerRadii.y(topRight)) {
					val x2 = CornerRadii.x(topLeft)
					val bottomRight = rect.bottomRightRadius
					if (x2 == CornerRadii.x(bottomRight) && CornerRadii.x(topLeft) == CornerRadii.y(bottomRight)) {
						val x3 = CornerRadii.x(topLeft)
						val bottomLeft = rect.bottomLeftRadius
						if (x3 == CornerRadii.x(bottomLeft) && CornerRadii.x(topLeft) == CornerRadii.y(bottomLeft)) {
							return true
						}
					}
				}
			}
			return false
		}

		@JvmStatic
		fun materialize(composer: ComposeContext, modifier: ModifierChain): ModifierChain {
			if (modifier.all(ChainPredicates.notComposed)) {
				return modifier
			}
			val composerImpl = composer as ComposeContextImpl
			composerImpl.startGroup(1219399079)
			val result = modifier.foldIn(EmptyChain.instance, ComposeFold(composer, 4)) as ModifierChain
			composerImpl.endGroup(false)
			return result
		}

		@JvmStatic
		fun navOptions(block: (NavOptionsSettings) -> Unit): ItemLoadListener {
			val builder = NavOptionsSettings()
			block(builder)
			val animations: AnimBuilder = builder.animations
			// The builder sets no save-state flag, so the fifth argument is always false.
			return ItemLoadListener(
				builder.singleTop,
				builder.restoreState,
				builder.popUpToId,
				builder.popUpToInclusive,
				false,
				animations.enter,
				animations.exit,
				animations.popEnter,
				animations.popExit,
			)
		}

		@JvmStatic
		fun K(id: Int, composer: ComposeContext): String {
			val composerImpl = composer as ComposeContextImpl
			composerImpl.consume(LocalConfiguration)
			val resources = (composerImpl.consume(LocalContext) as Context).resources
			return resources.getString(id)
		}

		@JvmStatic
		fun L(firstKind: Int, secondKind: Int, firstMode: Int, secondMode: Int): Boolean {
			return firstMode == 1 || firstMode == 2 || firstMode == 4 && firstKind != 2 || secondMode == 1 || secondMode == 2 || secondMode == 4 && secondKind != 2
		}

		@JvmStatic
		fun M(minLines: Int, maxLines: Int) {
			require(minLines > 0 && maxLines > 0) { "both minLines $minLines and maxLines $maxLines must be greater than zero" }
			require(minLines <= maxLines) { "minLines $minLines must be less than or equal to maxLines $maxLines" }
		}

		@JvmStatic
		fun a(high: Int, low: Int): Long {
			val origin = PackedOffsets.origin
			return high.toLong() shl 32 or (low.toLong() and 0xFFFFFFFFL)
		}

		@JvmStatic
		fun roundedRectOf(left: Float, top: Float, right: Float, bottom: Float, radius: Long): RoundedRect {
			val corner = ViewUtilsKt.offsetOf(CornerRadii.x(radius), CornerRadii.y(radius))
			return RoundedRect(left, top, right, bottom, corner, corner, corner, corner)
		}

		@JvmStatic
		suspend fun c(controller: ScrollController, distance: Float, spec: AnimSpec): Float {
			var consumed = 0f
			controller.scroll(MutationPriority.Default) {
				// Animates by the distance and records how much of it was consumed
				consumed = animateBy(distance, spec)
			}
			return consumed
		}

		@JvmStatic
		fun canMorph(first: Array<PathNode>?, second: Array<PathNode>?): Boolean {
			if (first == null || second == null) {
				return false
			}
			if (first.size != second.size) {
				return false
			}
			for (index in first.indices) {
				val node = first[index]
				val other = second[index]
				if (node.type != other.type || node.params.size != other.params.size) {
					return false
				}
			}
			return true
		}

		@JvmStatic
		fun i(condition: Boolean, message: String?) {
			require(condition) { message.toString() }
		}

		@JvmStatic
		fun j(value: Int) {
			if (value < 0) {
				throw IllegalArgumentException()
			}
		}

		@JvmStatic
		fun k(value: Any?, message: String) {
			if (value == null) {
				throw NullPointerException(message)
			}
		}

		@JvmStatic
		fun l(constraints: Long, axis: ScrollAxis) {
			if (axis == ScrollAxis.Vertical) {
				check(PackedConstraints.maxHeight(constraints) != Int.MAX_VALUE) {
					"Vertically scrollable component was measured with an infinity maximum height " +
						"constraints, which is disallowed. One of the common reasons is nesting layouts " +
						"like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a " +
						"header before the list of items please add a header as a separate item() before " +
						"the main items() inside the LazyColumn scope. There are could be other reasons " +
						"for this to happen: your ComposeView was added into a LinearLayout with some " +
						"weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom " +
						"layout. Please try to remove the source of infinite constraints in the hierarchy " +
						"above the scrolling container."
				}
			} else {
				check(PackedConstraints.maxWidth(constraints) != Int.MAX_VALUE) {
					"Horizontally scrollable component was measured with an infinity maximum width " +
						"constraints, which is disallowed. One of the common reasons is nesting layouts " +
						"like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header " +
						"before the list of items please add a header as a separate item() before the " +
						"main items() inside the LazyRow scope. There are could be other reasons for " +
						"this to happen: your ComposeView was added into a LinearLayout with some weight, " +
						"you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom " +
						"layout. Please try to remove the source of infinite constraints in the hierarchy " +
						"above the scrolling container."
				}
			}
		}

		@JvmStatic
		fun n(
			modifier: ModifierChain,
			inspectorInfo: (Any?) -> Unit,
			factory: (ModifierChain, ComposeContext, Int) -> ModifierChain,
		): ModifierChain {
			return modifier.then(ComposedChainElement(inspectorInfo, factory))
		}

		@JvmStatic
		fun o(fs: FloatArray, size: Int): FloatArray {
			if (size < 0) {
				throw IllegalArgumentException()
			} else {
				val length = fs.size
				if (length < 0) {
					throw ArrayIndexOutOfBoundsException()
				} else {
					val ret = FloatArray(size - 0)
					val count = Math.min(size - 0, length - 0)
					System.arraycopy(fs, 0, ret, 0, count)
					return ret
				}
			}
		}

		@JvmStatic
		fun createAsyncHandler(looper: Looper): Handler {
			if (Build.VERSION.SDK_INT >= 28) {
				return HandlerFactory.createAsync(looper)
			}
			return try {
				Handler::class.java.getDeclaredConstructor(
					Looper::class.java,
					Handler.Callback::class.java,
					java.lang.Boolean.TYPE,
				).newInstance(looper, null, true)
			} catch (_: IllegalAccessException) {
				Handler(looper)
			} catch (_: InstantiationException) {
				Handler(looper)
			} catch (_: NoSuchMethodException) {
				Handler(looper)
			} catch (e: InvocationTargetException) {
				// Exceptions thrown inside the constructor are unwrapped: runtime exceptions and
				// errors are rethrown as is, checked causes are wrapped.
				when (val cause = e.cause) {
					is RuntimeException -> throw cause
					is Error -> throw cause
					else -> throw RuntimeException(cause)
				}
			}
		}

		/**
		 * Splits path data into one node per command letter, each with its parsed numbers.
		 */
		@JvmStatic
		fun createNodesFromPathData(s: String?): Array<PathNode>? {
			if (s == null) {
				return null
			}
			val list = ArrayList<PathNode>()
			var start = 0
			// start marks the current command letter, end scans ahead, and count is how many
			// numbers the current segment has parsed.
			var end = 1
			var count = 0
			while (end < s.length) {
				while (end < s.length) {
					val charAt = s[end]
					// The products are at most zero exactly for A to Z or a to z, e.g. 'M' gives
					// -13 * 12; e and E are exponent marks and do not end a segment.
					if (((charAt - 'Z') * (charAt - 'A') <= 0 || (charAt - 'z') * (charAt - 'a') <= 0) && charAt != 'e' && charAt != 'E') {
						break
					}
					end++
				}
				// Trimming drops spaces and control characters at both ends of the segment.
				val segment = s.substring(start, end).trim { it <= ' ' }
				if (segment.isNotEmpty()) {
					// Z or z closes the path and gets no numbers, even if digits follow it.
					val fs = if (segment[0] != 'z' && segment[0] != 'Z') {
						try {
							// Each number takes at least one character, so segment.length is an
							// upper bound; o trims the unused tail.
							val values = FloatArray(segment.length)
							val length = segment.length
							var pos = 1
							var endOfNumber = false
							while (pos < length) {
								var startsNext = false
								var seenDot = false
								var afterExponent = false
								var index = pos
								while (index < segment.length) {
									val charAt = segment[index]
									if (charAt != ' ') {
										if (charAt == 'E' || charAt == 'e') {
											afterExponent = true
										} else {
											when (charAt) {
												',' -> endOfNumber = true
												'-' -> if (index != pos && !afterExponent) {
													startsNext = true
													endOfNumber = true
												}
												'.' -> if (!seenDot) {
													seenDot = true
												} else {
													// A second dot starts the next number
													startsNext = true
													endOfNumber = true
												}
											}
											afterExponent = false
										}
									} else {
										endOfNumber = true
										afterExponent = false
									}
									if (endOfNumber) {
										break
									}
									index++
								}
								// An empty run, such as the space after a comma in ", ", adds no
								// number.
								if (pos < index) {
									values[count] = segment.substring(pos, index).toFloat()
									count++
								}
								// Skip the separator unless it already begins the next number
								if (!startsNext) {
									index++
								}
								pos = index
								endOfNumber = false
							}
							o(values, count)
						} catch (e: NumberFormatException) {
							throw RuntimeException("error in parsing \"$segment\"", e)
						}
					} else {
						FloatArray(0)
					}
					list.add(PathNode(segment[0], fs))
				}
				// count must restart at zero because it indexes the next segment's values array.
				count = 0
				start = end++
			}
			// A command letter in the last position is never reached by the loop: "M1 2Z" ends
			// with start 4 and end 5, so Z is added here. Without a trailing letter start equals
			// the length and nothing is added; an empty string gives an empty array.
			if (end - start == 1 && start < s.length) {
				list.add(PathNode(s[start], FloatArray(0)))
			}
			return list.toTypedArray()
		}

		@JvmStatic
		fun createPathFromPathData(s: String?): Path? {
			val path = Path()
			val nodes = createNodesFromPathData(s)
			return if (nodes != null) {
				try {
					PathNode.toPath(nodes, path)
				} catch (e: RuntimeException) {
					throw RuntimeException(Logger.concat("Error in parsing ", s), e)
				}
				path
			} else {
				null
			}
		}

		@JvmStatic
		fun deepCopyNodes(nodes: Array<PathNode>?): Array<PathNode>? {
			if (nodes == null) {
				return null
			}
			val copies = Array(nodes.size) { PathNode(nodes[it]) }
			return copies
		}

		@JvmStatic
		fun s(context: Context, fileName: String): File {
			return File(context.applicationContext.filesDir, "datastore/$fileName")
		}

		@JvmStatic
		fun paintLines(
			layout: MultiLineLayout,
			canvas: DrawCanvas,
			brush: BrushSource,
			alpha: Float,
			shadow: CategoryTitleModel,
			decoration: TextDecor,
			style: DrawStyle,
			blendMode: Int,
		) {
			// Each line is painted and the canvas then moves down by that line's height. The
			// canvas is saved first and restored after, so the caller's drawing is not shifted.
			canvas.save()
			val lines = layout.lines
			val size = lines.size
			for (index in 0 until size) {
				// Any element that is not a LineEntry makes this cast throw.
				val line = lines[index] as LineEntry
				line.paragraph.paint(canvas, brush, alpha, shadow, decoration, style, blendMode)
				// Offsets accumulate: with heights 20 and 30 the second line is drawn at y = 20
				// and the canvas sits at 50 before restore.
				canvas.translate(0.0f, line.paragraph.height())
			}
			canvas.restore()
		}

		@JvmStatic
		fun findDependents(
			widget: LayoutWidget, orientation: Int, list: ArrayList<WidgetGroup>,
			group: WidgetGroup?,
		): WidgetGroup {
			var current = group
			val groupId: Int = if (orientation == 0) {
				widget.horizontalGroup
			} else {
				widget.verticalGroup
			}
			// -1 means the widget has no group yet in this orientation; if it already belongs to
			// current, current is returned at once.
			if (groupId == -1 || current != null && groupId == current.id) {
				if (groupId != -1) {
					return current!!
				}
			} else {
				// The widget sits in another listed group, so current is moved into it via moveTo,
				// dropped from the list, and replaced by that group.
				for (index in list.indices) {
					val candidate = list[index]
					if (candidate.id == groupId) {
						if (current != null) {
							current.moveTo(orientation, candidate)
							list.remove(current)
						}
						current = candidate
						break
					}
				}
			}
			// With no group yet, a container reuses the listed group of its first child that has
			// an id for this orientation; failing that a new group is made, and either way current
			// is appended to list.
			if (current == null) {
				if (widget is WidgetContainer) {
					val container = widget
					var foundId = -1
					var index = 0
					while (index < container.childCount) {
						val child = container.children[index]
						if (orientation == 0) {
							foundId = child.horizontalGroup
							if (foundId != -1) {
								break
							}
						}
						if (orientation == 1) {
							foundId = child.verticalGroup
							if (foundId != -1) {
								break
							}
						}
						index++
					}
					if (foundId != -1) {
						for (groupIndex in list.indices) {
							val candidate = list[groupIndex]
							if (candidate.id == foundId) {
								current = candidate
								break
							}
						}
					}
				}
				if (current == null) {
					current = WidgetGroup(orientation)
				}
				list.add(current)
			}
			// Anchors are walked only when the widget is newly added to current.
			val added = if (current.widgets.contains(widget)) {
				false
			} else {
				current.widgets.add(widget)
				true
			}
			if (added) {
				if (widget is GuideLine) {
					val guideLine = widget
					// A guideline's own anchor is walked in the opposite orientation: 1 when the
					// guideline's orientation is 0, else 0.
					guideLine.anchor.collectDependents(
						(if (guideLine.orientation == 0) 1 else 0),
						current,
						list,
					)
				}
				val id = current.id
				if (orientation == 0) {
					// Storing the id lets a later call for this widget with the same group take
					// the early return.
					widget.horizontalGroup = id
					widget.leftAnchor.collectDependents(orientation, current, list)
					widget.rightAnchor.collectDependents(orientation, current, list)
				} else {
					widget.verticalGroup = id
					widget.topAnchor.collectDependents(orientation, current, list)
					widget.baselineAnchor.collectDependents(orientation, current, list)
					widget.bottomAnchor.collectDependents(orientation, current, list)
				}
				widget.centerAnchor.collectDependents(orientation, current, list)
			}
			return current
		}
	}

	/**
	 * Instance hooks each subclass must implement; the companion helpers have no instance to call
	 * them on.
	 */
	abstract fun E(entry: SchemaEntry): ProtocolMessage

	abstract fun F(waiter: WaiterNode, next: WaiterNode)

	abstract fun G(waiter: WaiterNode, thread: Thread)

	abstract fun H(value: Int)

	abstract fun I(value: Any?)

	abstract fun J(result: AppUtils, handler: ResultHandler)

	abstract fun e(message: String, error: Throwable)

	abstract fun f(future: FutureState, expected: ListenerNode, update: ListenerNode): Boolean

	abstract fun g(future: FutureState, expected: Any?, update: Any?): Boolean

	abstract fun h(future: FutureState, expected: WaiterNode, update: WaiterNode): Boolean

	abstract fun m(items: List<Any?>, key: String): List<Any?>

	abstract fun w(x: Float, y: Float, builder: ShapeBuilder)

	abstract fun x(context: Context, id: String, options: RequestOptions, callback: ResultCallback, listener: EventListener)

	abstract fun y(context: Context, options: RequestOptions, callback: ResultCallback, listener: EventListener)

	abstract fun z()
}
