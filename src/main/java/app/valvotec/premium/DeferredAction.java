/*
 * Runnable that performs one of two UI adjustments later, picked by an integer code fixed at
 * construction and applied to the stored target. Code 0 scrolls a premium plan screen to its
 * bottom, and any other code syncs the background-removal editor's brush radius with the current
 * zoom. The target must be the type that its code expects, or run() throws a ClassCastException.
 */
package app.valvotec.premium;

import android.view.KeyEvent;

import viewbinding.PremiumPlanBinding;

import jvm.Intrinsics;

import ixvelio.app.valvotec.screen.premium.PremiumPlanActivity;
import ixvelio.app.valvotec.screen.removebg.customview.BrushImageView;
import ixvelio.app.valvotec.screen.removebg.customview.RemoveBackgroundEditorView;

public final class DeferredAction implements Runnable {
    public final int action;
    public final KeyEvent.Callback target;

    /**
     * Callers must pair each code with a matching target, because nothing checks the pairing here.
     */
    public DeferredAction(KeyEvent.Callback keyEvent, int action) {
        this.action = action;
        this.target = keyEvent;
    }

    @Override
    public final void run() {
        int action = this.action;
        KeyEvent.Callback callback = this.target;
        switch (action) {
            case 0:
                PremiumPlanActivity premiumPlanActivity = (PremiumPlanActivity) callback;
                Intrinsics.checkNotNullParameter(premiumPlanActivity, "this$0");
                PremiumPlanBinding premiumPlanBinding = premiumPlanActivity.binding;
                // A null binding throws the uninitialized-property error instead of scrolling.
                if (premiumPlanBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (premiumPlanBinding.scrollView.canScrollVertically(1)) {
                    PremiumPlanBinding premiumPlanBinding2 = premiumPlanActivity.binding;
                    if (premiumPlanBinding2 != null) {
                        // 130 is View.FOCUS_DOWN, so this jumps to the end of the content, and it
                        // is skipped when the view cannot scroll any further down.
                        premiumPlanBinding2.scrollView.fullScroll(130);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            default:
                RemoveBackgroundEditorView removeBackgroundEditorView = (RemoveBackgroundEditorView) callback;
                int defaultMode = RemoveBackgroundEditorView.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(removeBackgroundEditorView, "this$0");
                float brushSize = removeBackgroundEditorView.brushSize;
                BrushImageView brushImageView = (BrushImageView) removeBackgroundEditorView.binding.brushView;
                float scale = removeBackgroundEditorView.getEngine().getScale();
                // The radius is half the brush size divided by the zoom scale: size 40 at scale 2
                // gives 40 / 2 / 2 = 10, and the scale is stored alongside it.
                brushImageView.brushRadius = (brushSize / scale) / 2;
                brushImageView.scale = scale;
                return;
        }
    }
}
