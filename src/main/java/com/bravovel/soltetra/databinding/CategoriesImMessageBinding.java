/*
 * Binds the categories message layout, whose root is a CategoriesView. bind confirms that five
 * category buttons exist under it and throws, naming the first one absent, if any is missing. Only
 * the root is kept, and getRoot returns it.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.chat.CategoriesView;

public final class CategoriesImMessageBinding {
  @NonNull
  public final CategoriesView rootView;

  public CategoriesImMessageBinding(@NonNull CategoriesView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static CategoriesImMessageBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root of another type throws ClassCastException before any button
    // is checked.
    CategoriesView categoriesView = (CategoriesView) rootView;
    // Every category button must be present; otherwise report the first missing one.
    int id = R.id.tv_button_career;
    TextView tvButtonCareer = ViewBindings.findChildViewById(rootView, id);
    // The checks are nested in the order career, family, life path, love, money; id is updated
    // before each lookup, so when a test fails the code drops out of every enclosing if with id
    // naming that button.
    if (tvButtonCareer != null) {
      id = R.id.tv_button_family;
      TextView tvButtonFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonFamily != null) {
        id = R.id.tv_button_life_path;
        TextView tvButtonLifePath = ViewBindings.findChildViewById(rootView, id);
        if (tvButtonLifePath != null) {
          id = R.id.tv_button_love;
          TextView tvButtonLove = ViewBindings.findChildViewById(rootView, id);
          if (tvButtonLove != null) {
            id = R.id.tv_button_money;
            TextView tvButtonMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvButtonMoney != null) {
              return new CategoriesImMessageBinding(categoriesView);
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; for example, if family and money are both
    // missing, id still holds the family id because the money lookup never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public CategoriesView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesImMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesImMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.categories_im_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
