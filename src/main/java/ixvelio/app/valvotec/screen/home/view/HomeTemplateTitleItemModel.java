/*
 * Epoxy model for a home section title row, shown in a HomeTemplateTitleView built in code.
 * Builder setters record each property in setFlags, and addTo requires title and count. Binding
 * has two stages. First, applyProperties or the diffing bind copies the model's values into the
 * view's fields. Then handlePostBind reads those fields to set the title text, show or hide the
 * more icon and badge, attach click listeners and run loadMore. equals and hashCode judge
 * listeners only by nullness, and unbind detaches both callbacks from the view.
 */
package ixvelio.app.valvotec.screen.home.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;
import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.valvotec.R;
import utils.MagicUtils;
import viewbinding.HomeTemplateTitleViewBinding;

public final class HomeTemplateTitleItemModel extends EpoxyModel implements GeneratedModel {
  /**
   * Judged only by being null or not in equals, hashCode and bind.
   */
  public View.OnClickListener clickListener = null;

  /**
   * Defaults to false, so the more icon is hidden unless hasMore(true) is called.
   */
  public boolean hasMore = false;

  public String title;

  public String count;

  /**
   * Null or blank hides the badge. hot, Hot, new and New choose a drawable.
   */
  public String badge = null;

  /**
   * Run at every post-bind when set.
   */
  public Function0 loadMore = null;

