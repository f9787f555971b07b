/*
 * Binds the game types layout, which holds a back button, a title, one TextView per bet type and
 * the LinearLayout llSangam. inflate builds the layout and hands it to bind. bind looks up all 25
 * ids in the order written. It either passes every view to the private constructor or throws a
 * NullPointerException naming the first id it did not find. A returned binding therefore never
 * holds a null field, and its final fields stay tied to that one view tree for the binding's life.
 */
package com.selnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnorex.app.R;

/**
 * Binding for activity_game_types: one view per bet type.
 */
public final class ActivityGameTypesBinding implements ViewBinding {
  /**
   * This root is handed out by getRoot; bind casts the given view to LinearLayout, so a root of
   * any other class throws a ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBt;

  /**
   * Each bet type below is bound as TextView; a view with the same id but an unrelated class fails
   * the cast in bind.
   */
  @NonNull
  public final TextView cycleJodi;

  @NonNull
  public final TextView digitBaseJodi;

  @NonNull
  public final TextView doublePanaBulk;

  @NonNull
  public final TextView doublePanna;

  @NonNull
  public final TextView dpMotorBulk;

  @NonNull
  public final TextView familyPanna;

  @NonNull
  public final TextView fullsangam;

  @NonNull
  public final TextView halfSungam;

  @NonNull
  public final TextView jodi;

  @NonNull
  public final TextView jodiBulk;

  @NonNull
  public final TextView jodiFamily;

