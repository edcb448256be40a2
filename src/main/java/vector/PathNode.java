package vector;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/** One path-data command: its letter and numbers. */
public final class PathNode {
    public final char type;
    public final float[] params;

    public PathNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathNode(PathNode node) {
        // Clones params, so the copy's numbers change independently of node's.
        this(node.type, node.params.clone());
    }

    /** Adds the commands to path, through the core library's path-data parser. */
    public static void toPath(PathNode[] nodes, Path path) {
        StringBuilder data = new StringBuilder();
        for (PathNode node : nodes) {
            data.append(node.type);
            for (float param : node.params) {
                // A comma follows each number; for example, M with (1, 2) gives "M1.0,2.0,".
                data.append(param).append(',');
            }
        }
        // The text is parsed again here, so every type must be a valid path-data letter.
        PathParser.PathDataNode.nodesToPath(PathParser.createNodesFromPathData(data.toString()), path);
    }
}