  /**
   * Bits 0 to 5 mark title, count, hasMore, badge, clickListener and loadMore as set. Only bits 0
   * and 1 are checked, in addTo.
   */
  public final BitSet setFlags = new BitSet(6);

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Object view, int position) {
    HomeTemplateTitleView homeTemplateTitleView = (HomeTemplateTitleView) view;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(Object view, int position) {
    HomeTemplateTitleView homeTemplateTitleView = (HomeTemplateTitleView) view;
    // The view was filled in by applyProperties or bind(), so its fields are read here, not the model's
    // fields.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    HomeTemplateTitleViewBinding homeTemplateTitleViewBinding = homeTemplateTitleView.binding;
    homeTemplateTitleViewBinding.title.setText(homeTemplateTitleView.title);
    ImageView imageView = homeTemplateTitleViewBinding.ivMore;
    Intrinsics.checkNotNullExpressionValue(imageView, "ivMore");
    // The more icon shows only when hasMore is true.
    imageView.setVisibility(homeTemplateTitleView.hasMore ? View.VISIBLE : View.GONE);
    ImageView imageView2 = homeTemplateTitleViewBinding.tvBadge;
    Intrinsics.checkNotNullExpressionValue(imageView2, "tvBadge");
    String badge = homeTemplateTitleView.badge;
    // Worked case: a blank badge gives badgeBlank 1, the XOR turns it into 0 and the view is GONE.
    // For hot, badgeBlank 0 becomes 1 and the view is VISIBLE.
    int badgeBlank = (badge == null || kotlin.text.StringsKt.isBlank(badge)) ? 1 : 0;
    imageView2.setVisibility((badgeBlank ^ 1) != 0 ? View.VISIBLE : View.GONE);
    String badgeName = homeTemplateTitleView.badge;
    if (badgeName != null) {
      // Any other non-blank text leaves the badge visible with whatever image it already had.
      switch (badgeName) {
        case "hot":
        case "Hot":
          imageView2.setImageResource(R.drawable.badge_hot);
          break;
        case "new":
        case "New":
          imageView2.setImageResource(R.drawable.badge_new);
          break;
      }
    }
    Intrinsics.checkNotNullExpressionValue(imageView, "ivMore");
    // The more icon and the title each get a TitleClickListener over the same view, told apart by
    // kind 0 and kind 1.
    MagicUtils.setOnSafeClickListener(imageView, new TitleClickListener(homeTemplateTitleView, 0));
    TextView textView = homeTemplateTitleViewBinding.title;
    Intrinsics.checkNotNullExpressionValue(textView, "title");
    MagicUtils.setOnSafeClickListener(textView, new TitleClickListener(homeTemplateTitleView, 1));
    Function0 loadMore = homeTemplateTitleView.loadMore;
    if (loadMore != null) {
      // Runs on every post-bind, so a row that is bound again triggers loadMore again.
      loadMore.invoke();
    }
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    BitSet bitSet = this.setFlags;
    // Only title and count are required. The other properties fall back to their field defaults.
    if (!bitSet.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!bitSet.get(1)) {
      throw new IllegalStateException("A value is required for setCount");
    }
  }

  @Override
  public final void bind(Object view, EpoxyModel previousModel) {
    HomeTemplateTitleView homeTemplateTitleView = (HomeTemplateTitleView) view;
    if (!(previousModel instanceof HomeTemplateTitleItemModel)) {
      applyProperties(homeTemplateTitleView);
      return;
    }
    HomeTemplateTitleItemModel homeTemplateTitleItemModel = (HomeTemplateTitleItemModel) previousModel;
    // Listeners are compared only by nullness, matching equals and hashCode. A different non-null
    // listener is not pushed here.
    if ((this.clickListener == null) != (homeTemplateTitleItemModel.clickListener == null)) {
      homeTemplateTitleView.setClickListener(this.clickListener);
    }
    boolean hasMore = this.hasMore;
    if (hasMore != homeTemplateTitleItemModel.hasMore) {
      homeTemplateTitleView.setHasMore(hasMore);
    }
    String title = this.title;
    // Null-safe comparison: setTitle runs when the strings differ, including when exactly one side
    // is null.
    if (title != null) {
      if (!title.equals(homeTemplateTitleItemModel.title)) {
        homeTemplateTitleView.setTitle(this.title);
      }
    } else if (homeTemplateTitleItemModel.title != null) {
      homeTemplateTitleView.setTitle(this.title);
    }
    // loadMore is diffed by nullness, like clickListener.
    if ((this.loadMore == null) != (homeTemplateTitleItemModel.loadMore == null)) {
      homeTemplateTitleView.setLoadMore(this.loadMore);
    }
    String count = this.count;
    if (count != null) {
      if (!count.equals(homeTemplateTitleItemModel.count)) {
        homeTemplateTitleView.setCount(this.count);
      }
    } else if (homeTemplateTitleItemModel.count != null) {
      homeTemplateTitleView.setCount(this.count);
    }
    String badge = this.badge;
    // setBadge accepts null, so clearing the badge on this model reaches the view and hides the
    // badge at post-bind.
    if (badge != null) {
      if (!badge.equals(homeTemplateTitleItemModel.badge)) {
        homeTemplateTitleView.setBadge(this.badge);
      }
    } else if (homeTemplateTitleItemModel.badge != null) {
      homeTemplateTitleView.setBadge(this.badge);
    }
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof HomeTemplateTitleItemModel) || !super.equals(other)) {
      return false;
    }
    HomeTemplateTitleItemModel homeTemplateTitleItemModel = (HomeTemplateTitleItemModel) other;
    homeTemplateTitleItemModel.getClass();
    String title = this.title;
    // Fields are compared in the same order hashCode folds them in.
    if (title == null ? homeTemplateTitleItemModel.title != null : !title.equals(homeTemplateTitleItemModel.title)) {
      return false;
    }
    String count = this.count;
    if (count == null ? homeTemplateTitleItemModel.count != null : !count.equals(homeTemplateTitleItemModel.count)) {
      return false;
    }
    if (this.hasMore != homeTemplateTitleItemModel.hasMore) {
      return false;
    }
    String badge = this.badge;
    if (badge == null ? homeTemplateTitleItemModel.badge != null : !badge.equals(homeTemplateTitleItemModel.badge)) {
      return false;
    }
    // Listener fields count only by nullness. This keeps equals matching hashCode and the diff in
    // bind(Object, EpoxyModel).
    if ((this.clickListener == null) != (homeTemplateTitleItemModel.clickListener == null)) {
      return false;
    }
    return (this.loadMore == null) == (homeTemplateTitleItemModel.loadMore == null);
  }

  @Override
  public final void bind(Object view) {
    applyProperties((HomeTemplateTitleView) view);
  }

  @Override
  public final View buildView(ViewGroup viewGroup) {
    Context context = viewGroup.getContext();
    Intrinsics.checkNotNullParameter(context, "context");
    HomeTemplateTitleView homeTemplateTitleView = new HomeTemplateTitleView(context, null);
    homeTemplateTitleView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return homeTemplateTitleView;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public final int hashCode() {
    // Starts from HashUtils.combine over the base hash and fixed terms. It then adds title, count,
    // hasMore as 1 or 0, badge, and each listener as 1 if set or 0 if null.
    int iHashCode = HashUtils.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    String title = this.title;
    int iHashCode2 = (iHashCode + (title != null ? title.hashCode() : 0)) * 31;
    String count = this.count;
    int iHashCode3 = ((iHashCode2 + (count != null ? count.hashCode() : 0)) * 31 + (this.hasMore ? 1 : 0)) * 31;
    String badge = this.badge;
    return ((iHashCode3 + (badge != null ? badge.hashCode() : 0)) * 31 + (this.clickListener != null ? 1 : 0)) * 31 + (this.loadMore != null ? 1 : 0);
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "HomeTemplateTitleItemViewModel_{title_String=" + this.title + ", count_String=" + this.count + ", hasMore_Boolean=" + this.hasMore + ", badge_String=" + this.badge + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
  }

  @Override
  public final void unbind(Object view) {
    HomeTemplateTitleView homeTemplateTitleView = (HomeTemplateTitleView) view;
    // Drops both callbacks so the recycled view keeps no reference to them.
    homeTemplateTitleView.setClickListener(null);
    homeTemplateTitleView.setLoadMore(null);
  }

  public final void applyProperties(HomeTemplateTitleView homeTemplateTitleView) {
    // Copies every property whatever setFlags says. An unset one carries its field default, for
    // example hasMore false or badge null.
    homeTemplateTitleView.setClickListener(this.clickListener);
    homeTemplateTitleView.setHasMore(this.hasMore);
    homeTemplateTitleView.setTitle(this.title);
    homeTemplateTitleView.setLoadMore(this.loadMore);
    homeTemplateTitleView.setCount(this.count);
    homeTemplateTitleView.setBadge(this.badge);
  }

  public HomeTemplateTitleItemModel title(String title) {
    // Each setter marks its bit and calls onMutation, so Epoxy can check the model was not changed
    // after being added. It then stores the value and returns this for chaining.
    this.setFlags.set(0);
    onMutation();
    this.title = title;
    return this;
  }

  public HomeTemplateTitleItemModel count(String count) {
    this.setFlags.set(1);
    onMutation();
    this.count = count;
    return this;
  }

  public HomeTemplateTitleItemModel hasMore(boolean hasMore) {
    this.setFlags.set(2);
    onMutation();
    this.hasMore = hasMore;
    return this;
  }

  public HomeTemplateTitleItemModel badge(String badge) {
    this.setFlags.set(3);
    onMutation();
    this.badge = badge;
    return this;
  }

  public HomeTemplateTitleItemModel clickListener(View.OnClickListener clickListener) {
    this.setFlags.set(4);
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public HomeTemplateTitleItemModel loadMore(Function0 loadMore) {
    this.setFlags.set(5);
    onMutation();
    this.loadMore = loadMore;
    return this;
  }
}
