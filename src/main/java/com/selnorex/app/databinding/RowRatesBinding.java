/*
 * Binds one rate row: a LinearLayout root holding a single TextView, tvSingle. inflate builds
 * row_rates and passes it to bind. bind either returns a binding with tvSingle set or throws a
 * NullPointerException naming that id.
 */
package com.selnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnorex.app.R;

/**
 * Binding for row_rates: one rate line.
 */
public final class RowRatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSingle;

  private RowRatesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSingle) {
    this.rootView = rootView;
    this.tvSingle = tvSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it shapes the row's layout parameters even though attachToParent is
    // false here; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.row_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvSingle;
      TextView tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the row's root is not a LinearLayout.
      return new RowRatesBinding((LinearLayout) rootView, tvSingle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
