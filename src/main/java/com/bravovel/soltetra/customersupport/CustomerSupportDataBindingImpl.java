/*
 * Concrete binding for the customer-support layout that copies the customer email, support email
 * and body of a CustomerSupportViewState into the three edit texts. The constructor maps the
 * root's views into a 13-slot array, passes them to the parent and schedules a full bind. Setting
 * the state ORs in flag 0x1 and requests a rebind. executeBindings takes and clears the dirty mask
 * under the lock, applies top-padding corrections only when 0x2 is set, and sets the texts when
 * either flag is set.
 */
package com.bravovel.soltetra.customersupport;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.util.UiUtil;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class CustomerSupportDataBindingImpl extends CustomerSupportDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives views without binding expressions their slots 6 to 12. Slots 0 to 5 hold the root
        // and the five views whose tags the constructor clears (1 tvFrom, 2 etFrom, 3 tvTo, 4
        // etTo, 5 etBody).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_navigate_back, 6);
        sViewsWithIds.put(R.id.tv_header_label, 7);
        sViewsWithIds.put(R.id.vg_progress_container, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.iv_send, 10);
        sViewsWithIds.put(R.id.v_divider_header, 11);
        sViewsWithIds.put(R.id.get_emails, 12);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public CustomerSupportDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CustomerSupportDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (EditText) bindings[2]
            , (EditText) bindings[4]
            , (ImageView) bindings[12]
            , (ImageView) bindings[10]
            , (CircularProgressBar) bindings[9]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (View) bindings[11]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[8]
            );
        // Bound views have their tags cleared after mapping, and the root is tagged with this
        // binding. invalidateAll then schedules the first full bind.
        this.etBody.setTag(null);
        this.etFrom.setTag(null);
        this.etTo.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFrom.setTag(null);
        this.tvTo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces any pending 0x1. The text branch still
                // runs, because executeBindings tests both bits with 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of the customerSupportViewState variable
        if (1 == variableId) {
            setCustomerSupportViewState((com.bravovel.soltetra.customersupport.CustomerSupportViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomerSupportViewState(@Nullable com.bravovel.soltetra.customersupport.CustomerSupportViewState CustomerSupportViewState) {
        this.mCustomerSupportViewState = CustomerSupportViewState;
        synchronized(this) {
            // Sets bit 0x1 under the lock and keeps any pending 0x2, then notifies listeners of
            // property 1 and requests a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding observes no fields; this matches the localFieldCount of
        // 0 given to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed inside the lock. A setter call during the bind
            // therefore sets fresh bits and requests another pass instead of being cleared by this
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customerSupportViewStateCustomerEmail = null;
        java.lang.String customerSupportViewStateBody = null;
        com.bravovel.soltetra.customersupport.CustomerSupportViewState customerSupportViewState = mCustomerSupportViewState;
        java.lang.String customerSupportViewStateSupportEmail = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // With a null state all three strings stay null, and null is what gets passed
                    // to setText below.
                    if (customerSupportViewState != null) {
                        // read customerSupportViewState.customerEmail
                        customerSupportViewStateCustomerEmail = customerSupportViewState.getCustomerEmail();
                        // read customerSupportViewState.body
                        customerSupportViewStateBody = customerSupportViewState.getBody();
                        // read customerSupportViewState.supportEmail
                        customerSupportViewStateSupportEmail = customerSupportViewState.getSupportEmail();
                    }
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // Runs only when 0x2 is set, as after invalidateAll. A plain state change (0x1
                // alone) does not reapply these padding corrections.
                UiUtil.layoutTopPaddingCorrection(this.etBody, this.etBody.getResources().getDimension(R.dimen.pt8_correction));
                UiUtil.layoutTopPaddingCorrection(this.tvFrom, this.tvFrom.getResources().getDimension(R.dimen.pt8_correction));
                UiUtil.layoutTopPaddingCorrection(this.tvTo, this.tvTo.getResources().getDimension(R.dimen.pt8_correction));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.etBody, customerSupportViewStateBody);
            TextViewBindingAdapter.setText(this.etFrom, customerSupportViewStateCustomerEmail);
            TextViewBindingAdapter.setText(this.etTo, customerSupportViewStateSupportEmail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customerSupportViewState
        flag 1 (0x2L): null
    flag mapping end*/
}
