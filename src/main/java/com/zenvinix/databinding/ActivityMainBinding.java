package com.zenvinix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenvinix.R;

/**
 * Binding for activity_main: a LinearLayout root holding the bottom navigation bar and the
 * fragment container found under nav_host_fragment.
 */
public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BottomNavigationView bottomNav;
    public final FragmentContainerView navHostFragment;

    private ActivityMainBinding(LinearLayout rootView, BottomNavigationView bottomNav,
            FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.navHostFragment = navHostFragment;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root is returned; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Checks bottomNav first, then nav_host_fragment; the exception names whichever is missing
     * first.
     */
    public static ActivityMainBinding bind(View rootView) {
        int id;
        id = R.id.bottomNav;
        BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
        if (bottomNav != null) {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment != null) {
                return new ActivityMainBinding((LinearLayout) rootView, bottomNav, navHostFragment);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
