/*
 * Fills the ideas dialog with collapsible question categories. Each addCategory call inflates a
 * header with an icon and name, plus one row per string in the given array resource, and appends
 * it to the list in call order. Tapping the header toggles the rows. Tapping a row either prompts
 * the user to complete the profile or puts the question text into the main activity's chat
 * fragment and closes the dialog.
 */
package com.bravovel.soltetra.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.activity.MainActivity;
import com.bravovel.soltetra.fragment.interfaces.SlidingMenuCallbacks;
import com.bravovel.soltetra.util.UiUtil;

public class IdeasWhatToAskFragment extends BaseDialogLeftFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getActivity();
        View newView = inflater.inflate(R.layout.fragment_ideas_whattoask, container, false);

        View vNavigationBlock = newView.findViewById(R.id.v_navigate_back);
        // dismissAllowingStateLoss lets the back control close the dialog even after state has
        // been saved.
        vNavigationBlock.setOnClickListener(v -> dismissAllowingStateLoss());

        ViewGroup llContainer = newView.findViewById(R.id.ll_history_items);

        // Categories appear in the order of these calls.
        addCategory(llContainer, inflater, "Love", R.array.ideas_ask_love, R.drawable.ic_love);
        addCategory(llContainer, inflater, "Self", R.array.ideas_ask_self, R.drawable.ic_self);
        addCategory(llContainer, inflater, "Everyday life", R.array.ideas_ask_everyday_live, R.drawable.ic_calendar);
        addCategory(llContainer, inflater, "Education", R.array.ideas_ask_education, R.drawable.ic_education);
        addCategory(llContainer, inflater, "Work", R.array.ideas_ask_work, R.drawable.ic_work);
        addCategory(llContainer, inflater, "Money", R.array.ideas_ask_money, R.drawable.ic_money);
        addCategory(llContainer, inflater, "Business", R.array.ideas_ask_business, R.drawable.ic_business);

        return newView;
    }

    private void addCategory(ViewGroup container, LayoutInflater inflater, String name, int questions, int categoryIcon){
        // Inflating with a null parent means the root's layout_ attributes are not applied;
        // addView later gives it the container's default layout params.
        View inflate = inflater.inflate(R.layout.item_what_to_ask_category, null);

        TextView tvCategoryName = inflate.findViewById(R.id.tv_category_text);
        tvCategoryName.setText(name);

        ImageView ivCategoryIcon = inflate.findViewById(R.id.iv_category_icon);
        ivCategoryIcon.setImageResource(categoryIcon);

        ViewGroup vgIdeas = inflate.findViewById(R.id.vg_ideas);

        ImageView ivIdeaCategoryCloseIcon = inflate.findViewById(R.id.iv_open_close);

        View clCategory = inflate.findViewById(R.id.vg_category);
        // The rows' current visibility decides the state. Visible rows collapse, with black text
        // and the open icon; otherwise they expand, with the design colour and the close icon. The
        // starting state comes from the layout.
        clCategory.setOnClickListener(v -> {
            if (vgIdeas.getVisibility() == View.VISIBLE) {
                vgIdeas.setVisibility(View.GONE);
                tvCategoryName.setTextColor(getResources().getColor(R.color.black));
                ivIdeaCategoryCloseIcon.setImageResource(R.drawable.icon_open_list);
            } else {
                vgIdeas.setVisibility(View.VISIBLE);
                tvCategoryName.setTextColor(getResources().getColor(R.color.design_color));
                ivIdeaCategoryCloseIcon.setImageResource(R.drawable.icon_close_list);
            }
        });
        // An empty array adds a header with no rows.
        String[] questionItems = inflater.getContext().getResources().getStringArray(questions);
        for (int i = 0; i < questionItems.length; i++){
            String item = questionItems[i];
            ViewGroup questionItem = (ViewGroup) inflater.inflate(R.layout.item_what_to_ask_question, null);
            TextView questionTw = questionItem.findViewById(R.id.wa_body_data);
            questionTw.setText(item);

            // The divider of the last row is hidden but keeps its space; with four questions, only
            // index 3 loses its divider.
            if (i == questionItems.length - 1 ){
                View viewDivider = questionItem.findViewById(R.id.v_idea_divider);
                viewDivider.setVisibility(View.INVISIBLE);
            }

            // Each listener captures its own question string. Nothing happens when there is no
            // main activity.
            questionItem.setOnClickListener(v -> {
                MainActivity mainActivity = SoltetraApplication.getInstance().getMainActivity();
                if (mainActivity == null){
                    return;
                }
                // When this check reports true, the alert appears only if the host activity
                // implements SlidingMenuCallbacks and is not finishing. Its button opens the
                // profile while this dialog stays open.
                if(ChatFragment.isPresentEmptyData(false)){
                    FragmentActivity context = getActivity();
                    if(context instanceof SlidingMenuCallbacks && !context.isFinishing()){
                        UiUtil.showNotFilledProfileAlert(context, (dialog, which) -> {
                            dialog.dismiss();
                            ((SlidingMenuCallbacks) context).openProfile();
                        });
                    }
                }else {
                    // The question is only placed into the chat input, not sent, and then this
                    // dialog closes.
                    mainActivity.chatFragment.setMessageText(item);
                    dismissAllowingStateLoss();
                }
            });

            vgIdeas.addView(questionItem);
        }
        container.addView(inflate);
    }
}
