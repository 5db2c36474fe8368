package com.zenvinix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.zenvinix.R;

/**
 * Typed handle to the views of activity_login under a ScrollView root. Every field is non-null,
 * because bind refuses to build an instance when any of these views is missing.
 */
public final class ActivityLoginBinding implements ViewBinding {
    private final ScrollView rootView;
    public final MaterialButton btnSendOtp;
    public final MaterialButton btnVerifyOtp;
    public final TextInputEditText etName;
    public final TextInputEditText etOtp;
    public final TextInputEditText etPhone;
    public final LinearLayout layoutOtp;
    public final ProgressBar progressBar;
    public final TextView tvPrivacyPolicy;

    private ActivityLoginBinding(ScrollView rootView,
            MaterialButton btnSendOtp,
            MaterialButton btnVerifyOtp,
            TextInputEditText etName,
            TextInputEditText etOtp,
            TextInputEditText etPhone,
            LinearLayout layoutOtp,
            ProgressBar progressBar, TextView tvPrivacyPolicy) {
        this.rootView = rootView;
        this.btnSendOtp = btnSendOtp;
        this.btnVerifyOtp = btnVerifyOtp;
        this.etName = etName;
        this.etOtp = etOtp;
        this.etPhone = etPhone;
        this.layoutOtp = layoutOtp;
        this.progressBar = progressBar;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the layout root is returned rather than the parent;
        // attaching is done by hand below, and a true flag with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        int id;
        // id always holds the last ID looked up, so the exception below names the first view found
        // missing; the lookups run in field order and stop there.
        id = R.id.btnSendOtp;
        MaterialButton btnSendOtp = ViewBindings.findChildViewById(rootView, id);
        if (btnSendOtp != null) {
            id = R.id.btnVerifyOtp;
            MaterialButton btnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
            if (btnVerifyOtp != null) {
                id = R.id.etName;
                TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
                if (etName != null) {
                    id = R.id.etOtp;
                    TextInputEditText etOtp = ViewBindings.findChildViewById(rootView, id);
                    if (etOtp != null) {
                        id = R.id.etPhone;
                        TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
                        if (etPhone != null) {
                            id = R.id.layoutOtp;
                            LinearLayout layoutOtp = ViewBindings.findChildViewById(rootView, id);
                            if (layoutOtp != null) {
                                id = R.id.progressBar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    id = R.id.tvPrivacyPolicy;
                                    TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
                                    if (tvPrivacyPolicy != null) {
                                        // Throws ClassCastException if the given root is not a
                                        // ScrollView.
                                        return new ActivityLoginBinding((ScrollView) rootView, btnSendOtp, btnVerifyOtp, etName, etOtp, etPhone, layoutOtp, progressBar, tvPrivacyPolicy);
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
