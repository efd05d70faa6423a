/*
 * Binds the views of the fragment_profile_dialog layout to typed fields. inflate creates the
 * layout and passes the root to bind, which walks thirty-two ids in declaration order. It stops at
 * the first id not found and throws with that id's resource name; when all are present it hands
 * every reference to the constructor. The object keeps no other state, so a caller inflates or
 * binds once and then reads the fields.
 */
package com.bravovel.soltetra.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

import com.bravovel.soltetra.R;

public final class FragmentProfileDialogBinding {
  /**
   * Private, so the root is reachable only through getRoot; its RelativeLayout type is fixed by
   * the cast at the end of bind.
   */
  @NonNull
  private final RelativeLayout rootView;

    /**
     * Found by id like every other child; the lookup searches at any depth below the root, so
     * moving it deeper in the layout does not affect bind.
     */
    @NonNull
    public final ConstraintLayout clProfileContainer;

    @NonNull
    public final ImageView doneImage;

    /**
     * Editable text field. Its current content is read with getText, which returns an Editable
     * rather than a String; the same applies to etUserName.
     */
    @NonNull
    public final EditText etCity;

    @NonNull
    public final EditText etUserName;

    /**
     * A ComposeView shows nothing until a caller gives it content with setContent; this binding
     * only supplies the host view.
     */
    @NonNull
    public final ComposeView fpdCtaFooter;

    @NonNull
    public final ImageView ivCityChooser;

    @NonNull
    public final ImageView ivCountryChooser;

    @NonNull
    public final ImageView ivManGenderIcon;

    @NonNull
    public final ImageView ivProfileAvatar;

    @NonNull
    public final ImageView ivProfileCity;

    @NonNull
    public final ImageView ivProfileCountry;

    @NonNull
    public final ImageView ivProfileDate;

    @NonNull
    public final ImageView ivProfileTime;

    @NonNull
    public final ImageView ivTimeAccurate;

    @NonNull
    public final ImageView ivWomanGenderIcon;

    /**
     * ScrollView found below the root; a ScrollView may host only one direct child, which matters
     * when rearranging what it wraps.
     */
    @NonNull
    public final ScrollView profileScrollView;

    /**
     * AppCompat switch; its on/off state is read with isChecked and observed through
     * setOnCheckedChangeListener.
     */
    @NonNull
    public final SwitchCompat svDateAccurate;

    @NonNull
    public final TextView tvCountry;

    @NonNull
    public final TextView tvManGenderLabel;

    @NonNull
    public final TextView tvProfileBirthDate;

    @NonNull
    public final TextView tvProfileBirthTime;

    @NonNull
    public final TextView tvProfileDescription;

    @NonNull
    public final TextView tvTimeIsAccurateLabel;

    @NonNull
    public final TextView tvWomanGenderLabel;

    /**
     * Typed as plain View, so only View members such as setOnClickListener or setVisibility are
     * usable without a cast. The same holds for the other vClicker fields and vDividerCountry.
     */
    @NonNull
    public final View vClickerAccurate;

    @NonNull
    public final View vClickerCity;

    @NonNull
    public final View vClickerCountry;

    @NonNull
    public final View vClickerDate;

    @NonNull
    public final View vClickerTime;

    @NonNull
    public final View vDividerCountry;

    /**
     * LinearLayout containers. bind requires both this one and vgGenderWoman, so dropping either
     * from the layout makes bind throw.
     */
    @NonNull
    public final LinearLayout vgGenderMan;

    @NonNull
    public final LinearLayout vgGenderWoman;

