/*
 * Binds the withdraw screen layout: a ScrollView root with a back button, five EditText fields, a
 * LinearLayout and four TextViews. inflate builds the layout and passes it to bind. bind looks up
 * all 11 ids in the order written. It either builds a binding with every field set or throws a
 * NullPointerException naming the first absent id.
 */
package com.selnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnorex.app.R;

/**
 * Binding for activity_withdraw_fund: the amount, the payment details and the request button.
 */
public final class ActivityWithdrawFundBinding implements ViewBinding {
  /**
   * bind casts the given view to ScrollView, so a root of another class throws a
   * ClassCastException there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backBt;

  /**
   * The five EditText fields are each bound by their own id; a view under one of these ids that is
   * not an EditText fails the cast in bind.
   */
  @NonNull
  public final EditText etAccountNumber;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etIfscCode;

  @NonNull
  public final EditText etSource;

  @NonNull
  public final EditText etUpiId;

  /**
   * This is the only LinearLayout child bound here; its id is checked like the others, so the
   * layout must keep it.
   */
  @NonNull
  public final LinearLayout layoutWidrowWhatsApp;

  @NonNull
  public final TextView tvAvailbleBalance;

  @NonNull
  public final TextView tvrequestWithdraw;

  @NonNull
  public final TextView withdrawFundTiming;

  @NonNull
  public final TextView withdrawNumber;

  private ActivityWithdrawFundBinding(@NonNull ScrollView rootView, @NonNull ImageView backBt,
      @NonNull EditText etAccountNumber, @NonNull EditText etAmount, @NonNull EditText etIfscCode,
      @NonNull EditText etSource, @NonNull EditText etUpiId,
      @NonNull LinearLayout layoutWidrowWhatsApp, @NonNull TextView tvAvailbleBalance,
      @NonNull TextView tvrequestWithdraw, @NonNull TextView withdrawFundTiming,
      @NonNull TextView withdrawNumber) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.etAccountNumber = etAccountNumber;
    this.etAmount = etAmount;
    this.etIfscCode = etIfscCode;
    this.etSource = etSource;
    this.etUpiId = etUpiId;
    this.layoutWidrowWhatsApp = layoutWidrowWhatsApp;
    this.tvAvailbleBalance = tvAvailbleBalance;
    this.tvrequestWithdraw = tvrequestWithdraw;
    this.withdrawFundTiming = withdrawFundTiming;
    this.withdrawNumber = withdrawNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawFundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws a NullPointerException at addView below.
    View root = inflater.inflate(R.layout.activity_withdraw_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawFundBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a lookup breaks out it still names the view that was not
    // found.
    int id;
    // Any absent view breaks out of this labeled block past the return, straight to the throw.
    missingId: {
      id = R.id.backBt;
      ImageView backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.etAccountNumber;
      EditText etAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAccountNumber == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      // Checked in the order written: with etIfscCode and withdrawNumber both absent, only
      // etIfscCode is reported.
      id = R.id.etIfscCode;
      EditText etIfscCode = ViewBindings.findChildViewById(rootView, id);
      if (etIfscCode == null) {
        break missingId;
      }

      id = R.id.etSource;
      EditText etSource = ViewBindings.findChildViewById(rootView, id);
      if (etSource == null) {
        break missingId;
      }

      id = R.id.etUpiId;
      EditText etUpiId = ViewBindings.findChildViewById(rootView, id);
      if (etUpiId == null) {
        break missingId;
      }

      id = R.id.layoutWidrowWhatsApp;
      LinearLayout layoutWidrowWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutWidrowWhatsApp == null) {
        break missingId;
      }

      id = R.id.tvAvailbleBalance;
      TextView tvAvailbleBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailbleBalance == null) {
        break missingId;
      }

      id = R.id.tvrequestWithdraw;
      TextView tvrequestWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvrequestWithdraw == null) {
        break missingId;
      }

      id = R.id.withdrawFundTiming;
      TextView withdrawFundTiming = ViewBindings.findChildViewById(rootView, id);
      if (withdrawFundTiming == null) {
        break missingId;
      }

      id = R.id.withdrawNumber;
      TextView withdrawNumber = ViewBindings.findChildViewById(rootView, id);
      if (withdrawNumber == null) {
        break missingId;
      }

      // Reached only when all 11 lookups found a view.
      return new ActivityWithdrawFundBinding((ScrollView) rootView, backBt, etAccountNumber,
          etAmount, etIfscCode, etSource, etUpiId, layoutWidrowWhatsApp, tvAvailbleBalance,
          tvrequestWithdraw, withdrawFundTiming, withdrawNumber);
    }
    // getResourceName turns the numeric id into a readable name, such as one ending in
    // id/etIfscCode, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
