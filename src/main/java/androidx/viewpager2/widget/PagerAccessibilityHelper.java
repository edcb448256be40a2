package androidx.viewpager2.widget;

/**
 * A pager's accessibility helper, holding its pager.
 */
public class PagerAccessibilityHelper {
    /**
     * Fixed at construction; the helper always acts on this pager.
     */
    public final ViewPager2 pager;

    public PagerAccessibilityHelper(ViewPager2 pager) {
        this.pager = pager;
    }
}
