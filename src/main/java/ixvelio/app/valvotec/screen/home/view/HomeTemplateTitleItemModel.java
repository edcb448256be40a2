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

/**
 * Epoxy model for a section header. It copies its fields onto a HomeTemplateTitleView and then
 * renders that view.
 */
public final class HomeTemplateTitleItemModel extends EpoxyModel implements GeneratedModel {
  public View.OnClickListener clickListener = null;

  public boolean hasMore = false;

  public String title;

  public String count;

  public String badge = null;

  public Function0 loadMore = null;

  /**
   * Bit 0 records that title was set and bit 1 that count was set. The other bits are not read
   * here.
   */
  public final BitSet setFlags = new BitSet(6);

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
    HomeTemplateTitleView homeTemplateTitleView = (HomeTemplateTitleView) obj;
    // Fails if the model's hash changed after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public final void handlePostBind(Object obj, int i) {
    HomeTemplateTitleView homeTemplateTitleView = (HomeTemplateTitleView) obj;
    // The view was filled in by applyProperties or bind(), so its fields are read here, not the model's
    // fields.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    HomeTemplateTitleViewBinding homeTemplateTitleViewBinding = homeTemplateTitleView.binding;
    ((TextView) homeTemplateTitleViewBinding.title).setText(homeTemplateTitleView.title);
    ImageView imageView = (ImageView) homeTemplateTitleViewBinding.ivMore;
    Intrinsics.checkNotNullExpressionValue(imageView, "ivMore");
    // 0 is VISIBLE and 8 is GONE. The more icon shows only when hasMore is true.
    imageView.setVisibility(homeTemplateTitleView.hasMore ? 0 : 8);
    ImageView imageView2 = (ImageView) homeTemplateTitleViewBinding.tvBadge;
    Intrinsics.checkNotNullExpressionValue(imageView2, "tvBadge");
    String str = homeTemplateTitleView.badge;
    // A null, empty or blank badge hides the badge view.
    int i2 = (str == null || kotlin.text.StringsKt.isBlank(str)) ? 1 : 0;
    imageView2.setVisibility((i2 ^ 1) != 0 ? 0 : 8);
    String str2 = homeTemplateTitleView.badge;
    if (str2 != null) {
      // Only "hot"/"Hot" and "new"/"New" set a drawable. Any other non-blank badge shows the view
      // without changing its image.
      switch (str2) {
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
    // Both the icon and the title get a safe click listener. Kind 0 is for the icon and kind 1 for
    // the title.
    MagicUtils.setOnSafeClickListener(imageView, new TitleClickListener(homeTemplateTitleView, 0));
    TextView textView = (TextView) homeTemplateTitleViewBinding.title;
    Intrinsics.checkNotNullExpressionValue(textView, "title");
    MagicUtils.setOnSafeClickListener(textView, new TitleClickListener(homeTemplateTitleView, 1));
    // loadMore is invoked on every bind, not just once, so rebinding calls it again.
    Function0 saveRequest = homeTemplateTitleView.loadMore;
    if (saveRequest != null) {
      saveRequest.invoke();
    }
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // title and count are required. Adding the model without setting them fails here, after the
    // model has already been added.
    BitSet bitSet = this.setFlags;
    if (!bitSet.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!bitSet.get(1)) {
      throw new IllegalStateException("A value is required for setCount");
    }
  }

  @Override
  public final void bind(Object obj, EpoxyModel previousModel) {
    HomeTemplateTitleView homeTemplateTitleView = (HomeTemplateTitleView) obj;
    // If the previous model was a different type, nothing can be diffed, so every property is
    // applied.
    if (!(previousModel instanceof HomeTemplateTitleItemModel)) {
      applyProperties(homeTemplateTitleView);
      return;
    }
    HomeTemplateTitleItemModel homeTemplateTitleItemModel = (HomeTemplateTitleItemModel) previousModel;
    // Listeners are compared only by being null or not. Swapping one non-null listener for another
    // does not update the view.
    if ((this.clickListener == null) != (homeTemplateTitleItemModel.clickListener == null)) {
      homeTemplateTitleView.setClickListener(this.clickListener);
    }
    boolean z2 = this.hasMore;
    if (z2 != homeTemplateTitleItemModel.hasMore) {
      homeTemplateTitleView.setHasMore(z2);
    }
    String str = this.title;
    if (str != null) {
      if (!str.equals(homeTemplateTitleItemModel.title)) {
        homeTemplateTitleView.setTitle(this.title);
      }
    } else if (homeTemplateTitleItemModel.title != null) {
      homeTemplateTitleView.setTitle(this.title);
    }
    // Same rule as the click listener: a changed non-null loadMore is not pushed to the view.
    if ((this.loadMore == null) != (homeTemplateTitleItemModel.loadMore == null)) {
      homeTemplateTitleView.setLoadMore(this.loadMore);
    }
    String str2 = this.count;
    if (str2 != null) {
      if (!str2.equals(homeTemplateTitleItemModel.count)) {
        homeTemplateTitleView.setCount(this.count);
      }
    } else if (homeTemplateTitleItemModel.count != null) {
      homeTemplateTitleView.setCount(this.count);
    }
    String str3 = this.badge;
    if (str3 != null) {
      if (!str3.equals(homeTemplateTitleItemModel.badge)) {
        homeTemplateTitleView.setBadge(this.badge);
      }
    } else if (homeTemplateTitleItemModel.badge != null) {
      homeTemplateTitleView.setBadge(this.badge);
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // The superclass compares base state such as the id before any field is compared here.
    if (!(obj instanceof HomeTemplateTitleItemModel) || !super.equals(obj)) {
      return false;
    }
    HomeTemplateTitleItemModel homeTemplateTitleItemModel = (HomeTemplateTitleItemModel) obj;
    homeTemplateTitleItemModel.getClass();
    String str = this.title;
    if (str == null ? homeTemplateTitleItemModel.title != null : !str.equals(homeTemplateTitleItemModel.title)) {
      return false;
    }
    String str2 = this.count;
    if (str2 == null ? homeTemplateTitleItemModel.count != null : !str2.equals(homeTemplateTitleItemModel.count)) {
      return false;
    }
    if (this.hasMore != homeTemplateTitleItemModel.hasMore) {
      return false;
    }
    String str3 = this.badge;
    if (str3 == null ? homeTemplateTitleItemModel.badge != null : !str3.equals(homeTemplateTitleItemModel.badge)) {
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
  public final void bind(Object obj) {
    applyProperties((HomeTemplateTitleView) obj);
  }

  @Override
  public final View buildView(ViewGroup viewGroup) {
    Context context = viewGroup.getContext();
    Intrinsics.checkNotNullParameter(context, "context");
    HomeTemplateTitleView homeTemplateTitleView = new HomeTemplateTitleView(context, null);
    // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
    homeTemplateTitleView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return homeTemplateTitleView;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final int getDefaultLayout() {
    // This model builds its view in code, so asking for a layout resource always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int i, int position, int itemCount) {
    return i;
  }

  @Override
  public final int hashCode() {
    // Listener and loadMore contribute only 1 or 0, matching how equals compares them.
    int iHashCode = HashUtils.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    String str = this.title;
    int iHashCode2 = (iHashCode + (str != null ? str.hashCode() : 0)) * 31;
    String str2 = this.count;
    int iHashCode3 = ((iHashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31 + (this.hasMore ? 1 : 0)) * 31;
    String str3 = this.badge;
    return ((iHashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31 + (this.clickListener != null ? 1 : 0)) * 31 + (this.loadMore != null ? 1 : 0);
  }

  @Override
  public final EpoxyModel id(long j) {
    super.id(j);
    return this;
  }

  @Override
  public final String toString() {
    // loadMore is not included in this text.
    return "HomeTemplateTitleItemViewModel_{title_String=" + this.title + ", count_String=" + this.count + ", hasMore_Boolean=" + this.hasMore + ", badge_String=" + this.badge + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
  }

  @Override
  public final void unbind(Object obj) {
    HomeTemplateTitleView homeTemplateTitleView = (HomeTemplateTitleView) obj;
    homeTemplateTitleView.setClickListener(null);
    homeTemplateTitleView.setLoadMore(null);
  }

  /**
   * Called for a fresh bind, or when the previous model was a different type. Every field is set
   * unconditionally.
   */
  public final void applyProperties(HomeTemplateTitleView homeTemplateTitleView) {
    homeTemplateTitleView.setClickListener(this.clickListener);
    homeTemplateTitleView.setHasMore(this.hasMore);
    homeTemplateTitleView.setTitle(this.title);
    homeTemplateTitleView.setLoadMore(this.loadMore);
    homeTemplateTitleView.setCount(this.count);
    homeTemplateTitleView.setBadge(this.badge);
  }

  public HomeTemplateTitleItemModel title(String title) {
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
