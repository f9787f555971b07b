/*
 * Binds the game rates layout: a back button and a LinearLayout that holds the rate rows. inflate
 * builds the layout and passes it to bind. bind looks up both ids and either returns a binding
 * with neither view null or throws, naming the first id it could not find.
 */
package com.selnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnorex.app.R;

/**
 * Binding for activity_game_rates: the back button and the holder of the rate rows.
 */
public final class ActivityGameRatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBt;

  /**
   * Bound as LinearLayout; a view with this id of another class fails the cast in bind.
   */
  @NonNull
  public final LinearLayout rateHolder;

  private ActivityGameRatesBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBt,
      @NonNull LinearLayout rateHolder) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.rateHolder = rateHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameRatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws a NullPointerException at addView below.
    View root = inflater.inflate(R.layout.activity_game_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameRatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backBt;
      ImageView backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      // Reached only after backBt was found, so if both are absent the message names backBt.
      id = R.id.rateHolder;
      LinearLayout rateHolder = ViewBindings.findChildViewById(rootView, id);
      if (rateHolder == null) {
        break missingId;
      }

      return new ActivityGameRatesBinding((LinearLayout) rootView, backBt, rateHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
