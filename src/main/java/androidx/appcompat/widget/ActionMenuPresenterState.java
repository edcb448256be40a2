package androidx.appcompat.widget;

import menu.MenuPresenterCallback;
import menu.MenuBuilder;

/**
 * Action menu presenter state: the menu shown, the id of the item whose submenu is open and the
 * presenter's callback.
 */
public class ActionMenuPresenterState {
    /**
     * All fields start null or zero until the presenter fills them.
     */
    public MenuBuilder menu;
    public int openSubMenuId;
    public MenuPresenterCallback callback;
}
