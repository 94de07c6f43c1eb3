/*
 * Wraps a layout of eighteen image views and four text views so callers reach them as typed fields
 * instead of repeated findViewById calls. inflate adds the layout's views straight into a
 * caller-supplied parent and then hands that same parent to bind, so the parent becomes the
 * binding's root. bind looks up every child id in a fixed order and stops at the first one that is
 * absent, reporting its resource name in a NullPointerException. An instance therefore exists only
 * when all twenty-two views were found. Its fields are final and are set once in the private
 * constructor.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;

import java.util.Objects;

/**
 * A view binding for the `wifi_speed_experience_view.xml` layout.
 *
 * This class represents a view binding for the `wifi_speed_experience_view.xml` layout.
 * It implements the `ViewBinding` interface and provides a reference to the root view, as well as references to all the child views in the layout as public properties.
 *
 * To use this class, inflate the `wifi_speed_experience_view.xml` layout and pass the view to the `bind` method.
 *
 * @property rootView The root view of the layout.
 *
 * @constructor Creates a new instance of [WifiSpeedExperienceViewBinding].
 */
public final class WifiSpeedExperienceViewBinding implements ViewBinding {
  /**
   * The view that bind searched. When the binding comes from inflate, this is the caller's parent
   * ViewGroup rather than a freshly inflated view, which is why it is typed as a plain View.
   */
  @NonNull
  private final View rootView;

  /**
   * First of nine internet-side image views. Each has a wifi-side counterpart with the same
   * suffix, starting at imageWifiExperience4kVideo. bind resolves both sets in exactly this
   * declaration order.
   */
  @NonNull
  public final ImageView imageInternetExperience4kVideo;

  @NonNull
  public final ImageView imageInternetExperienceEmail;

  @NonNull
  public final ImageView imageInternetExperienceGaming;

  @NonNull
  public final ImageView imageInternetExperienceHiResVideo;

  @NonNull
  public final ImageView imageInternetExperienceHiResVideoCalling;

  @NonNull
  public final ImageView imageInternetExperienceInternetBrowsing;

  @NonNull
  public final ImageView imageInternetExperienceLightInternetBrowsing;

  @NonNull
  public final ImageView imageInternetExperienceLowResVideo;

  @NonNull
  public final ImageView imageInternetExperienceVideoCalling;

  @NonNull
  public final ImageView imageWifiExperience4kVideo;

  @NonNull
  public final ImageView imageWifiExperienceEmail;

  @NonNull
  public final ImageView imageWifiExperienceGaming;

  @NonNull
  public final ImageView imageWifiExperienceHiResVideo;

  @NonNull
  public final ImageView imageWifiExperienceHiResVideoCalling;

  @NonNull
  public final ImageView imageWifiExperienceInternetBrowsing;

  @NonNull
  public final ImageView imageWifiExperienceLightInternetBrowsing;

  @NonNull
  public final ImageView imageWifiExperienceLowResVideo;

  @NonNull
  public final ImageView imageWifiExperienceVideoCalling;

  /**
   * The four text views are looked up last in bind, after all eighteen image views, so a missing
   * image is always reported before a missing text view.
   */
  @NonNull
  public final TextView textInternetExperienceTitle;

  @NonNull
  public final TextView textInternetSpeed;

  @NonNull
  public final TextView textWifiExperienceTitle;

