package modifier;

/** One node of a modifier chain, with its kind bits and the kinds found below it. */
public abstract class ModifierNode {
    public ModifierNode child;
    public int kindSet;
    /**
     * Kind bits found below this node; NodeChain reads this from the head.
     */
    public int aggregateChildKindSet;
}
