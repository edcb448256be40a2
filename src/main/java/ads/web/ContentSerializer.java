/*
 * Builds a JSON snapshot of tabular content: a version number plus, for each key in the tables
 * map, an object that maps each table entry's name to an array of its rows, each rendered as
 * comma-separated text. Row values come from ContentValues and column types come from the entry's
 * column list, so both must use the same column names.
 */
package ads.web;

import android.content.ContentValues;

import androidx.appcompat.app.v_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import util.JsonUtils;

public final class ContentSerializer
{
    public final int version;
    /**
     * Maps a key to an ArrayList of TableEntry, and serialize casts both, so any other value type
     * throws. Because the map is concurrent, it can be changed while serialize iterates without a
     * ConcurrentModificationException.
     */
    public final ConcurrentHashMap tables = new ConcurrentHashMap();

    public ContentSerializer(int versionTmp)
    {
        this.version = versionTmp;
    }

    public final JsonObject serialize()
    {
        JsonObject json = new JsonObject();
        JsonUtils.putInt(this.version, json, "version");
        Iterator it = this.tables.entrySet().iterator();

        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry) it.next();
            JsonObject tableJson = new JsonObject();
            Iterator it2 = ((ArrayList) entry.getValue()).iterator();

            while (it2.hasNext())
            {
                TableEntry tableEntry = (TableEntry) it2.next();
                v_2 rowArray = JsonUtils.createArray();
                TableContent content = tableEntry.content;
                ArrayList strings = new ArrayList();

                // Each row becomes one comma-separated line; columns of type 3 are written in quotes
                for (int row = 0; row < ((List) content.rows).size(); row++)
                {
                    List rows = (List) content.rows;
                    String line = null;
                    if (row >= 0 && row < rows.size())
                    {
                        ContentValues values = (ContentValues) rows.get(row);
                        StringBuilder builder = new StringBuilder();
                        for (int column = 0; column < ((List) content.columns).size(); column++)
                        {
                            List columns = (List) content.columns;
                            int columnType = -1;
                            if (column >= 0 && column < columns.size())
                            {
                                columnType = ((TableColumn) columns.get(column)).type;
                            }

                            if (columnType == 3)
                            {
                                builder.append("\"");
                                builder.append(values.get(content.columnName(column)));
                                builder.append("\"");
                            }
                            else
                            {
                                builder.append(values.getAsString(content.columnName(column)));
                            }

                            // A comma follows every column except the last, so a table with no
                            // columns yields an empty line for each row.
                            builder.append(column == columns.size() - 1 ? "" : ",");
                        }
                        line = builder.toString();
                    }
                    strings.add(line);
                }

                Iterator it3 = strings.iterator();

                while (it3.hasNext())
                {
                    String row = (String) it3.next();
                    rowArray.l(row);
                }

                // A table with no rows still gets an empty array under its name.
                JsonUtils.putArray(tableJson, tableEntry.name, rowArray);
            }

            JsonUtils.putObject(json, (String) entry.getKey(), tableJson);
        }

        return json;
    }
}
