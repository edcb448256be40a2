/*
 * Static helpers for an Android UI layer, grouped by concern. Value packing builds longs from
 * float pairs and from validated text ranges. Layout helpers pin widgets to their container and
 * walk layout nodes for semantics modifiers. View helpers release pooled compositions and read or
 * write tag-based holders and lifecycle owners. Key dispatch replays framework Activity and Dialog
 * handling before API 28, and caches its reflective lookups in the static fields on first use so
 * later events skip the lookup. The remaining helpers pick and flip corner point tables, convert
 * colors to brushes, remember list state and rank paging hints.
 */
package app.ui.support;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Shader;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.compose.ui.platform.ComposeViewPoolingListener;
import kotlin.jvm.functions.Function1;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;

import paging.AccessHint;
import paging.InitialHint;
import paging.LoadType;
import paging.ViewportHint;

import cache.SharedCache;

import runtime.ComposerImpl;
import runtime.Composition;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import node.LayoutNode;
import node.NodeChain;
import node.SemanticsModifierNode;

import models.StateSaver;

import templates.Template1080x1440Model;
import templates.Template552x686Model;

import scope.LifecycleScopeKt;

import ixvelio.app.valvotec.R;

import lazylist.ListState;
import lazylist.ListStateInitializer;

import views.DescendantsGenerator;
import views.KeyEventDispatcherComponent;
import views.LambdaSequence;

