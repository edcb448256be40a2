package menu;

/**
 * A submenu opened from the item with the given id.
 */
public class SubMenuBuilder extends MenuBuilder {
    public final Config config;

    /**
     * The item id is kept in config; the submenu starts enabled like any MenuBuilder.
     */
    public SubMenuBuilder(int itemId) {
        this.config = new Config(itemId);
    }

    /** The item the submenu belongs to. */
    public static final class Config {
        public final int id;

        public Config(int id) {
            this.id = id;
        }
    }
}
