/*
 * Gives typed access to the views of the products_list_internet_ordered_delivery_progress_bar
 * layout. The inflate methods build the view tree from that layout and pass its root to bind. bind
 * looks up eight child views by id and stores them with the root in an immutable instance, which
 * callers read through the public fields or getRoot. Binding stops with an exception as soon as a
 * required id is absent, so every instance holds all eight views.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

public final class ProductsListInternetOrderedDeliveryProgressBarBinding implements ViewBinding {
  /**
   * The top view of the bound layout; bind only accepts a root that is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout installation;

  @NonNull
  public final ImageView installationCheck;

  @NonNull
  public final TextView installationDate;

  @NonNull
  public final LinearLayout processing;

  @NonNull
  public final ImageView processingCheck;

  @NonNull
  public final LinearLayout welcome;

  @NonNull
  public final ImageView welcomeCheck;

  @NonNull
  public final TextView welcomeDate;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private ProductsListInternetOrderedDeliveryProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout installation, @NonNull ImageView installationCheck,
      @NonNull TextView installationDate, @NonNull LinearLayout processing,
      @NonNull ImageView processingCheck, @NonNull LinearLayout welcome,
      @NonNull ImageView welcomeCheck, @NonNull TextView welcomeDate) {
    this.rootView = rootView;
    this.installation = installation;
    this.installationCheck = installationCheck;
    this.installationDate = installationDate;
    this.processing = processing;
    this.processingCheck = processingCheck;
    this.welcome = welcome;
    this.welcomeCheck = welcomeCheck;
    this.welcomeDate = welcomeDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsListInternetOrderedDeliveryProgressBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout parameters from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsListInternetOrderedDeliveryProgressBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done separately below, and attachToParent set to true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.products_list_internet_ordered_delivery_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListInternetOrderedDeliveryProgressBarBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first and breaks out of this block on the first null, so the code after
    // the block sees the id that was missing. For example, if installation is found but
    // installation_check is not, the message names installation_check and the later ids are never
    // searched.
    missingId: {
      id = R.id.installation;
      // The declared type of each local forces a cast on the found view. A view of another class
      // at that id throws ClassCastException instead of the missing-view exception.
      LinearLayout installation = ViewBindings.findChildViewById(rootView, id);
      if (installation == null) {
        break missingId;
      }

      id = R.id.installation_check;
      ImageView installationCheck = ViewBindings.findChildViewById(rootView, id);
      if (installationCheck == null) {
        break missingId;
      }

      id = R.id.installation_date;
      TextView installationDate = ViewBindings.findChildViewById(rootView, id);
      if (installationDate == null) {
        break missingId;
      }

      id = R.id.processing;
      LinearLayout processing = ViewBindings.findChildViewById(rootView, id);
      if (processing == null) {
        break missingId;
      }

      id = R.id.processing_check;
      ImageView processingCheck = ViewBindings.findChildViewById(rootView, id);
      if (processingCheck == null) {
        break missingId;
      }

      id = R.id.welcome;
      LinearLayout welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }

      id = R.id.welcome_check;
      ImageView welcomeCheck = ViewBindings.findChildViewById(rootView, id);
      if (welcomeCheck == null) {
        break missingId;
      }

      id = R.id.welcome_date;
      TextView welcomeDate = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDate == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ProductsListInternetOrderedDeliveryProgressBarBinding((LinearLayout) rootView,
          installation, installationCheck, installationDate, processing, processingCheck, welcome,
          welcomeCheck, welcomeDate);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // names the layout entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