  @NonNull
  public final TextView textWifiSpeed;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup returned non-null. Code holding a binding may therefore use any field without a null
   * check.
   */
  private WifiSpeedExperienceViewBinding(@NonNull View rootView,
      @NonNull ImageView imageInternetExperience4kVideo,
      @NonNull ImageView imageInternetExperienceEmail,
      @NonNull ImageView imageInternetExperienceGaming,
      @NonNull ImageView imageInternetExperienceHiResVideo,
      @NonNull ImageView imageInternetExperienceHiResVideoCalling,
      @NonNull ImageView imageInternetExperienceInternetBrowsing,
      @NonNull ImageView imageInternetExperienceLightInternetBrowsing,
      @NonNull ImageView imageInternetExperienceLowResVideo,
      @NonNull ImageView imageInternetExperienceVideoCalling,
      @NonNull ImageView imageWifiExperience4kVideo,
      @NonNull ImageView imageWifiExperienceEmail, @NonNull ImageView imageWifiExperienceGaming,
      @NonNull ImageView imageWifiExperienceHiResVideo,
      @NonNull ImageView imageWifiExperienceHiResVideoCalling,
      @NonNull ImageView imageWifiExperienceInternetBrowsing,
      @NonNull ImageView imageWifiExperienceLightInternetBrowsing,
      @NonNull ImageView imageWifiExperienceLowResVideo,
      @NonNull ImageView imageWifiExperienceVideoCalling,
      @NonNull TextView textInternetExperienceTitle, @NonNull TextView textInternetSpeed,
      @NonNull TextView textWifiExperienceTitle, @NonNull TextView textWifiSpeed) {
    // Plain reference copies in parameter order. Since all fields are final, the set of views
    // cannot change after construction, even if the view tree is later modified.
    this.rootView = rootView;
    this.imageInternetExperience4kVideo = imageInternetExperience4kVideo;
    this.imageInternetExperienceEmail = imageInternetExperienceEmail;
    this.imageInternetExperienceGaming = imageInternetExperienceGaming;
    this.imageInternetExperienceHiResVideo = imageInternetExperienceHiResVideo;
    this.imageInternetExperienceHiResVideoCalling = imageInternetExperienceHiResVideoCalling;
    this.imageInternetExperienceInternetBrowsing = imageInternetExperienceInternetBrowsing;
    this.imageInternetExperienceLightInternetBrowsing = imageInternetExperienceLightInternetBrowsing;
    this.imageInternetExperienceLowResVideo = imageInternetExperienceLowResVideo;
    this.imageInternetExperienceVideoCalling = imageInternetExperienceVideoCalling;
    this.imageWifiExperience4kVideo = imageWifiExperience4kVideo;
    this.imageWifiExperienceEmail = imageWifiExperienceEmail;
    this.imageWifiExperienceGaming = imageWifiExperienceGaming;
    this.imageWifiExperienceHiResVideo = imageWifiExperienceHiResVideo;
    this.imageWifiExperienceHiResVideoCalling = imageWifiExperienceHiResVideoCalling;
    this.imageWifiExperienceInternetBrowsing = imageWifiExperienceInternetBrowsing;
    this.imageWifiExperienceLightInternetBrowsing = imageWifiExperienceLightInternetBrowsing;
    this.imageWifiExperienceLowResVideo = imageWifiExperienceLowResVideo;
    this.imageWifiExperienceVideoCalling = imageWifiExperienceVideoCalling;
    this.textInternetExperienceTitle = textInternetExperienceTitle;
    this.textInternetSpeed = textInternetSpeed;
    this.textWifiExperienceTitle = textWifiExperienceTitle;
    this.textWifiSpeed = textWifiSpeed;
  }

