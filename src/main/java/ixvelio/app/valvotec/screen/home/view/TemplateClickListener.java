/*
 * Click handler that ties one Template to a BaseHomeEpoxyController, so a tap forwards that
 * template to the controller's template callback. The controller and template are fixed at
 * construction. The callback is fetched from the controller on each click, so one set or replaced
 * later still receives it.
 */
package ixvelio.app.valvotec.screen.home.view;

import android.view.View;

import ixvelio.app.valvotec.data.template.Template;

public final class TemplateClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseHomeEpoxyController controller;
    /**
     * Passed to the callback exactly as given at construction.
     */
    public final Template template;

    public TemplateClickListener(BaseHomeEpoxyController baseHomeEpoxyController, Template template, int kind) {
        this.kind = kind;
        this.controller = baseHomeEpoxyController;
        this.template = template;
    }

    @Override
    public final void onClick(View view) {
        // Every kind, including negatives, hands the template to the controller's callback, if
        // one is set.
        Template template = this.template;
        BaseHomeEpoxyController baseHomeEpoxyController = this.controller;
        switch (this.kind) {
            case 0:
                // getCallback is read twice. When it returns null the click is dropped without any
                // error.
                if (baseHomeEpoxyController.getCallback() != null) baseHomeEpoxyController.getCallback().invoke(template);
                return;
            case 1:
                if (baseHomeEpoxyController.getCallback() != null) baseHomeEpoxyController.getCallback().invoke(template);
                return;
            case 2:
                if (baseHomeEpoxyController.getCallback() != null) baseHomeEpoxyController.getCallback().invoke(template);
                return;
            case 3:
                if (baseHomeEpoxyController.getCallback() != null) baseHomeEpoxyController.getCallback().invoke(template);
                return;
            case 4:
                if (baseHomeEpoxyController.getCallback() != null) baseHomeEpoxyController.getCallback().invoke(template);
                return;
            default:
                if (baseHomeEpoxyController.getCallback() != null) baseHomeEpoxyController.getCallback().invoke(template);
                return;
        }
    }
}
