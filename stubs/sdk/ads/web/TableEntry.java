package ads.web;

/**
 * Stand-in for the AdColony SDK's named table snapshot (not served by the registry).
 */
public final class TableEntry {
    public final String name;
    public final TableContent content;

    public TableEntry(String name, TableContent content) {
        this.name = name;
        this.content = content;
    }
}
