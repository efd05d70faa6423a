/*
 * Declares the view references for the profile dialog layout as public final fields. Because the
 * class is abstract, a subclass locates the views and hands them to the protected constructor.
 * That constructor forwards the component, root and local field count to ViewDataBinding and
 * stores each view unchanged. Callers then reach the inputs, icons, labels, switch and plain views
 * directly through these fields, which stay the same for the lifetime of the binding.
 */
package com.bravovel.soltetra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView doneImage;

  /**
   * etCity and etUserName are EditText fields, so their current text is user-editable and is read
   * back through getText.
   */
  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivCountryChooser;

  @NonNull
  public final ImageView ivDateChooser;

  @NonNull
  public final ImageView ivDateTime;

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
  public final ImageView ivTimeChooser;

  @NonNull
  public final ImageView ivWomanGenderIcon;

  @NonNull
  public final ScrollView layout;

  /**
   * A SwitchCompat, so its checked state is read and set through isChecked and setChecked on this
   * field.
   */
  @NonNull
  public final SwitchCompat svDateAccurate;

  @NonNull
  public final TextView tvAddPhotoLabel;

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
  public final TextView tvProfileLabel;

  @NonNull
  public final TextView tvTimeIsAccurateLabel;

  @NonNull
  public final TextView tvWomanGenderLabel;

  /**
   * These are typed only as View. They give access to generic View methods such as listeners and
   * visibility, but not to text or image setters.
   */
  @NonNull
  public final View vClickerAvatar;

  @NonNull
  public final View vClickerCountry;

  @NonNull
  public final View vClickerDate;

  @NonNull
  public final View vClickerTime;

  @NonNull
  public final View vDividerCountry;

  @NonNull
  public final View vDividerHeader;

  @NonNull
  public final View vDividerName;

  @NonNull
  public final View vUnderlineDate;

  @NonNull
  public final View vUnderlineTime;

  @NonNull
  public final LinearLayout vgGenderMan;

  @NonNull
  public final LinearLayout vgGenderWoman;

  /**
   * Parameters are positional and must come in exactly this order. Swapping two views of the same
   * type would still compile but would bind the wrong view to a field.
   */
  protected ProfileDataBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView doneImage, EditText etCity, EditText etUserName, ImageView ivCountryChooser,
      ImageView ivDateChooser, ImageView ivDateTime, ImageView ivManGenderIcon,
      ImageView ivProfileAvatar, ImageView ivProfileCity, ImageView ivProfileCountry,
      ImageView ivProfileDate, ImageView ivTimeChooser, ImageView ivWomanGenderIcon,
      ScrollView layout, SwitchCompat svDateAccurate, TextView tvAddPhotoLabel, TextView tvCountry,
      TextView tvManGenderLabel, TextView tvProfileBirthDate, TextView tvProfileBirthTime,
      TextView tvProfileDescription, TextView tvProfileLabel, TextView tvTimeIsAccurateLabel,
      TextView tvWomanGenderLabel, View vClickerAvatar, View vClickerCountry, View vClickerDate,
      View vClickerTime, View vDividerCountry, View vDividerHeader, View vDividerName,
      View vUnderlineDate, View vUnderlineTime, LinearLayout vgGenderMan,
      LinearLayout vgGenderWoman) {
    // super must run first, as Java requires, and receives the local field count that
    // ViewDataBinding uses to size its tracking of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment is a plain store of the argument. The fields are final, so this constructor
    // is the only place they can be set.
    this.doneImage = doneImage;
    this.etCity = etCity;
    this.etUserName = etUserName;
    this.ivCountryChooser = ivCountryChooser;
    this.ivDateChooser = ivDateChooser;
    this.ivDateTime = ivDateTime;
    this.ivManGenderIcon = ivManGenderIcon;
    this.ivProfileAvatar = ivProfileAvatar;
    this.ivProfileCity = ivProfileCity;
    this.ivProfileCountry = ivProfileCountry;
    this.ivProfileDate = ivProfileDate;
    this.ivTimeChooser = ivTimeChooser;
    this.ivWomanGenderIcon = ivWomanGenderIcon;
    this.layout = layout;
    this.svDateAccurate = svDateAccurate;
    this.tvAddPhotoLabel = tvAddPhotoLabel;
    this.tvCountry = tvCountry;
    this.tvManGenderLabel = tvManGenderLabel;
    this.tvProfileBirthDate = tvProfileBirthDate;
    this.tvProfileBirthTime = tvProfileBirthTime;
    this.tvProfileDescription = tvProfileDescription;
    this.tvProfileLabel = tvProfileLabel;
    this.tvTimeIsAccurateLabel = tvTimeIsAccurateLabel;
    this.tvWomanGenderLabel = tvWomanGenderLabel;
    this.vClickerAvatar = vClickerAvatar;
    this.vClickerCountry = vClickerCountry;
    this.vClickerDate = vClickerDate;
    this.vClickerTime = vClickerTime;
    this.vDividerCountry = vDividerCountry;
    this.vDividerHeader = vDividerHeader;
    this.vDividerName = vDividerName;
    this.vUnderlineDate = vUnderlineDate;
    this.vUnderlineTime = vUnderlineTime;
    this.vgGenderMan = vgGenderMan;
    this.vgGenderWoman = vgGenderWoman;
  }
}
