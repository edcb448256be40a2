package androidx.appcompat.widget;

import menu.MenuPresenterCallback;
import menu.MenuBuilder;

/**
 * Action menu presenter state: the menu shown (c), the item whose submenu is open (y) and the
 * presenter's callback (e).
 */
public class n_2 {
    public MenuBuilder c;
    public int y;
    public MenuPresenterCallback e;
}