public abstract class ViewUtilsKt {
    /**
     * Volatile so that a write from one thread is visible to reads on other threads without extra
     * locking.
     */
    public static volatile SharedCache sharedCache;
    /**
     * Set after the first lookup attempt whether or not it succeeded, so a missing method is not
     * searched for again and onMenuKeyEventMethod simply stays null.
     */
    public static boolean menuKeyLookedUp;
    public static Method onMenuKeyEventMethod;
    /**
     * Plays the same once-only role for the reflective Dialog field lookup that menuKeyLookedUp
     * plays for the menu method.
     */
    public static boolean onKeyListenerLookedUp;
    public static Field onKeyListenerField;
    public static final boolean[] flags = new boolean[3];
    /**
     * Each table is four x,y pairs whose coordinates are 0 or 1, and getPoints picks one by
     * ordering; for example pointsDefault lists (0,1), (1,1), (0,0), (1,0).
     */
    public static final float[] pointsDefault = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    public static final float[] pointsCorner1 = {1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f};
    public static final float[] pointsCorner2 = {1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f};
    public static final float[] pointsCorner3 = {0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};
    public static final int[] vectorDrawableAttrs = {android.R.attr.name, android.R.attr.tint, android.R.attr.height,
            android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] groupAttrs = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
            android.R.attr.translateY};
    public static final int[] pathAttrs = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] clipPathAttrs = {android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType};
    public static final int[] animatedVectorAttrs = {android.R.attr.drawable};
    public static final int[] targetAttrs = {android.R.attr.name, android.R.attr.animation};

    // Packs two floats into one long, x in the high 32 bits.
    public static final long offsetOf(float x, float y) {
        long xBits = Float.floatToIntBits(x);
        // The y bits are masked to 32 bits because widening a negative int to long sign-extends;
        // for y = -0.0f (bits 0x80000000) an unmasked value would be 0xFFFFFFFF80000000 and the OR
        // would overwrite every bit of x.
        long packed = Float.floatToIntBits(y) & 0xffffffffL | xBits << 32;
        int marker = geometry.Offset.marker;
        return packed;
    }

    public static final long textRangeOf(int start, int end) {
        // Each bound is checked only for being negative, so a reversed range such as start 7, end
        // 3 is accepted and packed as given.
        if (start < 0) {
            String message = new StringBuilder().append("start cannot be negative. [start: ").append(Integer.valueOf(start)).append(", end: ").append(Integer.valueOf(end)).append(']').toString();
            throw new IllegalArgumentException(message);
        } else {
            if (end < 0) {
                String message = new StringBuilder().append("end cannot be negative. [start: ").append(Integer.valueOf(start)).append(", end: ").append(Integer.valueOf(end)).append(']').toString();
                throw new IllegalArgumentException(message);
            } else {
                int marker = Template552x686Model.marker;
                // Start goes in the high half and end in the low half, so start 3, end 7 packs to
                // 0x0000000300000007.
                return end & 0xffffffffL | (long) start << 32;
            }
        }
    }

    public static final keys.StringKey stringKey(String name) {
        return new keys.StringKey(name);
    }

    public static final void releasePoolingContainer(View view) {
        // For each view the sequence yields, the holder is fetched through
        // getPoolingContainerListenerHolder, which creates and tags an empty holder when none
        // exists, so a view without listeners just runs an empty loop.
        Iterator it = new LambdaSequence(new DescendantsGenerator(view, null), 4).iterator();
        while (it.hasNext()) {
            ArrayList listeners = getPoolingContainerListenerHolder((View) it.next()).listeners;
            // Listeners are released in reverse order of registration.
            for (int i = LifecycleScopeKt.getLastIndex(listeners); -1 < i; i--) {
                androidx.compose.ui.platform.a_2 composeView = ((ComposeViewPoolingListener) listeners.get(i)).view;
                // The composition is disposed, cleared and a layout requested; because the field
                // is nulled, a second release of the same view finds null and does not dispose
                // again.
                Composition composition = composeView.composition;
                if (composition != null) {
                    composition.dispose();
                }
                composeView.composition = null;
                composeView.requestLayout();
            }
        }
    }

    public static void checkMatchParent(widgets.ConstraintWidgetContainer container, solver.LinearSystem system, widgets.ConstraintWidget widget) {
        // Both resolutions are reset first, so an axis that neither branch handles is left at -1
        // rather than keeping a stale value.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        int containerHorizontal = container.listDimensionBehaviors[0];
        int[] behaviors = widget.listDimensionBehaviors;
        // Worked example: container width 400, left margin 10, right margin 20 gives left equal to
        // 10, right equal to 380, x 10 and width 370; with minWidth 500 the width becomes 500
        // while the right equality stays at 380.
        if (containerHorizontal != 2 && behaviors[0] == 4) {
            widgets.ConstraintAnchor left = widget.left;
            int leftMargin = left.margin;
            int containerWidth = container.getWidth();
            widgets.ConstraintAnchor right = widget.right;
            int rightEdge = containerWidth - right.margin;
            left.solverVariable = system.createObjectVariable(left);
            right.solverVariable = system.createObjectVariable(right);
            system.addEquality(left.solverVariable, leftMargin);
            system.addEquality(right.solverVariable, rightEdge);
            widget.horizontalResolution = 2;
            widget.x = leftMargin;
            int newWidth = widget.width = rightEdge - leftMargin;
            int minWidth = widget.minWidth;
            if (newWidth < minWidth) {
                widget.width = minWidth;
            }
        }
        if (container.listDimensionBehaviors[1] != 2 && behaviors[1] == 4) {
            widgets.ConstraintAnchor top = widget.top;
            int topMargin = top.margin;
            int containerHeight = container.getHeight();
            widgets.ConstraintAnchor bottom = widget.bottom;
            int bottomEdge = containerHeight - bottom.margin;
            top.solverVariable = system.createObjectVariable(top);
            bottom.solverVariable = system.createObjectVariable(bottom);
            system.addEquality(top.solverVariable, topMargin);
            system.addEquality(bottom.solverVariable, bottomEdge);
            // The baseline is pinned as well, at topMargin plus baselineDistance, when the widget
            // has a positive baseline distance or its visibility field is 8.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                widgets.ConstraintAnchor baseline = widget.baseline;
                system.addEquality(baseline.solverVariable = system.createObjectVariable(baseline), widget.baselineDistance + topMargin);
            }
            widget.verticalResolution = 2;
            widget.y = topMargin;
            int newHeight = widget.height = bottomEdge - topMargin;
            int minHeight = widget.minHeight;
            if (newHeight < minHeight) {
                widget.height = minHeight;
            }
        }
    }

    /**
     * min is not checked against max, and a NaN value fails both comparisons and is returned
     * unchanged.
     */
    public static float clampFloat(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Because the lower bound is tested first, a reversed pair such as clampInt(5, 10, 0) returns
     * 10.
     */
    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static final long coerceTextRange(long range, int max) {
        int marker = Template552x686Model.marker;
        // Example: start 5, end 12, max 10 gives coercedStart 5 and coercedEnd 10, so a new range
        // (5, 10) is packed; when neither bound moves, the original long is returned as is.
        int start = (int) (range >> 32);
        int coercedStart = ranges.Ranges.coerceIn(start, 0, max);
        int coercedEnd = ranges.Ranges.coerceIn(Template552x686Model.getEnd(range), 0, max);
        if ((coercedStart == start) && (coercedEnd == Template552x686Model.getEnd(range))) {
            return range;
        } else {
            return textRangeOf(coercedStart, coercedEnd);
        }
    }

    // Mirrors the framework's key dispatch for Activity and Dialog windows below API 28.
    public static boolean dispatchKeyEvent(KeyEventDispatcherComponent component, View view, Window.Callback callback, KeyEvent keyEvent) {
        // Without a component there is nothing to fall back to, so the event counts as unhandled.
        if (component == null) {
            return false;
        }
        // From API 28 onward the component's own super dispatch is used directly and none of the
        // emulation below runs.
        if (Build.VERSION.SDK_INT >= 28) {
            return component.superDispatchKeyEvent(keyEvent);
        }
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            // In the Activity path the action bar gets key code 82 first, then the window, then
            // decor-view unhandled-key listeners, and last KeyEvent.dispatch to the activity's own
            // callbacks; the first to report handling ends the chain.
            activity.onUserInteraction();
            Window window = activity.getWindow();
            if (window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                if ((keyEvent.getKeyCode() == 82) && actionBar != null) {
                    if (!menuKeyLookedUp) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException ignored) {
                        }
                        menuKeyLookedUp = true;
                    }
                    Method method = onMenuKeyEventMethod;
                    boolean handled = false;
                    if (method != null) {
                        try {
                            Object result = method.invoke(actionBar, keyEvent);
                            if (result != null) {
                                // A null return from the reflective call counts as not handled,
                                // and an access or invocation failure is also treated as not
                                // handled.
                                handled = ((Boolean) result).booleanValue();
                            }
                        } catch (IllegalAccessException | InvocationTargetException ignored) {
                        }
                    }
                    if (handled) {
                        return true;
                    }
                }
            }
            if (window.superDispatchKeyEvent(keyEvent)) {
                return true;
            }
            View decorView = window.getDecorView();
            if (androidx.core.view.UnhandledKeyEvents.dispatchBeforeCallback(decorView, keyEvent)) {
                return true;
            }
            // A missing decor view passes no dispatcher state rather than failing.
            return keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
        }
        if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            if (!onKeyListenerLookedUp) {
                try {
                    (onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener")).setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                }
                onKeyListenerLookedUp = true;
            }
            Field field = onKeyListenerField;
            DialogInterface.OnKeyListener onKeyListener;
            if (field != null) {
                try {
                    // A failed read is treated as if no listener were set.
                    onKeyListener = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException ignored) {
                    onKeyListener = null;
                }
            } else {
                onKeyListener = null;
            }
            // The dialog's key listener runs before the window, as in the Activity path, where the
            // action bar goes first.
            if ((onKeyListener != null) && onKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                return true;
            }
            Window window = dialog.getWindow();
            if (window.superDispatchKeyEvent(keyEvent)) {
                return true;
            }
            View decorView = window.getDecorView();
            if (androidx.core.view.UnhandledKeyEvents.dispatchBeforeCallback(decorView, keyEvent)) {
                return true;
            }
            return keyEvent.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : null, dialog);
        }
        // For any other callback the view's unhandled-key listeners run first; because of
        // short-circuiting, the component is called only when the view is null or did not consume
        // the event.
        return view != null && androidx.core.view.UnhandledKeyEvents.dispatchBeforeCallback(view, keyEvent)
                || component.superDispatchKeyEvent(keyEvent);
    }

    public static final boolean hasFlag(int value, int mask) {
        // Every bit of mask must be set in value: value 0b0110 with mask 0b0100 is true, with mask
        // 0b0101 false, and a zero mask is always true.
        return (value & mask) == mask;
    }

    public static final LayoutNode findParent(LayoutNode node, Function1 predicate) {
        // The search starts at the parent, so node itself is never tested; the nearest matching
        // ancestor wins, and null means none matched up to the root.
        LayoutNode parent = node.getParent();
        while (parent != null) {
            if (((Boolean) predicate.invoke(parent)).booleanValue()) {
                return parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    // Adds the outermost semantics node of each child, descending into children that have none.
    public static final void collectSemanticsNodes(LayoutNode layoutNode, List list) {
        support.MutableVector children = layoutNode.getChildren();
        int size = children.size;
        // The size guard is needed because the do-while body would otherwise read content[0] for
        // an empty vector.
        if (size > 0) {
            Object[] content = children.content;
            int i = 0;
            do {
                LayoutNode child = (LayoutNode) content[i];
                SemanticsModifierNode semanticsNode = getOuterSemantics(child);
                if (semanticsNode != null) {
                    list.add(semanticsNode);
                } else {
                    // Recursion happens only through children without a semantics node, so its
                    // depth follows the run of such nested nodes.
                    collectSemanticsNodes(child, list);
                }
            } while (++i < size);
        }
    }

    /**
     * Maps 0 to 1 and every other value to 0, which inverts the 0/1 coordinates of the point
     * tables.
     */
    public static float flipCoordinate(float value) {
        if (value == 0.0f) {
            return 1.0f;
        }
        return 0.0f;
    }

    public static final LifecycleOwner findViewTreeLifecycleOwner(View view) {
        // Builds a lazy sequence from view using the parent step function, maps each element
        // through the owner function dropping nulls, and returns the first owner found or null.
        return (LifecycleOwner) sequences.SequencesKt.firstOrNull(sequences.SequencesKt.mapNotNull(sequences.SequenceGenerators.generateSequence(view, Template1080x1440Model.parentFunction), Template1080x1440Model.ownerFunction));
    }

    public static final SemanticsModifierNode getOuterMergingSemantics(LayoutNode layoutNode) {
        NodeChain nodes = layoutNode.nodes;
        // The chain-wide aggregate mask is checked first so that chains without bit 8 anywhere are
        // skipped without walking.
        if ((nodes.getAggregateChildKindSet() & 8) != 0) {
            for (modifier.ModifierNode current = (modifier.ModifierNode) nodes.head; current != null; current = current.child) {
                // The first node with bit 8 that is a SemanticsModifierNode is returned only if it
                // merges descendants; otherwise the walk continues, unlike getOuterSemantics,
                // which returns that node at once.
                if ((current.kindSet & 8) != 0 && (current instanceof SemanticsModifierNode) && ((SemanticsModifierNode) current).getSemanticsConfiguration().isMergingSemanticsOfDescendants) {
                    return (SemanticsModifierNode) current;
                }
                // Once no node below the current one carries bit 8, the rest of the chain cannot
                // match, so the walk stops.
                if ((current.aggregateChildKindSet & 8) == 0) {
                    break;
                }
            }
        }
        return null;
    }

    /**
     * Walks the chain from head like getOuterMergingSemantics but returns the first
     * SemanticsModifierNode with bit 8 regardless of its configuration.
     */
    public static final SemanticsModifierNode getOuterSemantics(LayoutNode layoutNode) {
        NodeChain nodes = layoutNode.nodes;
        if ((nodes.getAggregateChildKindSet() & 8) != 0) {
            for (modifier.ModifierNode current = (modifier.ModifierNode) nodes.head; current != null; current = current.child) {
                if ((current.kindSet & 8) != 0 && (current instanceof SemanticsModifierNode)) {
                    return (SemanticsModifierNode) current;
                }
                if ((current.aggregateChildKindSet & 8) == 0) {
                    break;
                }
            }
        }
        return null;
    }

    public static final pooling.PoolingContainerListenerHolder getPoolingContainerListenerHolder(View view) {
        // The holder is created lazily and stored as a tag, so repeated calls on the same view
        // return the same instance and its listener list persists.
        Object holder = view.getTag(R.id.pooling_container_listener_holder_tag);
        if (holder == null) {
            holder = new pooling.PoolingContainerListenerHolder();
            view.setTag(R.id.pooling_container_listener_holder_tag, holder);
        }
        return (pooling.PoolingContainerListenerHolder) holder;
    }

    public static float[] getPoints(int ordering, boolean flipX, boolean flipY) {
        if (ordering == 0) {
            // An ordering of 0 is rejected with a NullPointerException. Values 1 and anything above 4
            // use the default points.
            throw null;
        }
        float[] points;
        switch (ordering) {
            case 2:
                points = pointsCorner1;
                break;
            case 3:
                points = pointsCorner2;
                break;
            case 4:
                points = pointsCorner3;
                break;
            default:
                points = pointsDefault;
                break;
        }
        // Flipping builds a new array, so the shared static tables are never changed; with no
        // flips the static table itself is returned, and callers must not write to it. Example:
        // ordering 2 with flipX turns {1,1,1,0,0,1,0,0} into {0,1,0,0,1,1,1,0}.
        if (flipX) {
            points = new float[]{flipCoordinate(points[0]), points[1], flipCoordinate(points[2]), points[3], flipCoordinate(points[4]), points[5], flipCoordinate(points[6]), points[7]};
        }
        if (flipY) {
            return new float[]{points[0], flipCoordinate(points[1]), points[2], flipCoordinate(points[3]), points[4], flipCoordinate(points[5]), points[6], flipCoordinate(points[7])};
        }
        return points;
    }

    public static final brush.Brush toBrush(support.ComplexColor complexColor) {
        Shader shader = (Shader) complexColor.shader;
        brush.Brush result;
        // A shader takes precedence over the color; with no shader and color 0 the result is null
        // rather than a transparent brush.
        if (shader != null || complexColor.color != 0) {
            result = shader != null ? new brush.ShaderBrush(shader) : new brush.SolidColor(androidx.compose.ui.graphics.ColorKt.Color(complexColor.color));
        } else {
            result = null;
        }
        return result;
    }

    public static final ListState rememberListState(runtime.Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Each startReplaceableGroup is closed by the matching end(false) in reverse order, and
        // the group keys must stay stable between compositions for remembered values to line up.
        composerImpl.startReplaceableGroup(1470655220);
        Object[] inputs = new Object[0];
        StateSaver saver = ListState.saver;
        Integer firstIndex = 0;
        Integer firstOffset = 0;
        composerImpl.startReplaceableGroup(511388516);
        boolean changed = composerImpl.changed(firstIndex) | composerImpl.changed(firstOffset);
        Object initializer = composerImpl.rememberedValue();
        // The keys are the constants 0 and 0, so after the first composition changed is false and
        // the stored initializer is reused; a new one is made only when the slot still holds the
        // empty sentinel.
        if (changed || (initializer == composer.ComposerCompanion.empty)) {
            initializer = new ListStateInitializer(0, 0);
            composerImpl.updateRememberedValue(initializer);
        }
        composerImpl.end(false);
        // rememberSaveable uses ListState.saver to restore a saved state, and the initializer
        // supplies a state at index 0 and offset 0 only when nothing was saved.
        ListState listState = (ListState) com.android.billingclient.api.AppUtils.rememberSaveable(inputs, saver, (functions.Producer) initializer, composerImpl);
        composerImpl.end(false);
        return listState;
    }

    public static final void setViewTreeLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        // Overwrites any owner previously tagged on this view, and passing null clears the tag.
        view.setTag(com.unity3d.ads.R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    public static final boolean shouldPrioritizeOver(ViewportHint hint, ViewportHint other, LoadType loadType) {
        // A null other always loses, and an InitialHint other loses to an AccessHint, while an
        // InitialHint never beats an AccessHint. Otherwise hint wins when either original page
        // offset differs or other shows more items beyond the anchor for loadType; for example,
        // equal offsets with other at 5 and hint at 3 gives true, and the reverse gives false.
        if ((other == null) || ((other instanceof InitialHint) && (hint instanceof AccessHint)) || ((!(hint instanceof InitialHint) || !(other instanceof AccessHint)) && ((hint.originalPageOffsetFirst != other.originalPageOffsetFirst) || (hint.originalPageOffsetLast != other.originalPageOffsetLast) || (other.presentedItemsBeyondAnchor(loadType) > hint.presentedItemsBeyondAnchor(loadType))))) {
            return true;
        }
        return false;
    }
}
