/*
 * Shows purchasable and active subscriptions as cards in a RecyclerView and passes a buy request
 * to the caller through SubscriptionBuyer. updateData filters out deleted entries and sorts the
 * rest before the list is replaced, and onBindViewHolder draws each card from that sorted list.
 * Active cards show their status without a buy action; inactive cards show a price button and an
 * optional discount badge. Both the card and the button trigger performClick.
 */
package com.bravovel.soltetra.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.network.pojos.Subscription;
import com.bravovel.soltetra.subscriptions.ItemSubscriptionDataBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.ViewHolder> {

    /**
     * A single drawable instance is placed beside the name of every unread subscription.
     */
    private final Drawable badge;
    private List<Subscription> subscriptions;
    private final SubscriptionBuyer buyer;
    private final LayoutInflater inflater;
    /**
     * Words wrapped in bold inside subscription names.
     */
    private String[] boldInterval = new String[]{"Week", "Month", "Year"};

    public interface SubscriptionBuyer {
        void buySubscription(String productId);
    }

    /**
     * Inactive subscriptions sort before active ones, because Boolean false compares lower than
     * true; ties are ordered by ordinal number, ascending. For example, (active, 1), (inactive, 3)
     * and (inactive, 2) sort as inactive 2, inactive 3, active 1.
     */
    private static class SubscriptionComparator implements Comparator<Subscription> {
        @Override
        public int compare(Subscription l, Subscription r) {
            final Boolean isLeftActivated = l.isActiveSubscription();
            final Boolean isRightActivated = r.isActiveSubscription();
            final int comp1 = isLeftActivated.compareTo(isRightActivated);
            if (comp1 == 0) {
                final int leftOrdinal = l.getOrdinalNumber();
                final int rightOrdinal = r.getOrdinalNumber();
                return Integer.valueOf(leftOrdinal).compareTo(rightOrdinal);
            }
            return comp1;
        }
    }

    public SubscriptionAdapter(final Context context, final SubscriptionBuyer buyer) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.badge = context.getResources().getDrawable(R.drawable.shape_count_subsctiption);
        this.buyer = buyer;
        this.subscriptions = new ArrayList<>();
    }

    @Override
    public SubscriptionAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                             final int viewType) {
        final ItemSubscriptionDataBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.item_subscription, parent, false);
        binding.executePendingBindings();
        return new ViewHolder(binding);
    }

    /**
     * Entries with a delete date are dropped, and the result is a new list, so the caller's list
     * is neither kept nor changed.
     */
    public void updateData(final List<Subscription> subs) {
        final List<Subscription> transformedSubscriptions = new ArrayList<>();
        for (final Subscription subscription : subs) {
            if (subscription.getDeleteDate() == null) {
                transformedSubscriptions.add(subscription);
            }
        }
        Collections.sort(transformedSubscriptions, new SubscriptionComparator());
        this.subscriptions = transformedSubscriptions;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final SubscriptionAdapter.ViewHolder holder,
                                 final int position) {
        final Subscription subscription = subscriptions.get(position);
        final String subscriptionDiscountDescription = subscription.getDiscountDescription();
        // Active cards drop their click listener and hide the buy and discount views. A recycled
        // holder may still carry them from an earlier inactive binding, so they must be reset
        // here.
        if (subscription.isActiveSubscription()) {
            holder.binding.tvStatus.setVisibility(View.VISIBLE);
            holder.binding.tvStatus.setText(Subscription.VisualStatus
                    .toVisual(subscription.getSubscriptionVisualStatus()));
            holder.binding.llInfoLayout.setBackgroundResource(R.drawable.subscription_card_back_shape);
            holder.binding.llInfoLayout.setOnClickListener(null);
            holder.binding.btnBuy.setVisibility(View.GONE);
            holder.binding.tvDiscount.setVisibility(View.GONE);
        } else {
            holder.binding.tvStatus.setVisibility(View.GONE);
            holder.binding.btnBuy.setVisibility(View.VISIBLE);
            final String price = subscription.getPrice();
            final String priceText;
            if (price != null && !price.trim().isEmpty()) {
                // Strips "per" and " a " from the period and lowercases it. For example, price
                // "$4.99" with period "per Month" gives "$4.99 month". A null or blank price falls
                // back to "Buy now!".
                String period = subscription.getSubscriptionPeriod().replace("per", "").replace(" a ", "").trim().toLowerCase();
                // That currency symbol character is written as the text "RUB".
                priceText = price.replace(String.valueOf('\u20BD'), "RUB") + " " + period;
            } else {
                priceText = "Buy now!";
            }
            if (subscriptionDiscountDescription != null && !subscriptionDiscountDescription.trim().isEmpty()) {
                holder.binding.tvDiscount.setVisibility(View.VISIBLE);
                // The description is treated as a number and shown as, for example, "SAVE\n20% ".
                holder.binding.tvDiscount.setText("SAVE\n" + subscriptionDiscountDescription + "% ");
            } else {
                holder.binding.tvDiscount.setVisibility(View.GONE);
            }
            holder.binding.btnBuy.setText(Html.fromHtml(priceText));
            // Clears any card background left over from an active binding on a recycled holder.
            holder.binding.llInfoLayout.setBackgroundResource(0);
            holder.binding.llInfoLayout.setOnClickListener(v -> performClick(subscription));
            holder.binding.btnBuy.setOnClickListener(v -> performClick(subscription));
        }
        // Wraps each occurrence of Week, Month or Year, plus the next character and an optional
        // "s", in bold tags. For example, "12 Months" becomes "12 <b>Months</b>".
        String subscriptionNameHtml = subscription.getName().replaceAll("(" + (boldInterval[0]) + ".s{0,1}|" + (boldInterval[1]) + ".s{0,1}" + "|" + (boldInterval[2]) + ".s{0,1})", "<b>$1</b>");
        holder.binding.tvName.setText(Html.fromHtml(subscriptionNameHtml));
        if (subscription.isReadSubscription()) {
            // Read subscriptions explicitly clear the badge, since a recycled holder may still
            // show it.
            holder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            holder.binding.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, badge, null);
        }
        setDescription(holder.binding.tvDesc1, holder.binding.vgDesc1, subscription.getSubscriptionDescriptionLine1());
        setDescription(holder.binding.tvDesc2, holder.binding.vgDesc2, subscription.getSubscriptionDescriptionLine2());
        setDescription(holder.binding.tvDesc3, holder.binding.vgDesc3, subscription.getSubscriptionDescriptionLine3());
    }

    /**
     * Blank or missing product ids are ignored; otherwise the id is trimmed before it reaches the
     * buyer.
     */
    private void performClick(final Subscription subscription) {
        final String storeProductID = subscription.getStoreProductID();
        if (storeProductID != null && !storeProductID.trim().isEmpty()) {
            buyer.buySubscription(storeProductID.trim());
        }
    }

    /**
     * A null or blank line hides its whole container, not just the text view.
     */
    private void setDescription(final TextView tvDesc, final View vgDesc, final String subscriptionDescription) {
        if (subscriptionDescription != null && !subscriptionDescription.trim().isEmpty()) {
            vgDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(subscriptionDescription);
        } else {
            vgDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return subscriptions.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemSubscriptionDataBinding binding;

        ViewHolder(final ItemSubscriptionDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
