package reward;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Stand-in for the Pangle adapter's reward of Google Mobile Ads mediation (play-services-ads, not served by the registry): Pangle's reward as a
 * mediation reward.
 */
public final class RewardAction implements RewardItem {
    public final Object listener;
    public final PAGRewardItem item;

    public RewardAction(Object listener, PAGRewardItem item, int kind) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public int getAmount() {
        return item.getRewardAmount();
    }

    @Override
    public String getType() {
        return item.getRewardName();
    }
}
