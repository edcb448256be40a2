package menu;

/**
 * Callback of a menu presenter: a submenu opens (true when handled) or a menu closes.
 */
public interface CategoryTitleModel {

    boolean onNavigate(NormalTemplateModel menu);

    void onStateChanged(NormalTemplateModel menu, boolean allMenusAreClosing);
}
