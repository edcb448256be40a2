package node;

import support.MutableVector;

/** A node of the layout tree. */
public final class LayoutNode {
    /**
     * Each node owns its chain, made with it and never replaced.
     */
    public final NodeChain nodes = new NodeChain();
    private LayoutNode parent;
    private final MutableVector children = new MutableVector();

    public LayoutNode getParent() {
        return parent;
    }

    public MutableVector getChildren() {
        return children;
    }
}
