/*
 * Binds the register layout, whose root is a ScrollView holding four EditText fields, each with a
 * card, a border frame and an icon, plus two further TextViews. inflate builds the layout and
 * hands it to bind. bind looks up all 18 ids in the order written. It either passes every view to
 * the private constructor or throws a NullPointerException naming the first absent id, so a
 * returned binding has no null fields.
 */
package com.selnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnorex.app.R;

/**
 * Binding for activity_register: the four fields with their cards, icons and borders.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * bind casts the given view to ScrollView, so the root must be a ScrollView or a subclass, or a
   * ClassCastException is thrown.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This is one of the four EditText fields; together with etMobile, etName and password, it is
   * found by id and must be an EditText or a subclass.
   */
  @NonNull
  public final EditText MPin;

  /**
   * The four border frames are bound as FrameLayout; a view with one of these ids of another class
   * fails the cast in bind.
   */
  @NonNull
  public final FrameLayout borderMPin;

  @NonNull
  public final FrameLayout borderMobile;

  @NonNull
  public final FrameLayout borderName;

  @NonNull
  public final FrameLayout borderPassword;

  /**
   * The four cards use the androidx CardView class, so a layout that puts a different card class
   * under these ids fails the cast.
   */
  @NonNull
  public final CardView cardMPin;

  @NonNull
  public final CardView cardMobile;

  @NonNull
  public final CardView cardName;

  @NonNull
  public final CardView cardPassword;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  /**
   * Like every field here, this icon is only held; the binding sets no listener or state on it.
   */
  @NonNull
  public final ImageView iconMPinToggle;

  @NonNull
  public final ImageView iconMobile;

  @NonNull
  public final ImageView iconName;

  @NonNull
  public final ImageView iconPasswordToggle;

  @NonNull
  public final EditText password;

  /**
   * signIn and signUpBt are plain TextViews here; no click handling is set by this binding.
   */
  @NonNull
  public final TextView signIn;

  @NonNull
  public final TextView signUpBt;

  private ActivityRegisterBinding(@NonNull ScrollView rootView, @NonNull EditText MPin,
      @NonNull FrameLayout borderMPin, @NonNull FrameLayout borderMobile,
      @NonNull FrameLayout borderName, @NonNull FrameLayout borderPassword,
      @NonNull CardView cardMPin, @NonNull CardView cardMobile, @NonNull CardView cardName,
      @NonNull CardView cardPassword, @NonNull EditText etMobile, @NonNull EditText etName,
      @NonNull ImageView iconMPinToggle, @NonNull ImageView iconMobile, @NonNull ImageView iconName,
      @NonNull ImageView iconPasswordToggle, @NonNull EditText password, @NonNull TextView signIn,
      @NonNull TextView signUpBt) {
    this.rootView = rootView;
    this.MPin = MPin;
    this.borderMPin = borderMPin;
    this.borderMobile = borderMobile;
    this.borderName = borderName;
    this.borderPassword = borderPassword;
    this.cardMPin = cardMPin;
    this.cardMobile = cardMobile;
    this.cardName = cardName;
    this.cardPassword = cardPassword;
    this.etMobile = etMobile;
    this.etName = etName;
    this.iconMPinToggle = iconMPinToggle;
    this.iconMobile = iconMobile;
    this.iconName = iconName;
    this.iconPasswordToggle = iconPasswordToggle;
    this.password = password;
    this.signIn = signIn;
    this.signUpBt = signUpBt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout context here; attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block past the return, and id still holds the id that
    // was not found.
    missingId: {
      // Lookups go in the order written: if both MPin and signUpBt are absent, the break happens
      // here and only MPin is named.
      id = R.id.MPin;
      EditText MPin = ViewBindings.findChildViewById(rootView, id);
      if (MPin == null) {
        break missingId;
      }

      id = R.id.borderMPin;
      FrameLayout borderMPin = ViewBindings.findChildViewById(rootView, id);
      if (borderMPin == null) {
        break missingId;
      }

      id = R.id.borderMobile;
      FrameLayout borderMobile = ViewBindings.findChildViewById(rootView, id);
      if (borderMobile == null) {
        break missingId;
      }

      id = R.id.borderName;
      FrameLayout borderName = ViewBindings.findChildViewById(rootView, id);
      if (borderName == null) {
        break missingId;
      }

      id = R.id.borderPassword;
      FrameLayout borderPassword = ViewBindings.findChildViewById(rootView, id);
      if (borderPassword == null) {
        break missingId;
      }

      id = R.id.cardMPin;
      CardView cardMPin = ViewBindings.findChildViewById(rootView, id);
      if (cardMPin == null) {
        break missingId;
      }

      id = R.id.cardMobile;
      CardView cardMobile = ViewBindings.findChildViewById(rootView, id);
      if (cardMobile == null) {
        break missingId;
      }

      id = R.id.cardName;
      CardView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cardPassword;
      CardView cardPassword = ViewBindings.findChildViewById(rootView, id);
      if (cardPassword == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iconMPinToggle;
      ImageView iconMPinToggle = ViewBindings.findChildViewById(rootView, id);
      if (iconMPinToggle == null) {
        break missingId;
      }

      id = R.id.iconMobile;
      ImageView iconMobile = ViewBindings.findChildViewById(rootView, id);
      if (iconMobile == null) {
        break missingId;
      }

      id = R.id.iconName;
      ImageView iconName = ViewBindings.findChildViewById(rootView, id);
      if (iconName == null) {
        break missingId;
      }

      id = R.id.iconPasswordToggle;
      ImageView iconPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (iconPasswordToggle == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.signIn;
      TextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.signUpBt;
      TextView signUpBt = ViewBindings.findChildViewById(rootView, id);
      if (signUpBt == null) {
        break missingId;
      }

      // Reached only when all 18 lookups found a view.
      return new ActivityRegisterBinding((ScrollView) rootView, MPin, borderMPin, borderMobile,
          borderName, borderPassword, cardMPin, cardMobile, cardName, cardPassword, etMobile,
          etName, iconMPinToggle, iconMobile, iconName, iconPasswordToggle, password, signIn,
          signUpBt);
    }
    // getResourceName turns the numeric id into a readable name, for example one ending in
    // id/MPin, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
