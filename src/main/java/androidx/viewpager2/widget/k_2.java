package androidx.viewpager2.widget;

/**
 * A pager's accessibility helper, holding its pager (f).
 */
public class k_2 {
    public final ViewPager2 f;

    public k_2(ViewPager2 pager) {
        this.f = pager;
    }
}