  /**
   * This is the one child bound as a LinearLayout rather than a TextView, so the layout must
   * declare it as a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout llSangam;

  @NonNull
  public final TextView oddEven;

  @NonNull
  public final TextView redBrecket;

  @NonNull
  public final TextView singleDigit;

  @NonNull
  public final TextView singleDigitBulk;

  @NonNull
  public final TextView singlePanaBulk;

  @NonNull
  public final TextView singlePanna;

  @NonNull
  public final TextView spMotorBulk;

  @NonNull
  public final TextView spdptp;

  @NonNull
  public final TextView triplePanaBulk;

  @NonNull
  public final TextView tripplePanna;

  /**
   * tvTitle is required like the rest; a layout without it cannot be bound at all.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView twoDigitPanna;

  /**
   * Takes the root and all 25 views in the same order that bind finds them; only bind calls it,
   * and only once every view was found.
   */
  private ActivityGameTypesBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBt,
      @NonNull TextView cycleJodi, @NonNull TextView digitBaseJodi,
      @NonNull TextView doublePanaBulk, @NonNull TextView doublePanna,
      @NonNull TextView dpMotorBulk, @NonNull TextView familyPanna, @NonNull TextView fullsangam,
      @NonNull TextView halfSungam, @NonNull TextView jodi, @NonNull TextView jodiBulk,
      @NonNull TextView jodiFamily, @NonNull LinearLayout llSangam, @NonNull TextView oddEven,
      @NonNull TextView redBrecket, @NonNull TextView singleDigit,
      @NonNull TextView singleDigitBulk, @NonNull TextView singlePanaBulk,
      @NonNull TextView singlePanna, @NonNull TextView spMotorBulk, @NonNull TextView spdptp,
      @NonNull TextView triplePanaBulk, @NonNull TextView tripplePanna, @NonNull TextView tvTitle,
      @NonNull TextView twoDigitPanna) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.cycleJodi = cycleJodi;
    this.digitBaseJodi = digitBaseJodi;
    this.doublePanaBulk = doublePanaBulk;
    this.doublePanna = doublePanna;
    this.dpMotorBulk = dpMotorBulk;
    this.familyPanna = familyPanna;
    this.fullsangam = fullsangam;
    this.halfSungam = halfSungam;
    this.jodi = jodi;
    this.jodiBulk = jodiBulk;
    this.jodiFamily = jodiFamily;
    this.llSangam = llSangam;
    this.oddEven = oddEven;
    this.redBrecket = redBrecket;
    this.singleDigit = singleDigit;
    this.singleDigitBulk = singleDigitBulk;
    this.singlePanaBulk = singlePanaBulk;
    this.singlePanna = singlePanna;
    this.spMotorBulk = spMotorBulk;
    this.spdptp = spdptp;
    this.triplePanaBulk = triplePanaBulk;
    this.tripplePanna = tripplePanna;
    this.tvTitle = tvTitle;
    this.twoDigitPanna = twoDigitPanna;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to read the root's layout attributes; attaching happens
    // below, and attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_game_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // inflate shares the checks in bind, so it throws the same way when the layout lacks an id.
    return bind(root);
  }

  @NonNull
  public static ActivityGameTypesBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    // This is a labeled block: any failed lookup breaks out past the return to the throw below, so
    // no binding is ever built with a partial set of views.
    missingId: {
      id = R.id.backBt;
      ImageView backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.cycleJodi;
      TextView cycleJodi = ViewBindings.findChildViewById(rootView, id);
      if (cycleJodi == null) {
        break missingId;
      }

      id = R.id.digitBaseJodi;
      TextView digitBaseJodi = ViewBindings.findChildViewById(rootView, id);
      if (digitBaseJodi == null) {
        break missingId;
      }

      id = R.id.doublePanaBulk;
      TextView doublePanaBulk = ViewBindings.findChildViewById(rootView, id);
      if (doublePanaBulk == null) {
        break missingId;
      }

      id = R.id.doublePanna;
      TextView doublePanna = ViewBindings.findChildViewById(rootView, id);
      if (doublePanna == null) {
        break missingId;
      }

      id = R.id.dpMotorBulk;
      TextView dpMotorBulk = ViewBindings.findChildViewById(rootView, id);
      if (dpMotorBulk == null) {
        break missingId;
      }

      id = R.id.familyPanna;
      TextView familyPanna = ViewBindings.findChildViewById(rootView, id);
      if (familyPanna == null) {
        break missingId;
      }

      // Lookups run in the order written; with fullsangam and tvTitle both absent, the break
      // happens here and the message names fullsangam.
      id = R.id.fullsangam;
      TextView fullsangam = ViewBindings.findChildViewById(rootView, id);
      if (fullsangam == null) {
        break missingId;
      }

      id = R.id.halfSungam;
      TextView halfSungam = ViewBindings.findChildViewById(rootView, id);
      if (halfSungam == null) {
        break missingId;
      }

      id = R.id.jodi;
      TextView jodi = ViewBindings.findChildViewById(rootView, id);
      if (jodi == null) {
        break missingId;
      }

      id = R.id.jodiBulk;
      TextView jodiBulk = ViewBindings.findChildViewById(rootView, id);
      if (jodiBulk == null) {
        break missingId;
      }

      id = R.id.jodiFamily;
      TextView jodiFamily = ViewBindings.findChildViewById(rootView, id);
      if (jodiFamily == null) {
        break missingId;
      }

      // Unlike its neighbours, this lookup expects a LinearLayout, matching the llSangam field.
      id = R.id.llSangam;
      LinearLayout llSangam = ViewBindings.findChildViewById(rootView, id);
      if (llSangam == null) {
        break missingId;
      }

      id = R.id.oddEven;
      TextView oddEven = ViewBindings.findChildViewById(rootView, id);
      if (oddEven == null) {
        break missingId;
      }

      id = R.id.redBrecket;
      TextView redBrecket = ViewBindings.findChildViewById(rootView, id);
      if (redBrecket == null) {
        break missingId;
      }

      id = R.id.singleDigit;
      TextView singleDigit = ViewBindings.findChildViewById(rootView, id);
      if (singleDigit == null) {
        break missingId;
      }

      id = R.id.singleDigitBulk;
      TextView singleDigitBulk = ViewBindings.findChildViewById(rootView, id);
      if (singleDigitBulk == null) {
        break missingId;
      }

      id = R.id.singlePanaBulk;
      TextView singlePanaBulk = ViewBindings.findChildViewById(rootView, id);
      if (singlePanaBulk == null) {
        break missingId;
      }

      id = R.id.singlePanna;
      TextView singlePanna = ViewBindings.findChildViewById(rootView, id);
      if (singlePanna == null) {
        break missingId;
      }

      id = R.id.spMotorBulk;
      TextView spMotorBulk = ViewBindings.findChildViewById(rootView, id);
      if (spMotorBulk == null) {
        break missingId;
      }

      id = R.id.spdptp;
      TextView spdptp = ViewBindings.findChildViewById(rootView, id);
      if (spdptp == null) {
        break missingId;
      }

      id = R.id.triplePanaBulk;
      TextView triplePanaBulk = ViewBindings.findChildViewById(rootView, id);
      if (triplePanaBulk == null) {
        break missingId;
      }

      id = R.id.tripplePanna;
      TextView tripplePanna = ViewBindings.findChildViewById(rootView, id);
      if (tripplePanna == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.twoDigitPanna;
      TextView twoDigitPanna = ViewBindings.findChildViewById(rootView, id);
      if (twoDigitPanna == null) {
        break missingId;
      }

      // Reached only when all 25 lookups found a view.
      return new ActivityGameTypesBinding((LinearLayout) rootView, backBt, cycleJodi, digitBaseJodi,
          doublePanaBulk, doublePanna, dpMotorBulk, familyPanna, fullsangam, halfSungam, jodi,
          jodiBulk, jodiFamily, llSangam, oddEven, redBrecket, singleDigit, singleDigitBulk,
          singlePanaBulk, singlePanna, spMotorBulk, spdptp, triplePanaBulk, tripplePanna, tvTitle,
          twoDigitPanna);
    }
    // getResourceName turns the numeric id into its readable resource name, for example one ending
    // in id/fullsangam, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw is a NullPointerException whose message carries that name, so a crash report shows
    // which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