    public FragmentProfileDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clProfileContainer, @NonNull ImageView doneImage,
            @NonNull EditText etCity, @NonNull EditText etUserName,
            @NonNull ComposeView fpdCtaFooter, @NonNull ImageView ivCityChooser,
            @NonNull ImageView ivCountryChooser, @NonNull ImageView ivManGenderIcon,
            @NonNull ImageView ivProfileAvatar, @NonNull ImageView ivProfileCity,
            @NonNull ImageView ivProfileCountry, @NonNull ImageView ivProfileDate,
            @NonNull ImageView ivProfileTime, @NonNull ImageView ivTimeAccurate,
            @NonNull ImageView ivWomanGenderIcon, @NonNull ScrollView profileScrollView,
            @NonNull SwitchCompat svDateAccurate, @NonNull TextView tvCountry,
            @NonNull TextView tvManGenderLabel, @NonNull TextView tvProfileBirthDate,
            @NonNull TextView tvProfileBirthTime, @NonNull TextView tvProfileDescription,
            @NonNull TextView tvTimeIsAccurateLabel, @NonNull TextView tvWomanGenderLabel,
            @NonNull View vClickerAccurate, @NonNull View vClickerCity,
            @NonNull View vClickerCountry, @NonNull View vClickerDate, @NonNull View vClickerTime,
            @NonNull View vDividerCountry, @NonNull LinearLayout vgGenderMan,
            @NonNull LinearLayout vgGenderWoman) {
    this.rootView = rootView;
        this.clProfileContainer = clProfileContainer;
        this.doneImage = doneImage;
        this.etCity = etCity;
        this.etUserName = etUserName;
        this.fpdCtaFooter = fpdCtaFooter;
        this.ivCityChooser = ivCityChooser;
        this.ivCountryChooser = ivCountryChooser;
        this.ivManGenderIcon = ivManGenderIcon;
        this.ivProfileAvatar = ivProfileAvatar;
        this.ivProfileCity = ivProfileCity;
        this.ivProfileCountry = ivProfileCountry;
        this.ivProfileDate = ivProfileDate;
        this.ivProfileTime = ivProfileTime;
        this.ivTimeAccurate = ivTimeAccurate;
        this.ivWomanGenderIcon = ivWomanGenderIcon;
        this.profileScrollView = profileScrollView;
        this.svDateAccurate = svDateAccurate;
        this.tvCountry = tvCountry;
        this.tvManGenderLabel = tvManGenderLabel;
        this.tvProfileBirthDate = tvProfileBirthDate;
        this.tvProfileBirthTime = tvProfileBirthTime;
        this.tvProfileDescription = tvProfileDescription;
        this.tvTimeIsAccurateLabel = tvTimeIsAccurateLabel;
        this.tvWomanGenderLabel = tvWomanGenderLabel;
        this.vClickerAccurate = vClickerAccurate;
        this.vClickerCity = vClickerCity;
        this.vClickerCountry = vClickerCountry;
        this.vClickerDate = vClickerDate;
        this.vClickerTime = vClickerTime;
        this.vDividerCountry = vDividerCountry;
        this.vgGenderMan = vgGenderMan;
        this.vgGenderWoman = vgGenderWoman;
    }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can create layout params for it, but attachToRoot stays
    // false and attachment happens below. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_profile_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit. Every lookup first assigns id, so break missingId
    // leaves id equal to the view that was not found. If doneImage is missing, only
    // clProfileContainer has been found, the other thirty lookups are skipped, and the message
    // names doneImage.
    missingId: {
      // findChildViewById searches only below rootView, so the root itself is never matched even
      // if it carries one of these ids.
      id = R.id.clProfileContainer;
      ConstraintLayout clProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (clProfileContainer == null) {
        break missingId;
      }

      id = R.id.doneImage;
      ImageView doneImage = ViewBindings.findChildViewById(rootView, id);
      if (doneImage == null) {
        break missingId;
      }

      id = R.id.etCity;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.fpdCtaFooter;
      ComposeView fpdCtaFooter = ViewBindings.findChildViewById(rootView, id);
      if (fpdCtaFooter == null) {
        break missingId;
      }

      id = R.id.ivCityChooser;
      ImageView ivCityChooser = ViewBindings.findChildViewById(rootView, id);
      if (ivCityChooser == null) {
        break missingId;
      }

      id = R.id.ivCountryChooser;
      ImageView ivCountryChooser = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryChooser == null) {
        break missingId;
      }

      id = R.id.ivManGenderIcon;
      ImageView ivManGenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivManGenderIcon == null) {
        break missingId;
      }

      id = R.id.ivProfileAvatar;
      ImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar == null) {
        break missingId;
      }

      id = R.id.ivProfileCity;
      ImageView ivProfileCity = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileCity == null) {
        break missingId;
      }

      id = R.id.ivProfileCountry;
      ImageView ivProfileCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileCountry == null) {
        break missingId;
      }

      id = R.id.ivProfileDate;
      ImageView ivProfileDate = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileDate == null) {
        break missingId;
      }

      id = R.id.ivProfileTime;
      ImageView ivProfileTime = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileTime == null) {
        break missingId;
      }

      id = R.id.ivTimeAccurate;
      ImageView ivTimeAccurate = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeAccurate == null) {
        break missingId;
      }

      id = R.id.ivWomanGenderIcon;
      ImageView ivWomanGenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWomanGenderIcon == null) {
        break missingId;
      }

      id = R.id.profileScrollView;
      ScrollView profileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (profileScrollView == null) {
        break missingId;
      }

      id = R.id.svDateAccurate;
      SwitchCompat svDateAccurate = ViewBindings.findChildViewById(rootView, id);
      if (svDateAccurate == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvManGenderLabel;
      TextView tvManGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvManGenderLabel == null) {
        break missingId;
      }

      id = R.id.tvProfileBirthDate;
      TextView tvProfileBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileBirthDate == null) {
        break missingId;
      }

      id = R.id.tvProfileBirthTime;
      TextView tvProfileBirthTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileBirthTime == null) {
        break missingId;
      }

      id = R.id.tvProfileDescription;
      TextView tvProfileDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileDescription == null) {
        break missingId;
      }

      id = R.id.tvTimeIsAccurateLabel;
      TextView tvTimeIsAccurateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeIsAccurateLabel == null) {
        break missingId;
      }

      id = R.id.tvWomanGenderLabel;
      TextView tvWomanGenderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWomanGenderLabel == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared type of each local decides the cast. A view
      // of another class at that id throws ClassCastException at the assignment instead of
      // producing null.
      id = R.id.vClickerAccurate;
      View vClickerAccurate = ViewBindings.findChildViewById(rootView, id);
      if (vClickerAccurate == null) {
        break missingId;
      }

      id = R.id.vClickerCity;
      View vClickerCity = ViewBindings.findChildViewById(rootView, id);
      if (vClickerCity == null) {
        break missingId;
      }

      id = R.id.vClickerCountry;
      View vClickerCountry = ViewBindings.findChildViewById(rootView, id);
      if (vClickerCountry == null) {
        break missingId;
      }

      id = R.id.vClickerDate;
      View vClickerDate = ViewBindings.findChildViewById(rootView, id);
      if (vClickerDate == null) {
        break missingId;
      }

      id = R.id.vClickerTime;
      View vClickerTime = ViewBindings.findChildViewById(rootView, id);
      if (vClickerTime == null) {
        break missingId;
      }

      id = R.id.vDividerCountry;
      View vDividerCountry = ViewBindings.findChildViewById(rootView, id);
      if (vDividerCountry == null) {
        break missingId;
      }

      id = R.id.vgGenderMan;
      LinearLayout vgGenderMan = ViewBindings.findChildViewById(rootView, id);
      if (vgGenderMan == null) {
        break missingId;
      }

      id = R.id.vgGenderWoman;
      LinearLayout vgGenderWoman = ViewBindings.findChildViewById(rootView, id);
      if (vgGenderWoman == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded. The arguments must follow the
      // constructor's parameter order; many neighbours share a type, such as the ImageView and
      // TextView runs, so a swap would still compile but bind the wrong views.
      return new FragmentProfileDialogBinding((RelativeLayout) rootView, clProfileContainer, doneImage, etCity, etUserName, fpdCtaFooter, ivCityChooser, ivCountryChooser, ivManGenderIcon, ivProfileAvatar, ivProfileCity, ivProfileCountry, ivProfileDate, ivProfileTime, ivTimeAccurate, ivWomanGenderIcon, profileScrollView, svDateAccurate, tvCountry, tvManGenderLabel, tvProfileBirthDate, tvProfileBirthTime, tvProfileDescription, tvTimeIsAccurateLabel, tvWomanGenderLabel, vClickerAccurate, vClickerCity, vClickerCountry, vClickerDate, vClickerTime, vDividerCountry, vgGenderMan, vgGenderWoman);
    }
    // getResourceName yields the package:type/entry form of the id for the message. It throws
    // Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
