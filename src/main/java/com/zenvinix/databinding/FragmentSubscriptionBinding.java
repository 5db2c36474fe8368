/*
 * Wraps the subscription screen's layout in one object that holds typed references to its fifteen
 * views with IDs, so callers skip repeated lookups. Both inflate overloads build the view tree
 * from the layout and pass its root to bind. bind looks up each view in a fixed order and builds
 * the object only when every one is found. If any lookup fails, it throws, naming the resource of
 * the first missing view. The fields are final and set once, so a binding always points at the one
 * tree it was built from.
 */
package com.zenvinix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.zenvinix.R;

/**
 * Each public field is one view from the layout. Callers read the fields directly and use getRoot
 * to get the top view to display.
 */
public final class FragmentSubscriptionBinding implements ViewBinding {
  /**
   * The top view of the layout. getRoot returns it, and bind casts it to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCopyUpi;

  @NonNull
  public final MaterialButton btnPayGpay;

  @NonNull
  public final MaterialButton btnPayPaytm;

  @NonNull
  public final MaterialButton btnPayPhonePe;

  @NonNull
  public final MaterialButton btnSubmitPayment;

  @NonNull
  public final Chip chipAnnual;

  @NonNull
  public final Chip chipMonthly;

  @NonNull
  public final Chip chipQuarterly;

  @NonNull
  public final TextInputEditText etTransactionRef;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCurrentPlan;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvSelectedPlan;

  @NonNull
  public final TextView tvUpiId;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after all
   * fifteen lookups returned a non-null view.
   */
  private FragmentSubscriptionBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnCopyUpi, @NonNull MaterialButton btnPayGpay,
      @NonNull MaterialButton btnPayPaytm, @NonNull MaterialButton btnPayPhonePe,
      @NonNull MaterialButton btnSubmitPayment, @NonNull Chip chipAnnual, @NonNull Chip chipMonthly,
      @NonNull Chip chipQuarterly, @NonNull TextInputEditText etTransactionRef,
      @NonNull ImageView ivQrCode, @NonNull TextView tvAmount, @NonNull TextView tvCurrentPlan,
      @NonNull TextView tvExpiryDate, @NonNull TextView tvSelectedPlan, @NonNull TextView tvUpiId) {
    this.rootView = rootView;
    this.btnCopyUpi = btnCopyUpi;
    this.btnPayGpay = btnPayGpay;
    this.btnPayPaytm = btnPayPaytm;
    this.btnPayPhonePe = btnPayPhonePe;
    this.btnSubmitPayment = btnSubmitPayment;
    this.chipAnnual = chipAnnual;
    this.chipMonthly = chipMonthly;
    this.chipQuarterly = chipQuarterly;
    this.etTransactionRef = etTransactionRef;
    this.ivQrCode = ivQrCode;
    this.tvAmount = tvAmount;
    this.tvCurrentPlan = tvCurrentPlan;
    this.tvExpiryDate = tvExpiryDate;
    this.tvSelectedPlan = tvSelectedPlan;
    this.tvUpiId = tvUpiId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to build layout parameters from,
    // and the new tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because inflating with attach set to true returns
    // the parent rather than the layout root. bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    // attachToParent set to true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below. The return inside is
    // reached only when all fifteen views were found.
    missingId: {
      id = R.id.btnCopyUpi;
      // The search runs below rootView rather than on rootView itself. A view with the right ID
      // but a different class would fail at this assignment with a ClassCastException.
      MaterialButton btnCopyUpi = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyUpi == null) {
        break missingId;
      }

      id = R.id.btnPayGpay;
      MaterialButton btnPayGpay = ViewBindings.findChildViewById(rootView, id);
      if (btnPayGpay == null) {
        break missingId;
      }

      id = R.id.btnPayPaytm;
      MaterialButton btnPayPaytm = ViewBindings.findChildViewById(rootView, id);
      if (btnPayPaytm == null) {
        break missingId;
      }

      id = R.id.btnPayPhonePe;
      MaterialButton btnPayPhonePe = ViewBindings.findChildViewById(rootView, id);
      if (btnPayPhonePe == null) {
        break missingId;
      }

      id = R.id.btnSubmitPayment;
      MaterialButton btnSubmitPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitPayment == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. If chipAnnual and tvUpiId were both
      // absent, the error would name only chipAnnual.
      id = R.id.chipAnnual;
      Chip chipAnnual = ViewBindings.findChildViewById(rootView, id);
      if (chipAnnual == null) {
        break missingId;
      }

      id = R.id.chipMonthly;
      Chip chipMonthly = ViewBindings.findChildViewById(rootView, id);
      if (chipMonthly == null) {
        break missingId;
      }

      id = R.id.chipQuarterly;
      Chip chipQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (chipQuarterly == null) {
        break missingId;
      }

      id = R.id.etTransactionRef;
      TextInputEditText etTransactionRef = ViewBindings.findChildViewById(rootView, id);
      if (etTransactionRef == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCurrentPlan;
      TextView tvCurrentPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlan == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvSelectedPlan;
      TextView tvSelectedPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPlan == null) {
        break missingId;
      }

      id = R.id.tvUpiId;
      TextView tvUpiId = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiId == null) {
        break missingId;
      }

      // The cast needs the root of the passed view tree to be a ScrollView; any other root type
      // throws ClassCastException here.
      return new FragmentSubscriptionBinding((ScrollView) rootView, btnCopyUpi, btnPayGpay,
          btnPayPaytm, btnPayPhonePe, btnSubmitPayment, chipAnnual, chipMonthly, chipQuarterly,
          etTransactionRef, ivQrCode, tvAmount, tvCurrentPlan, tvExpiryDate, tvSelectedPlan,
          tvUpiId);
    }
    // getResourceName returns the full "package:type/entry" form of the ID, so the message shows
    // which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
