package ads.web;

/**
 * Stand-in for the AdColony SDK's database column (not served by the registry); type 3 is text.
 */
public final class TableColumn {
    public final int type;

    public TableColumn(int type) {
        this.type = type;
    }
}
