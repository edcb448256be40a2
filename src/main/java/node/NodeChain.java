package node;

import modifier.ModifierNode;

/** A layout node's modifier nodes, from head down. */
public final class NodeChain {
    public ModifierNode head;

    public int getAggregateChildKindSet() {
        // A chain with no head has no kinds, so 0.
        return head == null ? 0 : head.aggregateChildKindSet;
    }
}
