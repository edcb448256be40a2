/*
 * Holds one subscription row's view binding for a RecyclerView adapter, with the binding's root
 * view serving as the holder's item view.
 */
package app.valvotec.premium;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.SubscriptionItemBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
      public static final int VIEW_TYPE;
      public final SubscriptionItemBinding binding;

      static {
         VIEW_TYPE = 0;
      }

      public BindingViewHolder(SubscriptionItemBinding binding) {
         super(binding.root);
         this.binding = binding;
      }
   }
