package androidx.appcompat.widget;

import menu.CategoryTitleModel;
import menu.NormalTemplateModel;

/**
 * Action menu presenter state: the menu shown (c), the item whose submenu is open (y) and the
 * presenter's callback (e).
 */
public class n_2 {
    public NormalTemplateModel c;
    public int y;
    public CategoryTitleModel e;
}
