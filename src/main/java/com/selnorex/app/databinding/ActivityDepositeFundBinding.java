/*
 * Binds the views of the deposit screen layout so callers use them as typed fields instead of
 * looking each one up. Callers get an instance from inflate, which builds the layout first, or
 * from bind, given a view tree that already exists; both paths end in bind. bind looks up every
 * required id in turn. It either passes all of them to the private constructor or throws, so a
 * returned object never holds a null view.
 */
package com.selnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnorex.app.R;

/**
 * Binding for activity_deposite_fund: the amount, the quick amounts and the add button.
 */
public final class ActivityDepositeFundBinding implements ViewBinding {
  /**
   * This is the top of the layout, handed out by getRoot; bind casts the given view to
   * LinearLayout, so a root of any other class throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBt;

  @NonNull
  public final TextView btAddFund;

  @NonNull
  public final EditText etAmount;

  /**
   * rs100 to rs5000 and rsOther are all bound as TextView; a view under one of these ids whose
   * class is not a TextView fails the cast in bind.
   */
  @NonNull
  public final TextView rs100;

  @NonNull
  public final TextView rs1000;

  @NonNull
  public final TextView rs10000;

  @NonNull
  public final TextView rs2000;

  @NonNull
  public final TextView rs300;

  @NonNull
  public final TextView rs500;

  @NonNull
  public final TextView rs5000;

  @NonNull
  public final TextView rsOther;

  @NonNull
  public final TextView tvAvailbleBalance;

  private ActivityDepositeFundBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBt,
      @NonNull TextView btAddFund, @NonNull EditText etAmount, @NonNull TextView rs100,
      @NonNull TextView rs1000, @NonNull TextView rs10000, @NonNull TextView rs2000,
      @NonNull TextView rs300, @NonNull TextView rs500, @NonNull TextView rs5000,
      @NonNull TextView rsOther, @NonNull TextView tvAvailbleBalance) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.btAddFund = btAddFund;
    this.etAmount = etAmount;
    this.rs100 = rs100;
    this.rs1000 = rs1000;
    this.rs10000 = rs10000;
    this.rs2000 = rs2000;
    this.rs300 = rs300;
    this.rs500 = rs500;
    this.rs5000 = rs5000;
    this.rsOther = rsOther;
    this.tvAvailbleBalance = tvAvailbleBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositeFundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositeFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are read against it; attaching
    // happens on the next line, and attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_deposite_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepositeFundBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id naming the view
    // that was not found.
    missingId: {
      // Ids are checked in the order written, so when several are absent only the first is
      // reported, for example backBt before rsOther.
      id = R.id.backBt;
      ImageView backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.btAddFund;
      TextView btAddFund = ViewBindings.findChildViewById(rootView, id);
      if (btAddFund == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.rs100;
      TextView rs100 = ViewBindings.findChildViewById(rootView, id);
      if (rs100 == null) {
        break missingId;
      }

      id = R.id.rs1000;
      TextView rs1000 = ViewBindings.findChildViewById(rootView, id);
      if (rs1000 == null) {
        break missingId;
      }

      id = R.id.rs10000;
      TextView rs10000 = ViewBindings.findChildViewById(rootView, id);
      if (rs10000 == null) {
        break missingId;
      }

      id = R.id.rs2000;
      TextView rs2000 = ViewBindings.findChildViewById(rootView, id);
      if (rs2000 == null) {
        break missingId;
      }

      id = R.id.rs300;
      TextView rs300 = ViewBindings.findChildViewById(rootView, id);
      if (rs300 == null) {
        break missingId;
      }

      id = R.id.rs500;
      TextView rs500 = ViewBindings.findChildViewById(rootView, id);
      if (rs500 == null) {
        break missingId;
      }

      id = R.id.rs5000;
      TextView rs5000 = ViewBindings.findChildViewById(rootView, id);
      if (rs5000 == null) {
        break missingId;
      }

      id = R.id.rsOther;
      TextView rsOther = ViewBindings.findChildViewById(rootView, id);
      if (rsOther == null) {
        break missingId;
      }

      id = R.id.tvAvailbleBalance;
      TextView tvAvailbleBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailbleBalance == null) {
        break missingId;
      }

      return new ActivityDepositeFundBinding((LinearLayout) rootView, backBt, btAddFund, etAmount,
          rs100, rs1000, rs10000, rs2000, rs300, rs500, rs5000, rsOther, tvAvailbleBalance);
    }
    // getResourceName turns the numeric id into a readable name, such as one ending in id/rsOther,
    // which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
