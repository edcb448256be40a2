package menu;

/**
 * Callback of a menu presenter: a submenu opens (true when handled) or a menu closes.
 */
public interface MenuPresenterCallback {

    /**
     * Return true when the callback has handled the opening.
     */
    boolean onOpenSubMenu(MenuBuilder menu);

    /**
     * allMenusAreClosing tells apart a single menu closing from all of them.
     */
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
}
