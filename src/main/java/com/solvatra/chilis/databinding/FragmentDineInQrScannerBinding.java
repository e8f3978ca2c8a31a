/*
 * Binds a camera scanning layout rooted in a RelativeLayout. It exposes a message text, a
 * CameraSourcePreview from the scanner package, and two included layouts held as nested bindings.
 * The inflate overloads create the tree and call bind. bind resolves the four ids in order, wraps
 * each included root in its own binding, and throws if any id is absent.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.solvatra.chilis.utilities.scanner.CameraSourcePreview;

public final class FragmentDineInQrScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomCameraMessageTextView;

  /**
   * Only the reference is kept, and the binding calls no methods on this view.
   */
  @NonNull
  public final CameraSourcePreview cameraSourcePreview;

  /**
   * Included layout, held as its binding; the same applies to qrScanTopLayout below.
   */
  @NonNull
  public final ProgressCircularBinding progressContainer;

  @NonNull
  public final TopActionBarInLiveCameraBinding qrScanTopLayout;

  private FragmentDineInQrScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomCameraMessageTextView,
      @NonNull CameraSourcePreview cameraSourcePreview,
      @NonNull ProgressCircularBinding progressContainer,
      @NonNull TopActionBarInLiveCameraBinding qrScanTopLayout) {
    this.rootView = rootView;
    this.bottomCameraMessageTextView = bottomCameraMessageTextView;
    this.cameraSourcePreview = cameraSourcePreview;
    this.progressContainer = progressContainer;
    this.qrScanTopLayout = qrScanTopLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDineInQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDineInQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dine_in_qr_scanner, parent, false);
    // attachToParent may only be true with a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDineInQrScannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookup order decides which missing id is reported. With both included layouts absent,
    // the message names progress_container, since it is checked first.
    missingId: {
      id = R.id.bottom_camera_message_text_view;
      TextView bottomCameraMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCameraMessageTextView == null) {
        break missingId;
      }

      id = R.id.cameraSourcePreview;
      CameraSourcePreview cameraSourcePreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraSourcePreview == null) {
        break missingId;
      }

      id = R.id.progress_container;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // Converts the included view into its binding before the next lookup runs.
      ProgressCircularBinding binding_progressContainer = ProgressCircularBinding.bind(progressContainer);

      id = R.id.qrScanTopLayout;
      View qrScanTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrScanTopLayout == null) {
        break missingId;
      }
      TopActionBarInLiveCameraBinding binding_qrScanTopLayout = TopActionBarInLiveCameraBinding.bind(qrScanTopLayout);

      // Reached only when all four lookups succeed. The cast requires the root to be a
      // RelativeLayout.
      return new FragmentDineInQrScannerBinding((RelativeLayout) rootView,
          bottomCameraMessageTextView, cameraSourcePreview, binding_progressContainer,
          binding_qrScanTopLayout);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
