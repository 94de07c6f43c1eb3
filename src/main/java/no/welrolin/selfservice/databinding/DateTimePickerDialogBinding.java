/*
 * Binds a dialog layout holding a date picker and a time picker under a ScrollView root. inflate
 * creates the tree, and bind resolves the two pickers before building the binding. When a picker
 * cannot be found, bind throws with the missing picker's resource name, so both fields are
 * non-null on any returned instance.
 */
package no.welrolin.selfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.welrolin.selfservice.R;

/** View binding for resource {@code R.layout.date_time_picker_dialog}. */
@SuppressWarnings("PointlessBooleanExpression")
public final class DateTimePickerDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ScrollView, so callers can use it directly as dialog content.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TimePicker timePicker;

  private DateTimePickerDialogBinding(@NonNull ScrollView rootView, @NonNull DatePicker datePicker,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout parameters; attaching happens in the following
    // step.
    View root = inflater.inflate(R.layout.date_time_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimePickerDialogBinding bind(@NonNull View rootView) {

    int id;
    // date_picker is checked first, so a layout missing both pickers reports date_picker.
    missingId: {
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The root must be a ScrollView or this cast throws ClassCastException; the pickers sit in a
      // LinearLayout inside it.
      return new DateTimePickerDialogBinding((ScrollView) rootView, datePicker, timePicker);
    }
    // id holds whichever picker lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
