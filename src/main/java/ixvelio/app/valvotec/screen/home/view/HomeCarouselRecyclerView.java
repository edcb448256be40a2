/*
 * Epoxy Carousel for the home carousel model, built from code with a null attribute set. The
 * context must be non-null.
 */
package ixvelio.app.valvotec.screen.home.view;

import android.content.Context;

import com.airbnb.epoxy.Carousel;

import kotlin.jvm.internal.Intrinsics;

public final class HomeCarouselRecyclerView extends Carousel {
  public HomeCarouselRecyclerView(Context context) {
    super(context, null);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  // No snapping for this carousel.
  @Override
  public Carousel.SnapHelperFactory getSnapHelperFactory() {
    return null;
  }
}
