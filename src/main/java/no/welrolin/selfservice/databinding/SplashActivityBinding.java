/*
 * Binds the splash screen layout, which exposes only its LinearLayout root and no child views.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.splash_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SplashActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the view is added afterwards, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this test, which throws
    // NullPointerException naming rootView, and the cast below, which throws ClassCastException if
    // the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SplashActivityBinding((LinearLayout) rootView);
  }
}
