/*
 * Shows the stored daily horoscope inside a free-content dialog and marks it as read.
 * checkAndShowHoroscopes runs when the view is created, and again whenever the service helper
 * reports the ChatFragment.getUpdatesId request while the fragment is started. It reads the
 * current horoscope from SharedPreferencesUtil and either shows a problem message or binds the
 * header, text, number, colour swatch, footer and share action, then calls markHoroscopeRead. That
 * method lowers the unread counters and asks the service helper to accrue credits once per
 * horoscope id. updateCredits refreshes the credit label while the fragment is attached.
 */
package com.bravovel.soltetra.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.activity.MainActivity;
import com.bravovel.soltetra.background.SFServiceCallbackListener;
import com.bravovel.soltetra.background.SFServiceHelper;
import com.bravovel.soltetra.network.pojos.CreditsInfo;
import com.bravovel.soltetra.network.pojos.Horoscope;
import com.bravovel.soltetra.network.pojos.request.CreditsAccrue;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.ShareUtil;
import com.bravovel.soltetra.util.SharedPreferencesUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class HoroscopeDialogFragment extends FreeContentBaseDialogFragment
	implements SFServiceCallbackListener, CreditLabelUpdater {

	/**
	 * These views stay null until the first successful show inflates include_horoscope, and later
	 * refreshes reuse them.
	 */
	private TextView tvHoroscopeDate;
	private TextView tvHoroscopeBody;
	private TextView tvNumberOfTheDay;
	private ImageView ivColorOfTheDay;
	private TextView tvHoroscopeComment;
	private View vShare;
	private SFServiceHelper serviceHelper;

	/**
	 * Holds the ids whose credit accrual call returned without throwing. It lives per fragment
	 * instance, so a new instance sends again for the same id.
	 */
	private Set<Long> sendHoroscopeIds = new HashSet<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set here, because onCreate runs before onCreateView, whose
		// checkAndShowHoroscopes can reach serviceHelper.updateCreditsAccrue through
		// markHoroscopeRead.
		serviceHelper = getApp().getServiceHelper();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View content = super.onCreateView(inflater, container, savedInstanceState);

		checkAndShowHoroscopes();

		return content;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Because the listener is added in onStart and removed in onStop, update callbacks refresh
		// the horoscope only while the fragment is started.
		serviceHelper.addListener(this);
	}

	@Override
	public void onStop() {
		serviceHelper.removeListener(this);
		super.onStop();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The registration is paired with onDetach, so updateCredits can be called only while the
		// fragment is attached.
		SoltetraApplication.getInstance().registerCreditLabelUpdater(this);
	}

	@Override
	public void onDetach() {
		SoltetraApplication.getInstance().unRegisterCreditLabelUpdater(this);
		super.onDetach();
	}

	@Override
	public void onServiceCallback(int id, Intent requestIntent, int resultCode, Bundle resultData) {
		// Only the ChatFragment.getUpdatesId request triggers a re-read; results of other
		// requests, including the credit accrual sent below, are ignored.
		if (id == ChatFragment.getUpdatesId) {
			checkAndShowHoroscopes();
		}
	}

	private void checkAndShowHoroscopes() {
		Horoscope horoscopeMessage = readAndShowHoroscopesFromDB();
		// A null horoscope, or one whose id is 0, counts as nothing to show.
		boolean showHoroscope = horoscopeMessage != null && horoscopeMessage.getId() != 0;
		showHoroscope = showHoroscope && !ChatFragment.isPresentEmptyData(false);
		if (!showHoroscope) {
			SLog.d("HoroscopeDialogFragment", "Can't show horoscope");
			// Returning here leaves the horoscope views and share listener as they were, and skips
			// marking anything read.
			showProblemMessage(FreeContentType.HOROSCOPE);
			return;
		}

		SLog.d("HoroscopeDialogFragment", "Show horoscope");
		tvLabel.setText(R.string.str_daily_horoscope);
		tvCredits.setBackgroundColor(ContextCompat.getColor(tvCredits.getContext(), R.color.design_color));
		// When online, the credit label shows the stored credit message, or is hidden if there is
		// none; when offline, the error view replaces it.
		if (SoltetraApplication.getInstance().isOnline()) {
			tvError.setVisibility(View.GONE);
			CreditsInfo creditsInfo = SharedPreferencesUtil.getCreditsInfo();
			if (creditsInfo.getCreditMessage() == null) {
				tvCredits.setVisibility(View.GONE);
			} else {
				tvCredits.setVisibility(View.VISIBLE);
				tvCredits.setText(creditsInfo.getCreditMessage());
			}
		} else {
			tvError.setVisibility(View.VISIBLE);
			tvCredits.setVisibility(View.GONE);
		}

		// showContent inflates the layout only while some view is still missing, so after the
		// first success this block is skipped and the same views are rebound.
		if (tvHoroscopeDate == null || tvHoroscopeBody == null || tvNumberOfTheDay == null || ivColorOfTheDay == null
			|| tvHoroscopeComment == null || vShare == null) {
			View messageContainer = showContent(R.layout.include_horoscope);

			vShare = messageContainer.findViewById(R.id.share_layout2);
			tvHoroscopeDate = (TextView) messageContainer.findViewById(R.id.tv_horoscope_date);
			tvHoroscopeBody = (TextView) messageContainer.findViewById(R.id.tv_horoscope_body);
			tvNumberOfTheDay = (TextView) messageContainer.findViewById(R.id.tv_number_of_the_day);
			ivColorOfTheDay = (ImageView) messageContainer.findViewById(R.id.iv_color_of_the_day);
			tvHoroscopeComment = (TextView) messageContainer.findViewById(R.id.tv_horoscope_comment);
		}
		tvHoroscopeDate.setText(horoscopeMessage.getHeader());
		tvHoroscopeBody.setText(horoscopeMessage.getText());
		tvNumberOfTheDay.setText(String.valueOf(horoscopeMessage.getNumber()));
		String nodeColor = horoscopeMessage.getColor();
		// An exact white value, in any letter case, gets the stroked shape instead of the plain
		// round one.
		if (nodeColor != null && "ffffff".equals(nodeColor.toLowerCase())) {
			ivColorOfTheDay.setBackgroundResource(R.drawable.round_stroke);
		} else {
			ivColorOfTheDay.setBackgroundResource(R.drawable.round);
		}
		GradientDrawable backgroundGradient = (GradientDrawable) ivColorOfTheDay.getBackground();
		try {
			// The "FF" prefix forces full alpha, and Long is used because such values exceed the
			// int range; for example "1a2b3c" becomes 0xFF1A2B3C and intValue keeps those 32 bits.
			// A null or non-hex colour throws NumberFormatException and falls back to white.
			backgroundGradient.setColor(Long.valueOf("FF" + nodeColor, 16).intValue());
		} catch (NumberFormatException e) {
			backgroundGradient.setColor(Color.WHITE);
			SLog.w("HOR", "Horoscope: NumberFormatException use white color");
		}
		tvHoroscopeComment.setText(horoscopeMessage.getFooter());

		// Setting the listener again on each refresh replaces the old one, so sharing always uses
		// the most recently shown horoscope.
		vShare.setOnClickListener(v -> {
			Date createdAt = null;
			String createdAtS;
			try {
				createdAtS = horoscopeMessage.getContentDate();
				// When the content date is missing or unparsable, the tap does nothing.
				if (createdAtS == null) {
					return;
				}
				createdAt = FORMAT_IN.parse(createdAtS);
			} catch (ParseException e) {
				SLog.e("DailyHoroscopeActivity", "ParseException", e);
				return;
			}
			String message = "The daily horoscope from #Yodhaapp for " + FORMAT_OUT.format(createdAt) + ":\n\n" +
				horoscopeMessage.getText() + "\nhttp://get.sample-app.example";
			ShareUtil.shareMessage(message, HoroscopeDialogFragment.this.getActivity(), true);
		});

		// This runs on every successful show, refreshes included.
		markHoroscopeRead(horoscopeMessage);
	}

	private void markHoroscopeRead(Horoscope currentDH){
		int dhUnreadContent = SharedPreferencesUtil.getDhUnreadContent();
		// Each call lowers both the horoscope and total unread counts by one while the horoscope
		// count is above zero. At zero, the counters and the badge are left untouched.
		if(dhUnreadContent > 0) {
			SharedPreferencesUtil.setDhUnreadContent(--dhUnreadContent);
			SharedPreferencesUtil.setTotalUnreadContent(SharedPreferencesUtil.getTotalUnreadContent() - 1);
			MainActivity mainActivity = SoltetraApplication.getInstance().getMainActivity();
			if(mainActivity != null && !mainActivity.isFinishing()){
				mainActivity.updateFlags();
				mainActivity.setHeaderNumberViewValue(SharedPreferencesUtil.getTotalUnreadContent());
			}
		}

		// The accrual request is sent at most once per horoscope id for this instance, and a sent
		// request hides the credit label.
		if(!sendHoroscopeIds.contains(currentDH.getId())) {
			CreditsAccrue creditsAccrue = new CreditsAccrue();
			creditsAccrue.setContentId(currentDH.getId());
			creditsAccrue.setContentType("Horoscope");
			creditsAccrue.setDeviceID(SharedPreferencesUtil.getCurrentDeviceId());
			creditsAccrue.setTimestamp(SharedPreferencesUtil.getTimestamp());
			SLog.d("Api", " DailyHoroscopeActivity::onStart call updateCreditsAccrue");
			try {
				serviceHelper.updateCreditsAccrue(creditsAccrue);
				tvCredits.setVisibility(View.GONE);
				// The id is recorded only after the call returns, so a RuntimeException leaves it
				// out and the next show tries again.
				sendHoroscopeIds.add(currentDH.getId());
			} catch (RuntimeException e){
				SLog.w("Api", "Can't accrue credits", e);
			}
		}

	}

	private Horoscope readAndShowHoroscopesFromDB(){
		// This only reads the stored horoscope; checkAndShowHoroscopes does the displaying.
		return SharedPreferencesUtil.getCurrentDH();
	}

	@Override
	public void updateCredits() {
		// Called through the CreditLabelUpdater registration made in onAttach.
		updateCreditsLabel(FreeContentType.HOROSCOPE);
	}
}
