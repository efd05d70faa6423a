/*
 * Abstract data-binding base for the customer-support screen: it holds final references to twelve
 * views and one bindable CustomerSupportViewState variable. A concrete subclass passes the views
 * to the constructor and implements setCustomerSupportViewState, which must store the state and
 * request a rebind. getCustomerSupportViewState returns whatever was last stored, or null before
 * any set.
 */
package com.bravovel.soltetra.customersupport;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class CustomerSupportDataBinding extends ViewDataBinding {
    @NonNull
    public final EditText etBody;
    @NonNull
    public final EditText etFrom;
    @NonNull
    public final EditText etTo;
    @NonNull
    public final ImageView getEmails;
    @NonNull
    public final ImageView ivSend;
    @NonNull
    public final CircularProgressBar progress;
    @NonNull
    public final TextView tvFrom;
    @NonNull
    public final TextView tvHeaderLabel;
    @NonNull
    public final TextView tvTo;
    @NonNull
    public final View vDividerHeader;
    @NonNull
    public final ImageView vNavigateBack;
    @NonNull
    public final FrameLayout vgProgressContainer;
    @Bindable
    protected com.bravovel.soltetra.customersupport.CustomerSupportViewState mCustomerSupportViewState;

    /**
     * localFieldCount goes to ViewDataBinding unchanged. The twelve view arguments are stored as
     * given in the public fields of the same names.
     */
    protected CustomerSupportDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull EditText etBody
        , @NonNull EditText etFrom
        , @NonNull EditText etTo
        , @NonNull ImageView getEmails
        , @NonNull ImageView ivSend
        , @NonNull CircularProgressBar progress
        , @NonNull TextView tvFrom
        , @NonNull TextView tvHeaderLabel
        , @NonNull TextView tvTo
        , @NonNull View vDividerHeader
        , @NonNull ImageView vNavigateBack
        , @NonNull FrameLayout vgProgressContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etBody = etBody;
        this.etFrom = etFrom;
        this.etTo = etTo;
        this.getEmails = getEmails;
        this.ivSend = ivSend;
        this.progress = progress;
        this.tvFrom = tvFrom;
        this.tvHeaderLabel = tvHeaderLabel;
        this.tvTo = tvTo;
        this.vDividerHeader = vDividerHeader;
        this.vNavigateBack = vNavigateBack;
        this.vgProgressContainer = vgProgressContainer;
    }

    /**
     * Implementations store the value in mCustomerSupportViewState, which is the field the getter
     * below reads.
     */
    public abstract void setCustomerSupportViewState(@Nullable com.bravovel.soltetra.customersupport.CustomerSupportViewState customerSupportViewState);

    @Nullable
    public com.bravovel.soltetra.customersupport.CustomerSupportViewState getCustomerSupportViewState() {
        return mCustomerSupportViewState;
    }
}
