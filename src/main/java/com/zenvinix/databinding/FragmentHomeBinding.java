package com.zenvinix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.zenvinix.R;

/**
 * Binding for fragment_home. All ten views are required. viewStatusDot is typed only as View, so
 * any widget carrying that ID satisfies its lookup.
 */
public final class FragmentHomeBinding implements ViewBinding {
    private final ScrollView rootView;
    public final MaterialButton btnGrantAccessibility;
    public final MaterialButton btnGrantNotification;
    public final TextInputEditText etMinFare;
    public final ImageView ivAccessibilityStatus;
    public final ImageView ivNotifStatus;
    public final SwitchMaterial switchAutoReject;
    public final SwitchMaterial switchZenviNix;
    public final TextView tvSubscriptionStatus;
    public final TextView tvSystemStatus;
    public final View viewStatusDot;

    /**
     * Private, so instances come only from bind; arguments follow the field order.
     */
    private FragmentHomeBinding(ScrollView rootView,
            MaterialButton btnGrantAccessibility,
            MaterialButton btnGrantNotification,
            TextInputEditText etMinFare,
            ImageView ivAccessibilityStatus,
            ImageView ivNotifStatus,
            SwitchMaterial switchAutoReject,
            SwitchMaterial switchZenviNix,
            TextView tvSubscriptionStatus,
            TextView tvSystemStatus,
            View viewStatusDot) {
        this.rootView = rootView;
        this.btnGrantAccessibility = btnGrantAccessibility;
        this.btnGrantNotification = btnGrantNotification;
        this.etMinFare = etMinFare;
        this.ivAccessibilityStatus = ivAccessibilityStatus;
        this.ivNotifStatus = ivNotifStatus;
        this.switchAutoReject = switchAutoReject;
        this.switchZenviNix = switchZenviNix;
        this.tvSubscriptionStatus = tvSubscriptionStatus;
        this.tvSystemStatus = tvSystemStatus;
        this.viewStatusDot = viewStatusDot;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to the parent only when asked; a null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up ten views in a fixed order and stops at the first null. id keeps that view's ID so
     * the message names it: if only tvSystemStatus is absent, the message ends in its resource
     * name, of the form package:id/tvSystemStatus.
     */
    public static FragmentHomeBinding bind(View rootView) {
        int id;
        id = R.id.btnGrantAccessibility;
        // The lookup is generic, so a widget of the wrong type under an ID fails with
        // ClassCastException at the assignment rather than returning null.
        MaterialButton btnGrantAccessibility = ViewBindings.findChildViewById(rootView, id);
        if (btnGrantAccessibility != null) {
            id = R.id.btnGrantNotification;
            MaterialButton btnGrantNotification = ViewBindings.findChildViewById(rootView, id);
            if (btnGrantNotification != null) {
                id = R.id.etMinFare;
                TextInputEditText etMinFare = ViewBindings.findChildViewById(rootView, id);
                if (etMinFare != null) {
                    id = R.id.ivAccessibilityStatus;
                    ImageView ivAccessibilityStatus = ViewBindings.findChildViewById(rootView, id);
                    if (ivAccessibilityStatus != null) {
                        id = R.id.ivNotifStatus;
                        ImageView ivNotifStatus = ViewBindings.findChildViewById(rootView, id);
                        if (ivNotifStatus != null) {
                            id = R.id.switchAutoReject;
                            SwitchMaterial switchAutoReject = ViewBindings.findChildViewById(rootView, id);
                            if (switchAutoReject != null) {
                                id = R.id.switchZenviNix;
                                SwitchMaterial switchZenviNix = ViewBindings.findChildViewById(rootView, id);
                                if (switchZenviNix != null) {
                                    id = R.id.tvSubscriptionStatus;
                                    TextView tvSubscriptionStatus = ViewBindings.findChildViewById(rootView, id);
                                    if (tvSubscriptionStatus != null) {
                                        id = R.id.tvSystemStatus;
                                        TextView tvSystemStatus = ViewBindings.findChildViewById(rootView, id);
                                        if (tvSystemStatus != null) {
                                            id = R.id.viewStatusDot;
                                            View viewStatusDot = ViewBindings.findChildViewById(rootView, id);
                                            if (viewStatusDot != null) {
                                                // rootView must be a ScrollView; any other root type
                                                // throws ClassCastException here.
                                                return new FragmentHomeBinding((ScrollView) rootView, btnGrantAccessibility, btnGrantNotification, etMinFare, ivAccessibilityStatus, ivNotifStatus, switchAutoReject, switchZenviNix, tvSubscriptionStatus, tvSystemStatus, viewStatusDot);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