  /**
   * Returns the view that was given to bind. After inflate(inflater, parent) this is parent
   * itself, so removing or reusing the root affects the caller's container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, this one has no variant with a nullable parent or an attach flag.
   * The layout is always added into parent, and parent is always the result's root.
   */
  @NonNull
  public static WifiSpeedExperienceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null. With a null root, LayoutInflater.inflate would return a
    // detached view that is never kept, and bind(parent) would then fail on null. Checking first
    // gives a clear "parent" message instead.
    Objects.requireNonNull(parent, "parent");
    // Called with a non-null root and no attach flag, LayoutInflater attaches the inflated views
    // to parent. The return value is ignored because the views are reached through parent in the
    // next step.
    inflater.inflate(R.layout.wifi_speed_experience_view, parent);
    // bind searches the whole parent, not only the views just added. Any other child of parent
    // that already carries one of these ids may be the one that is found.
    return bind(parent);
  }

  @NonNull
  public static WifiSpeedExperienceViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // A labeled block acts as a single failure exit. Each null lookup breaks out past the return
    // and lands at the throw below, with id still holding the failing lookup. For example, if
    // text_internet_speed is absent, the nineteen earlier lookups succeed, id ends as
    // R.id.text_internet_speed, and the message names that resource.
    missingId: {
      // ViewBindings.findChildViewById returns null for an absent id rather than throwing, which
      // is what lets each step test the result and break.
      id = R.id.image_internet_experience_4k_video;
      ImageView imageInternetExperience4kVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageInternetExperience4kVideo == null) {
        break missingId;
      }

      id = R.id.image_internet_experience_email;
      ImageView imageInternetExperienceEmail = ViewBindings.findChildViewById(rootView, id);
      if (imageInternetExperienceEmail == null) {
        break missingId;
      }

      id = R.id.image_internet_experience_gaming;
      ImageView imageInternetExperienceGaming = ViewBindings.findChildViewById(rootView, id);
      if (imageInternetExperienceGaming == null) {
        break missingId;
      }

      id = R.id.image_internet_experience_hi_res_video;
      ImageView imageInternetExperienceHiResVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageInternetExperienceHiResVideo == null) {
        break missingId;
      }

      id = R.id.image_internet_experience_hi_res_video_calling;
      ImageView imageInternetExperienceHiResVideoCalling = ViewBindings.findChildViewById(rootView, id);
      if (imageInternetExperienceHiResVideoCalling == null) {
        break missingId;
      }

      id = R.id.image_internet_experience_internet_browsing;
      ImageView imageInternetExperienceInternetBrowsing = ViewBindings.findChildViewById(rootView, id);
      if (imageInternetExperienceInternetBrowsing == null) {
        break missingId;
      }

      id = R.id.image_internet_experience_light_internet_browsing;
      ImageView imageInternetExperienceLightInternetBrowsing = ViewBindings.findChildViewById(rootView, id);
      if (imageInternetExperienceLightInternetBrowsing == null) {
        break missingId;
      }

      id = R.id.image_internet_experience_low_res_video;
      ImageView imageInternetExperienceLowResVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageInternetExperienceLowResVideo == null) {
        break missingId;
      }

      id = R.id.image_internet_experience_video_calling;
      ImageView imageInternetExperienceVideoCalling = ViewBindings.findChildViewById(rootView, id);
      if (imageInternetExperienceVideoCalling == null) {
        break missingId;
      }

      id = R.id.image_wifi_experience_4k_video;
      ImageView imageWifiExperience4kVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageWifiExperience4kVideo == null) {
        break missingId;
      }

      id = R.id.image_wifi_experience_email;
      ImageView imageWifiExperienceEmail = ViewBindings.findChildViewById(rootView, id);
      if (imageWifiExperienceEmail == null) {
        break missingId;
      }

      id = R.id.image_wifi_experience_gaming;
      ImageView imageWifiExperienceGaming = ViewBindings.findChildViewById(rootView, id);
      if (imageWifiExperienceGaming == null) {
        break missingId;
      }

      id = R.id.image_wifi_experience_hi_res_video;
      ImageView imageWifiExperienceHiResVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageWifiExperienceHiResVideo == null) {
        break missingId;
      }

      id = R.id.image_wifi_experience_hi_res_video_calling;
      ImageView imageWifiExperienceHiResVideoCalling = ViewBindings.findChildViewById(rootView, id);
      if (imageWifiExperienceHiResVideoCalling == null) {
        break missingId;
      }

      id = R.id.image_wifi_experience_internet_browsing;
      ImageView imageWifiExperienceInternetBrowsing = ViewBindings.findChildViewById(rootView, id);
      if (imageWifiExperienceInternetBrowsing == null) {
        break missingId;
      }

      id = R.id.image_wifi_experience_light_internet_browsing;
      ImageView imageWifiExperienceLightInternetBrowsing = ViewBindings.findChildViewById(rootView, id);
      if (imageWifiExperienceLightInternetBrowsing == null) {
        break missingId;
      }

      id = R.id.image_wifi_experience_low_res_video;
      ImageView imageWifiExperienceLowResVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageWifiExperienceLowResVideo == null) {
        break missingId;
      }

      id = R.id.image_wifi_experience_video_calling;
      ImageView imageWifiExperienceVideoCalling = ViewBindings.findChildViewById(rootView, id);
      if (imageWifiExperienceVideoCalling == null) {
        break missingId;
      }

      // The text views use the same lookup-then-break pattern. The generic return of
      // findChildViewById is inferred as TextView from the assignment.
      id = R.id.text_internet_experience_title;
      TextView textInternetExperienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInternetExperienceTitle == null) {
        break missingId;
      }

      id = R.id.text_internet_speed;
      TextView textInternetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textInternetSpeed == null) {
        break missingId;
      }

      id = R.id.text_wifi_experience_title;
      TextView textWifiExperienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textWifiExperienceTitle == null) {
        break missingId;
      }

      id = R.id.text_wifi_speed;
      TextView textWifiSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textWifiSpeed == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view. The arguments must stay in the
      // constructor's parameter order, because several share a type and a swap would compile
      // silently.
      return new WifiSpeedExperienceViewBinding(rootView, imageInternetExperience4kVideo,
          imageInternetExperienceEmail, imageInternetExperienceGaming,
          imageInternetExperienceHiResVideo, imageInternetExperienceHiResVideoCalling,
          imageInternetExperienceInternetBrowsing, imageInternetExperienceLightInternetBrowsing,
          imageInternetExperienceLowResVideo, imageInternetExperienceVideoCalling,
          imageWifiExperience4kVideo, imageWifiExperienceEmail, imageWifiExperienceGaming,
          imageWifiExperienceHiResVideo, imageWifiExperienceHiResVideoCalling,
          imageWifiExperienceInternetBrowsing, imageWifiExperienceLightInternetBrowsing,
          imageWifiExperienceLowResVideo, imageWifiExperienceVideoCalling,
          textInternetExperienceTitle, textInternetSpeed, textWifiExperienceTitle, textWifiSpeed);
    }
    // Runs only after a break. getResourceName turns the numeric id into its "package:type/entry"
    // form so the error shows a readable id. The local variable reuses the label's name, which
    // Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown whichever view is missing. Callers can tell the cases
    // apart only by the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
