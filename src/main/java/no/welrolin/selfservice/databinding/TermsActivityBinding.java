/*
 * Binds the terms screen: a LinearLayout root with an accept Button, a FrameLayout bottom bar, a
 * ProgressBar, a ScrollView and a TextView for the terms. inflate creates the view unattached,
 * adds it to the parent on request and passes it to bind, which finds the five children by id and
 * either returns the binding or throws naming the first id absent.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.terms_activity}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class TermsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button accept;

  /**
   * A FrameLayout here, while the service-down bindings type their bottom bar as LinearLayout, so
   * code handling bottom bars across these screens cannot assume one type.
   */
  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView terms;

  /**
   * Private; bind supplies only views it has found, so no field is null.
   */
  private TermsActivityBinding(@NonNull LinearLayout rootView, @NonNull Button accept,
      @NonNull FrameLayout bottomBar, @NonNull ProgressBar progress, @NonNull ScrollView scroll,
      @NonNull TextView terms) {
    this.rootView = rootView;
    this.accept = accept;
    this.bottomBar = bottomBar;
    this.progress = progress;
    this.scroll = scroll;
    this.terms = terms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters during inflation; it must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.terms_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsActivityBinding bind(@NonNull View rootView) {

    // id is reassigned before each search so that a break leaves the missing id in it; the order
    // accept, bottom_bar, progress, scroll, terms decides which id is reported when several are
    // absent.
    int id;
    missingId: {
      id = R.id.accept;
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new TermsActivityBinding((LinearLayout) rootView, accept, bottomBar, progress, scroll,
          terms);
    }
    // Reached only by break; the message carries a readable resource name, for example one ending
    // in id/terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
