/*
 * Title row view that inflates home_template_title_view. It finds the more icon, the title text
 * and the badge image and keeps them in a binding, or throws naming the first missing one. Its
 * remaining fields are a plain store, filled by HomeTemplateTitleItemModel and read back in that
 * model's post-bind step, which updates the widgets. Its setters only assign fields and never
 * touch the widgets, so a change shows on screen only after that post-bind step.
 */
package ixvelio.app.valvotec.screen.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.valvotec.R;
import viewbinding.HomeTemplateTitleViewBinding;

public final class HomeTemplateTitleView extends ConstraintLayout {
  public final HomeTemplateTitleViewBinding binding;

  /**
   * Stored for callers. Post-bind attaches its own listeners to the more icon and title instead.
   */
  public View.OnClickListener clickListener;

  public boolean hasMore;

  /**
   * Nullable. When set, the model's post-bind invokes it.
   */
  public Function0 loadMore;

  /**
   * Starts empty, and setTitle rejects null, so this field never holds null.
   */
  public String title = "";

  /**
   * Starts empty, and setCount rejects null, so this field never holds null.
   */
  public String count = "";

  /**
   * Null or blank means the badge image is hidden.
   */
  public String badge;

  public HomeTemplateTitleView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    LayoutInflater.from(context).inflate(R.layout.home_template_title_view, this);
    // id always holds the ID of the view being looked up. If a lookup fails, the exception names
    // that ID.
    int id = R.id.iv_more;
    ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.iv_more);
    if (imageView != null) {
      id = R.id.title;
      TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.title);
      if (textView != null) {
        id = R.id.tv_badge;
        ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.tv_badge);
        if (imageView2 != null) {
          this.binding = new HomeTemplateTitleViewBinding(this, imageView, textView, imageView2);
          return;
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(id)));
  }

  public final String getBadge() {
    return this.badge;
  }

  public final View.OnClickListener getClickListener() {
    return this.clickListener;
  }

  public final String getCount() {
    return this.count;
  }

  public final boolean getHasMore() {
    return this.hasMore;
  }

  public final Function0 getLoadMore() {
    return this.loadMore;
  }

  public final String getTitle() {
    return this.title;
  }

  public final void setBadge(String badge) {
    // Accepts null, unlike setTitle and setCount.
    this.badge = badge;
  }

  public final void setClickListener(View.OnClickListener onClickListener) {
    this.clickListener = onClickListener;
  }

  public final void setCount(String count) {
    Intrinsics.checkNotNullParameter(count, "<set-?>");
    this.count = count;
  }

  public final void setHasMore(boolean hasMore) {
    this.hasMore = hasMore;
  }

  public final void setLoadMore(Function0 loadMore) {
    this.loadMore = loadMore;
  }

  public final void setTitle(String title) {
    Intrinsics.checkNotNullParameter(title, "<set-?>");
    this.title = title;
  }
}
