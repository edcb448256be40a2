package androidx.appcompat.widget;

import android.view.View;

/**
 * Accessibility command of a pager: moves it on; true when handled.
 */
public interface PagerAdvanceCommand {

    /**
     * False when the pager could not move on.
     */
    boolean advancePager(View view);
}
