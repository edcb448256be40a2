package ads.web;

import android.content.ContentValues;

import java.util.List;

/**
 * Stand-in for the AdColony SDK's table snapshot (not served by the registry): rows and the columns
 * they are read by.
 */
public final class TableContent {
    public final List<ContentValues> rows;
    public final List<TableColumn> columns;
    public final List<String> columnNames;

    public TableContent(List<ContentValues> rows, List<TableColumn> columns, List<String> columnNames) {
        this.rows = rows;
        this.columns = columns;
        this.columnNames = columnNames;
    }

    public String columnName(int column) {
        return columnNames.get(column);
    }
}
