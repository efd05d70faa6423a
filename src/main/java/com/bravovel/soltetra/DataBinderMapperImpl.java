/*
 * Resolves inflated views to their binding classes for eleven layouts. A layout resource id is
 * first translated through a sparse table into a local number from 1 to 11. The view's tag, which
 * must be the exact "layout/<name>_0" string for that layout, then picks and checks the binding to
 * create. getLayoutId runs the reverse path, from tag string back to layout id, through a lazily
 * built map, and convertBrIdToString maps binding variable ids to names. Layouts outside the table
 * yield null or 0 rather than an error.
 */
package com.bravovel.soltetra;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravovel.soltetra.customersupport.CustomerSupportDataBindingImpl;
import com.bravovel.soltetra.subscriptions.ItemSubscriptionDataBindingImpl;
import com.bravovel.soltetra.subscriptions.SubscriptionDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTCHOOSEASTROLOGER = 1;

  private static final int LAYOUT_FRAGMENTCUSTOMERSUPPORT = 2;

  private static final int LAYOUT_FRAGMENTPROFILEDIALOG = 3;

  private static final int LAYOUT_FRAGMENTSETTINGS = 4;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONS = 5;

  private static final int LAYOUT_ITEMCHATASTROLOGERMESSAGE = 6;

  private static final int LAYOUT_ITEMCHATSYSTEMMESSAGE = 7;

  private static final int LAYOUT_ITEMCHATUSERMESSAGE = 8;

  private static final int LAYOUT_ITEMCHOOSINGASTROLOGER = 9;

  private static final int LAYOUT_ITEMQUOTE = 10;

  private static final int LAYOUT_ITEMSUBSCRIPTION = 11;

  /**
   * Keyed by R.layout id. Every entry here needs a matching case in the getDataBinder switch and a
   * matching tag string in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_astrologer, LAYOUT_FRAGMENTCHOOSEASTROLOGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_support, LAYOUT_FRAGMENTCUSTOMERSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_dialog, LAYOUT_FRAGMENTPROFILEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscriptions, LAYOUT_FRAGMENTSUBSCRIPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_astrologer_message, LAYOUT_ITEMCHATASTROLOGERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_system_message, LAYOUT_ITEMCHATSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_user_message, LAYOUT_ITEMCHATUSERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choosing_astrologer, LAYOUT_ITEMCHOOSINGASTROLOGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quote, LAYOUT_ITEMQUOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscription, LAYOUT_ITEMSUBSCRIPTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0, skip the block and reach the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked against its expected string, so
      // this throws instead of choosing a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag string. For example, item_choosing_astrologer maps to
      // 9, and a root tagged "layout/item_choosing_astrologer_0" yields a
      // ChooseAstrologerItemDataBindingImpl. Any other tag throws IllegalArgumentException naming
      // the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCHOOSEASTROLOGER: {
          if ("layout/fragment_choose_astrologer_0".equals(tag)) {
            return new ChooseAstrologerDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_astrologer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMERSUPPORT: {
          if ("layout/fragment_customer_support_0".equals(tag)) {
            return new CustomerSupportDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEDIALOG: {
          if ("layout/fragment_profile_dialog_0".equals(tag)) {
            return new ProfileDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONS: {
          if ("layout/fragment_subscriptions_0".equals(tag)) {
            return new SubscriptionDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscriptions is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATASTROLOGERMESSAGE: {
          if ("layout/item_chat_astrologer_message_0".equals(tag)) {
            return new ChatItemAstrologerDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_astrologer_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATSYSTEMMESSAGE: {
          if ("layout/item_chat_system_message_0".equals(tag)) {
            return new ChatItemSystemDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_system_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATUSERMESSAGE: {
          if ("layout/item_chat_user_message_0".equals(tag)) {
            return new ChatItemUserDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_user_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSINGASTROLOGER: {
          if ("layout/item_choosing_astrologer_0".equals(tag)) {
            return new ChooseAstrologerItemDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choosing_astrologer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUOTE: {
          if ("layout/item_quote_0".equals(tag)) {
            return new QuoteItemDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quote is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBSCRIPTION: {
          if ("layout/item_subscription_0".equals(tag)) {
            return new ItemSubscriptionDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subscription is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked. No case creates a binding here, so
    // every path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags and unknown tags both return 0, which callers must read as no layout.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys loads InnerLayoutIdLookup, so the map is only built when a tag
    // lookup first happens.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, named "_all", is registered; any other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the library's base-adapters mapper as a dependency, so its bindings are available
    // alongside these.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This map is the inverse of the tag strings checked in getDataBinder. Each key must match its
     * case's string exactly, or getLayoutId and getDataBinder would disagree on the same layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/fragment_choose_astrologer_0", R.layout.fragment_choose_astrologer);
      sKeys.put("layout/fragment_customer_support_0", R.layout.fragment_customer_support);
      sKeys.put("layout/fragment_profile_dialog_0", R.layout.fragment_profile_dialog);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_subscriptions_0", R.layout.fragment_subscriptions);
      sKeys.put("layout/item_chat_astrologer_message_0", R.layout.item_chat_astrologer_message);
      sKeys.put("layout/item_chat_system_message_0", R.layout.item_chat_system_message);
      sKeys.put("layout/item_chat_user_message_0", R.layout.item_chat_user_message);
      sKeys.put("layout/item_choosing_astrologer_0", R.layout.item_choosing_astrologer);
      sKeys.put("layout/item_quote_0", R.layout.item_quote);
      sKeys.put("layout/item_subscription_0", R.layout.item_subscription);
    }
  }
}
