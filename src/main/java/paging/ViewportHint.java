package paging;

/** Where the viewport stood when a load was hinted (paging's ViewportHint). */
public abstract class ViewportHint {
    public int presentedItemsBefore;
    public int presentedItemsAfter;
    public int originalPageOffsetFirst;
    public int originalPageOffsetLast;

    /** Items presented past the anchor on the side the load type fills. */
    public int presentedItemsBeyondAnchor(LoadType loadType) {
        // PREPEND counts the items before the anchor and APPEND the items after.
        switch (loadType) {
            case PREPEND:
                return presentedItemsBefore;
            case APPEND:
                return presentedItemsAfter;
            default:
                // REFRESH fills no side, so asking for it throws.
                throw new IllegalArgumentException("Cannot get presentedItems for loadType: REFRESH");
        }
    }
}
