/*
 * Connects the popup's breathView field to the RecyclerView with id breathView and clears it again
 * on unbind. The one-argument constructor uses the popup itself as the view root.
 */
package com.oblatia.pressure.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatia.pressure.R;

public class BreathingModePopup_ViewBinding implements Unbinder {
  private BreathingModePopup target;

  @UiThread
  public BreathingModePopup_ViewBinding(BreathingModePopup target) {
    this(target, target);
  }

  @UiThread
  public BreathingModePopup_ViewBinding(BreathingModePopup target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or it is not a RecyclerView, naming the field
    // in the message.
    target.breathView = Utils.findRequiredViewAsType(source, R.id.breathView, "field 'breathView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BreathingModePopup target = this.target;
    // A second unbind call fails here rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.breathView = null;
  }
}
