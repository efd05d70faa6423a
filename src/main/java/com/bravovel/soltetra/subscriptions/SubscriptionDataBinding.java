/*
 * Holds typed references to a layout's RecyclerView, header divider and back-navigation image. A
 * subclass supplies them through the protected constructor, which also forwards the binding
 * component, root and observed-field count to ViewDataBinding.
 */
package com.bravovel.soltetra.subscriptions;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SubscriptionDataBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSubscriptions;

  @NonNull
  public final View vDividerHeader;

  @NonNull
  public final ImageView vNavigateBack;

  protected SubscriptionDataBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSubscriptions, View vDividerHeader, ImageView vNavigateBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSubscriptions = rvSubscriptions;
    this.vDividerHeader = vDividerHeader;
    this.vNavigateBack = vNavigateBack;
  }
}
