/*
 * Holds typed references to the editor toolbox from the wifi_map_editor_tools layout. This covers
 * six tool entries (erase, grab, image, shapes, test, text), each with its own group, icon and
 * label, plus three subtool groups and five subtool icons. inflate adds the layout directly into a
 * required parent and binds from that parent, so the parent becomes the root. bind resolves all
 * twenty-six views in a fixed order and throws on the first one missing; otherwise it hands them
 * to the private constructor, after which the fields never change.
 */
package com.renteto.wifisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.wifisdk.R;

public final class WifiMapEditorToolsBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind does no cast, so any root works as long as all twenty-six
   * children are found under it.
   */
  @NonNull
  private final View rootView;

  /**
   * Found by its own id, separately from groupSubtoolsShapes and groupSubtoolsTest; nothing in
   * this class links these three groups, so any nesting between them comes from the layout alone.
   */
  @NonNull
  public final FrameLayout groupSubtools;

  @NonNull
  public final LinearLayout groupSubtoolsShapes;

  @NonNull
  public final LinearLayout groupSubtoolsTest;

  /**
   * Each of the six tools has a group, an ImageView and a TextView stored in separate fields with
   * matching suffixes. The binding keeps no list or mapping between them, so code that changes a
   * tool's state must update each of its fields itself.
   */
  @NonNull
  public final LinearLayout groupToolErase;

  @NonNull
  public final LinearLayout groupToolGrab;

  @NonNull
  public final LinearLayout groupToolImage;

  @NonNull
  public final LinearLayout groupToolShapes;

  @NonNull
  public final LinearLayout groupToolTest;

  @NonNull
  public final LinearLayout groupToolText;

  /**
   * Five subtool icons, each looked up by its own id; which subtool group holds which icon is
   * decided by the layout, not by this class.
   */
  @NonNull
  public final ImageView imageSubtoolLine;

  @NonNull
  public final ImageView imageSubtoolOval;

  @NonNull
  public final ImageView imageSubtoolRect;

  @NonNull
  public final ImageView imageSubtoolWifiRouterPoint;

  @NonNull
  public final ImageView imageSubtoolWifiTestPoint;

  @NonNull
  public final ImageView imageToolErase;

  @NonNull
  public final ImageView imageToolGrab;

  @NonNull
  public final ImageView imageToolImage;

  @NonNull
  public final ImageView imageToolShapes;

  @NonNull
  public final ImageView imageToolTest;

  @NonNull
  public final ImageView imageToolText;

  @NonNull
  public final TextView textToolErase;

  @NonNull
  public final TextView textToolGrab;

  @NonNull
  public final TextView textToolImage;

  @NonNull
  public final TextView textToolShapes;

  @NonNull
  public final TextView textToolTest;

  @NonNull
  public final TextView textToolText;

  /**
   * Twenty-seven parameters in the same order as the fields. Many share a type, so swapping two
   * ImageView arguments would still compile but would bind the wrong icons to the wrong fields.
   */
  private WifiMapEditorToolsBinding(@NonNull View rootView, @NonNull FrameLayout groupSubtools,
      @NonNull LinearLayout groupSubtoolsShapes, @NonNull LinearLayout groupSubtoolsTest,
      @NonNull LinearLayout groupToolErase, @NonNull LinearLayout groupToolGrab,
      @NonNull LinearLayout groupToolImage, @NonNull LinearLayout groupToolShapes,
      @NonNull LinearLayout groupToolTest, @NonNull LinearLayout groupToolText,
      @NonNull ImageView imageSubtoolLine, @NonNull ImageView imageSubtoolOval,
      @NonNull ImageView imageSubtoolRect, @NonNull ImageView imageSubtoolWifiRouterPoint,
      @NonNull ImageView imageSubtoolWifiTestPoint, @NonNull ImageView imageToolErase,
      @NonNull ImageView imageToolGrab, @NonNull ImageView imageToolImage,
      @NonNull ImageView imageToolShapes, @NonNull ImageView imageToolTest,
      @NonNull ImageView imageToolText, @NonNull TextView textToolErase,
      @NonNull TextView textToolGrab, @NonNull TextView textToolImage,
      @NonNull TextView textToolShapes, @NonNull TextView textToolTest,
      @NonNull TextView textToolText) {
    this.rootView = rootView;
    this.groupSubtools = groupSubtools;
    this.groupSubtoolsShapes = groupSubtoolsShapes;
    this.groupSubtoolsTest = groupSubtoolsTest;
    this.groupToolErase = groupToolErase;
    this.groupToolGrab = groupToolGrab;
    this.groupToolImage = groupToolImage;
    this.groupToolShapes = groupToolShapes;
    this.groupToolTest = groupToolTest;
    this.groupToolText = groupToolText;
    this.imageSubtoolLine = imageSubtoolLine;
    this.imageSubtoolOval = imageSubtoolOval;
    this.imageSubtoolRect = imageSubtoolRect;
    this.imageSubtoolWifiRouterPoint = imageSubtoolWifiRouterPoint;
    this.imageSubtoolWifiTestPoint = imageSubtoolWifiTestPoint;
    this.imageToolErase = imageToolErase;
    this.imageToolGrab = imageToolGrab;
    this.imageToolImage = imageToolImage;
    this.imageToolShapes = imageToolShapes;
    this.imageToolTest = imageToolTest;
    this.imageToolText = imageToolText;
    this.textToolErase = textToolErase;
    this.textToolGrab = textToolGrab;
    this.textToolImage = textToolImage;
    this.textToolShapes = textToolShapes;
    this.textToolTest = textToolTest;
    this.textToolText = textToolText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiMapEditorToolsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with the message parent before inflating, since the layout can
    // only be attached to an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and bind searches from parent rather than from
    // the returned view, so the binding's root is the caller's container.
    inflater.inflate(R.layout.wifi_map_editor_tools, parent);
    return bind(parent);
  }

  /**
   * Checks run through the groups first, then the icons, then the labels. The first missing id
   * ends the block, so a layout missing both group_subtools and text_tool_text reports only
   * group_subtools.
   */
  @NonNull
  public static WifiMapEditorToolsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.group_subtools;
      FrameLayout groupSubtools = ViewBindings.findChildViewById(rootView, id);
      if (groupSubtools == null) {
        break missingId;
      }

      id = R.id.group_subtools_shapes;
      LinearLayout groupSubtoolsShapes = ViewBindings.findChildViewById(rootView, id);
      if (groupSubtoolsShapes == null) {
        break missingId;
      }

      id = R.id.group_subtools_test;
      LinearLayout groupSubtoolsTest = ViewBindings.findChildViewById(rootView, id);
      if (groupSubtoolsTest == null) {
        break missingId;
      }

      id = R.id.group_tool_erase;
      LinearLayout groupToolErase = ViewBindings.findChildViewById(rootView, id);
      if (groupToolErase == null) {
        break missingId;
      }

      id = R.id.group_tool_grab;
      LinearLayout groupToolGrab = ViewBindings.findChildViewById(rootView, id);
      if (groupToolGrab == null) {
        break missingId;
      }

      id = R.id.group_tool_image;
      LinearLayout groupToolImage = ViewBindings.findChildViewById(rootView, id);
      if (groupToolImage == null) {
        break missingId;
      }

      id = R.id.group_tool_shapes;
      LinearLayout groupToolShapes = ViewBindings.findChildViewById(rootView, id);
      if (groupToolShapes == null) {
        break missingId;
      }

      id = R.id.group_tool_test;
      LinearLayout groupToolTest = ViewBindings.findChildViewById(rootView, id);
      if (groupToolTest == null) {
        break missingId;
      }

      id = R.id.group_tool_text;
      LinearLayout groupToolText = ViewBindings.findChildViewById(rootView, id);
      if (groupToolText == null) {
        break missingId;
      }

      id = R.id.image_subtool_line;
      ImageView imageSubtoolLine = ViewBindings.findChildViewById(rootView, id);
      if (imageSubtoolLine == null) {
        break missingId;
      }

      id = R.id.image_subtool_oval;
      ImageView imageSubtoolOval = ViewBindings.findChildViewById(rootView, id);
      if (imageSubtoolOval == null) {
        break missingId;
      }

      id = R.id.image_subtool_rect;
      ImageView imageSubtoolRect = ViewBindings.findChildViewById(rootView, id);
      if (imageSubtoolRect == null) {
        break missingId;
      }

      id = R.id.image_subtool_wifi_router_point;
      ImageView imageSubtoolWifiRouterPoint = ViewBindings.findChildViewById(rootView, id);
      if (imageSubtoolWifiRouterPoint == null) {
        break missingId;
      }

      id = R.id.image_subtool_wifi_test_point;
      ImageView imageSubtoolWifiTestPoint = ViewBindings.findChildViewById(rootView, id);
      if (imageSubtoolWifiTestPoint == null) {
        break missingId;
      }

      // From here each tool's icon is looked up. Together with the groups above and the labels
      // below, the six tools take three lookups each, eighteen in total, on top of the three
      // subtool groups and five subtool icons.
      id = R.id.image_tool_erase;
      ImageView imageToolErase = ViewBindings.findChildViewById(rootView, id);
      if (imageToolErase == null) {
        break missingId;
      }

      id = R.id.image_tool_grab;
      ImageView imageToolGrab = ViewBindings.findChildViewById(rootView, id);
      if (imageToolGrab == null) {
        break missingId;
      }

      id = R.id.image_tool_image;
      ImageView imageToolImage = ViewBindings.findChildViewById(rootView, id);
      if (imageToolImage == null) {
        break missingId;
      }

      id = R.id.image_tool_shapes;
      ImageView imageToolShapes = ViewBindings.findChildViewById(rootView, id);
      if (imageToolShapes == null) {
        break missingId;
      }

      id = R.id.image_tool_test;
      ImageView imageToolTest = ViewBindings.findChildViewById(rootView, id);
      if (imageToolTest == null) {
        break missingId;
      }

      id = R.id.image_tool_text;
      ImageView imageToolText = ViewBindings.findChildViewById(rootView, id);
      if (imageToolText == null) {
        break missingId;
      }

      id = R.id.text_tool_erase;
      TextView textToolErase = ViewBindings.findChildViewById(rootView, id);
      if (textToolErase == null) {
        break missingId;
      }

      id = R.id.text_tool_grab;
      TextView textToolGrab = ViewBindings.findChildViewById(rootView, id);
      if (textToolGrab == null) {
        break missingId;
      }

      id = R.id.text_tool_image;
      TextView textToolImage = ViewBindings.findChildViewById(rootView, id);
      if (textToolImage == null) {
        break missingId;
      }

      id = R.id.text_tool_shapes;
      TextView textToolShapes = ViewBindings.findChildViewById(rootView, id);
      if (textToolShapes == null) {
        break missingId;
      }

      id = R.id.text_tool_test;
      TextView textToolTest = ViewBindings.findChildViewById(rootView, id);
      if (textToolTest == null) {
        break missingId;
      }

      id = R.id.text_tool_text;
      TextView textToolText = ViewBindings.findChildViewById(rootView, id);
      if (textToolText == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned views; rootView is passed as it is, with
      // no cast.
      return new WifiMapEditorToolsBinding(rootView, groupSubtools, groupSubtoolsShapes,
          groupSubtoolsTest, groupToolErase, groupToolGrab, groupToolImage, groupToolShapes,
          groupToolTest, groupToolText, imageSubtoolLine, imageSubtoolOval, imageSubtoolRect,
          imageSubtoolWifiRouterPoint, imageSubtoolWifiTestPoint, imageToolErase, imageToolGrab,
          imageToolImage, imageToolShapes, imageToolTest, imageToolText, textToolErase,
          textToolGrab, textToolImage, textToolShapes, textToolTest, textToolText);
    }
    // id still holds the failed lookup because each step assigns it before searching. The resource
    // name, such as one ending in id/image_tool_grab, makes the exception message point at the
    // missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
