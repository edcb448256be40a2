/*
 * Epoxy model that shows a nested list of models in a full-width HomeCarouselRecyclerView created
 * in code. Setters record in setFlags which properties were assigned, and addTo rejects a model
 * whose models list was never set. On a first bind, applyProperties pushes every property to the
 * view. When rebinding over an earlier HomeCarouselModel, bind compares the two models and only
 * touches what changed. equals and hashCode cover the same fields, and unbind empties the
 * carousel.
 */
package ixvelio.app.valvotec.screen.home.view;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

import hashing.HashUtils;

public final class HomeCarouselModel extends EpoxyModel implements GeneratedModel {

  /**
   * Nested models shown inside the carousel. Required, checked through bit 0 in addTo.
   */
  public List models;

  public Carousel.Padding padding = null;

  /**
   * Bit 0 marks models as set and bit 1 marks padding as set. bind and applyProperties also test
   * bits 3 to 6, and padding() clears 5 and 6.
   */
  public final BitSet setFlags = new BitSet(7);

  /**
   * Starts at -1, and padding() puts it back to -1.
   */
  public int paddingDp = -1;

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Object view, int position) {
    HomeCarouselRecyclerView homeCarouselRecyclerView = (HomeCarouselRecyclerView) view;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(Object view, int position) {
    HomeCarouselRecyclerView homeCarouselRecyclerView = (HomeCarouselRecyclerView) view;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Bit 0 is set only by models(), even when the list passed is null. Without it, adding fails
    // with a message naming setModels.
    if (!this.setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  public final void bind(Object view, EpoxyModel previousModel) {
    HomeCarouselRecyclerView homeCarouselRecyclerView = (HomeCarouselRecyclerView) view;
    // A previous model of another class offers nothing to diff against, so every property is
    // applied.
    if (!(previousModel instanceof HomeCarouselModel)) {
      applyProperties(homeCarouselRecyclerView);
      return;
    }
    HomeCarouselModel homeCarouselModel = (HomeCarouselModel) previousModel;
    BitSet bitSet = this.setFlags;
    // Explicit padding wins. For example, if both models set padding and the values are equal,
    // nothing is called. If only this model sets it, setPadding always runs.
    if (bitSet.get(1)) {
      BitSet bitSet2 = homeCarouselModel.setFlags;
      if (bitSet2.get(1)) {
        Carousel.Padding previousPadding = this.padding;
        // Null-safe inequality: two null paddings count as equal and skip the call.
        if (previousPadding != null ? !previousPadding.equals(homeCarouselModel.padding) : homeCarouselModel.padding != null) {
          homeCarouselRecyclerView.setPadding(this.padding);
        }
      } else {
        homeCarouselRecyclerView.setPadding(this.padding);
      }
    } else if (!bitSet.get(5)) {
      if (bitSet.get(6)) {
        int paddingDp = this.paddingDp;
        if (paddingDp != homeCarouselModel.paddingDp) {
          homeCarouselRecyclerView.setPaddingDp(paddingDp);
        }
      } else {
        // Neither special form is set here: the view is reset to this paddingDp only if the
        // previous model used one of bits 1, 5 or 6. Otherwise it already has default padding.
        BitSet bitSet3 = homeCarouselModel.setFlags;
        if (bitSet3.get(1) || bitSet3.get(5) || bitSet3.get(6)) {
          homeCarouselRecyclerView.setPaddingDp(this.paddingDp);
        }
      }
    }
    if (bitSet.get(3)) {
      if (Float.compare(0.0f, 0.0f) != 0) {
        homeCarouselRecyclerView.setNumViewsToShowOnScreen(0.0f);
      }
    } else if (!bitSet.get(4)) {
      // With neither bit 3 nor bit 4 set here, the view is reset only when the previous model had
      // one of them.
      BitSet bitSet4 = homeCarouselModel.setFlags;
      if (bitSet4.get(3) || bitSet4.get(4)) {
        homeCarouselRecyclerView.setNumViewsToShowOnScreen(0.0f);
      }
    }
    List models = this.models;
    List previousModels = homeCarouselModel.models;
    if (models != null) {
      // List.equals compares element by element, so a new but equal list skips setModels. Two null
      // lists also skip it.
      if (models.equals(previousModels)) {
        return;
      }
    } else if (previousModels == null) {
      return;
    }
    homeCarouselRecyclerView.setModels(this.models);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    // super.equals covers the base model's own fields before this class's fields are compared.
    if (!(other instanceof HomeCarouselModel) || !super.equals(other)) {
      return false;
    }
    HomeCarouselModel homeCarouselModel = (HomeCarouselModel) other;
    homeCarouselModel.getClass();
    List models = this.models;
    if (models == null ? homeCarouselModel.models != null : !models.equals(homeCarouselModel.models)) {
      return false;
    }
    Carousel.Padding currentPadding = this.padding;
    if (currentPadding == null ? homeCarouselModel.padding != null : !currentPadding.equals(homeCarouselModel.padding)) {
      return false;
    }
    return Float.compare(0.0f, 0.0f) == 0 && this.paddingDp == homeCarouselModel.paddingDp;
  }

  @Override
  public final void bind(Object view) {
    applyProperties((HomeCarouselRecyclerView) view);
  }

  @Override
  public final View buildView(ViewGroup viewGroup) {
    HomeCarouselRecyclerView homeCarouselRecyclerView = new HomeCarouselRecyclerView(viewGroup.getContext());
    // Fills the parent's width and wraps its content height.
    homeCarouselRecyclerView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return homeCarouselRecyclerView;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final int getDefaultLayout() {
    // buildView creates the view, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans the full row in a grid.
    return totalSpanCount;
  }

  @Override
  public final int hashCode() {
    // Starts from HashUtils.combine over the base hash and fixed terms. It then folds in models,
    // padding and paddingDp, the fields equals compares, so equal models hash alike.
    int iHashCode = HashUtils.combine(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
    List models = this.models;
    int iHashCode2 = (iHashCode + (models != null ? models.hashCode() : 0)) * 31;
    Carousel.Padding currentPadding = this.padding;
    return (((((iHashCode2 + (currentPadding != null ? currentPadding.hashCode() : 0)) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + this.paddingDp;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "HomeCarouselModel_{models_List=" + this.models + ", padding_Padding=" + this.padding + ", hasFixedSize_Boolean=false, numViewsToShowOnScreen_Float=0.0, initialPrefetchItemCount_Int=0, paddingRes_Int=0, paddingDp_Int=" + this.paddingDp + "}" + super.toString();
  }

  @Override
  public final void unbind(Object view) {
    EpoxyRecyclerView epoxyRecyclerView = (HomeCarouselRecyclerView) view;
    // Empties the carousel and detaches its adapter. true asks RecyclerView to remove and recycle
    // the existing item views.
    epoxyRecyclerView.clear();
    epoxyRecyclerView.swapAdapter(null, true);
  }

  public final void applyProperties(HomeCarouselRecyclerView homeCarouselRecyclerView) {
    BitSet bitSet = this.setFlags;
    // Uses the same padding precedence as bind(Object, EpoxyModel). The last two branches both fall back to paddingDp,
    // which is -1 by default.
    if (bitSet.get(1)) {
      homeCarouselRecyclerView.setPadding(this.padding);
    } else if (bitSet.get(5)) {
      homeCarouselRecyclerView.setPaddingRes(0);
    } else if (bitSet.get(6)) {
      homeCarouselRecyclerView.setPaddingDp(this.paddingDp);
    } else {
      homeCarouselRecyclerView.setPaddingDp(this.paddingDp);
    }
    homeCarouselRecyclerView.setHasFixedSize(false);
    if (bitSet.get(3)) {
      homeCarouselRecyclerView.setNumViewsToShowOnScreen(0.0f);
    } else if (bitSet.get(4)) {
      homeCarouselRecyclerView.setInitialPrefetchItemCount(0);
    } else {
      homeCarouselRecyclerView.setNumViewsToShowOnScreen(0.0f);
    }
    homeCarouselRecyclerView.setModels(this.models);
  }

  public HomeCarouselModel models(List models) {
    // onMutation lets Epoxy check that the model is not changed after being added.
    this.setFlags.set(0);
    onMutation();
    this.models = models;
    return this;
  }

  public HomeCarouselModel padding(Carousel.Padding padding) {
    // Choosing explicit padding clears the other padding bits and resets paddingDp, so later binds
    // take the bit-1 branch.
    this.setFlags.set(1);
    this.setFlags.clear(5);
    this.setFlags.clear(6);
    this.paddingDp = -1;
    onMutation();
    this.padding = padding;
    return this;
  }
}
