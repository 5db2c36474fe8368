package com.zenvinix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvinix.R;

/**
 * Binding for activity_privacy_policy: a toolbar and a web view under a LinearLayout root, both
 * required.
 */
public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final WebView webView;

  private ActivityPrivacyPolicyBinding(LinearLayout rootView, Toolbar toolbar, WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPrivacyPolicyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPrivacyPolicyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand after inflation, so the returned view is the layout root; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPrivacyPolicyBinding bind(View rootView) {
    int id;
    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView != null) {
        // Throws ClassCastException when rootView is not a LinearLayout.
        return new ActivityPrivacyPolicyBinding((LinearLayout) rootView, toolbar, webView);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
