/*
 * Wraps the events_list_item_order_lvl2 layout, a LinearLayout root with a nested LinearLayout and
 * a text view. The inflate overloads create the view tree and pass it to bind. bind finds both
 * children before it constructs the object, and throws NullPointerException naming the first
 * absent ID.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.events_list_item_order_lvl2}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class EventsListItemOrderLvl2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup assigns to LinearLayout, so a child with this ID of another view class makes bind
   * fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout level3TextsContainer;

  @NonNull
  public final TextView text;

  private EventsListItemOrderLvl2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout level3TextsContainer, @NonNull TextView text) {
    this.rootView = rootView;
    this.level3TextsContainer = level3TextsContainer;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsListItemOrderLvl2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsListItemOrderLvl2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation; attaching is done separately and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.events_list_item_order_lvl2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsListItemOrderLvl2Binding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.level3_texts_container;
      LinearLayout level3TextsContainer = ViewBindings.findChildViewById(rootView, id);
      if (level3TextsContainer == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root must itself be a LinearLayout for the
      // cast.
      return new EventsListItemOrderLvl2Binding((LinearLayout) rootView, level3TextsContainer,
          text);
    }
    // id still holds the ID of the lookup that failed, and its resource name, such as one ending
    // in id/text, completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
