package com.zenvinix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zenvinix.R;

/**
 * Binding for fragment_profile: two buttons and six text views under a ScrollView root, all
 * required.
 */
public final class FragmentProfileBinding implements ViewBinding {
    private final ScrollView rootView;
    public final MaterialButton btnLogout;
    public final MaterialButton btnPrivacyPolicy;
    public final TextView tvAppVersion;
    public final TextView tvAutoAccept;
    public final TextView tvMinFare;
    public final TextView tvName;
    public final TextView tvPhone;
    public final TextView tvUserId;

    private FragmentProfileBinding(ScrollView rootView,
            MaterialButton btnLogout,
            MaterialButton btnPrivacyPolicy,
            TextView tvAppVersion,
            TextView tvAutoAccept,
            TextView tvMinFare,
            TextView tvName,
            TextView tvPhone,
            TextView tvUserId) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.tvAppVersion = tvAppVersion;
        this.tvAutoAccept = tvAutoAccept;
        this.tvMinFare = tvMinFare;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvUserId = tvUserId;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root is returned; attaching is left to the flag, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks views from btnLogout through tvUserId and stops at the first null. Because id is
     * updated before each lookup, the exception names that view, e.g. package:id/tvPhone when only
     * tvPhone is absent.
     */
    public static FragmentProfileBinding bind(View rootView) {
        int id;
        id = R.id.btnLogout;
        MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
        if (btnLogout != null) {
            id = R.id.btnPrivacyPolicy;
            MaterialButton btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacyPolicy != null) {
                id = R.id.tvAppVersion;
                TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
                if (tvAppVersion != null) {
                    id = R.id.tvAutoAccept;
                    TextView tvAutoAccept = ViewBindings.findChildViewById(rootView, id);
                    if (tvAutoAccept != null) {
                        id = R.id.tvMinFare;
                        TextView tvMinFare = ViewBindings.findChildViewById(rootView, id);
                        if (tvMinFare != null) {
                            id = R.id.tvName;
                            TextView tvName = ViewBindings.findChildViewById(rootView, id);
                            if (tvName != null) {
                                id = R.id.tvPhone;
                                TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
                                if (tvPhone != null) {
                                    id = R.id.tvUserId;
                                    TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
                                    if (tvUserId != null) {
                                        // Throws ClassCastException if the root is not a
                                        // ScrollView.
                                        return new FragmentProfileBinding((ScrollView) rootView, btnLogout, btnPrivacyPolicy, tvAppVersion, tvAutoAccept, tvMinFare, tvName, tvPhone, tvUserId);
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
