/*
 * Connects BreathingTimePopup's three row layouts and three labels to the views with matching ids,
 * and routes clicks on the rows to the popup's onClick. Each row view is also kept in its own
 * field so unbind can detach the listener after the popup's fields are cleared.
 */
package com.oblatia.pressure.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblatia.pressure.R;

public class BreathingTimePopup_ViewBinding implements Unbinder {
  private BreathingTimePopup target;

  private View linBreathTime01View;

  private View linBreathTime02View;

  private View linBreathTime03View;

  @UiThread
  public BreathingTimePopup_ViewBinding(BreathingTimePopup target) {
    this(target, target);
  }

  @UiThread
  public BreathingTimePopup_ViewBinding(final BreathingTimePopup target, View source) {
    this.target = target;

    View view;
    // Looks the view up once and reuses it for both the field and the listener. A missing id
    // throws with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.linBreathTime01, "field 'linBreathTime01' and method 'onClick'");
    target.linBreathTime01 = Utils.castView(view, R.id.linBreathTime01, "field 'linBreathTime01'", LinearLayout.class);
    linBreathTime01View = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on a
    // row calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linBreathTime02, "field 'linBreathTime02' and method 'onClick'");
    target.linBreathTime02 = Utils.castView(view, R.id.linBreathTime02, "field 'linBreathTime02'", LinearLayout.class);
    linBreathTime02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linBreathTime03, "field 'linBreathTime03' and method 'onClick'");
    target.linBreathTime03 = Utils.castView(view, R.id.linBreathTime03, "field 'linBreathTime03'", LinearLayout.class);
    linBreathTime03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The labels get no listener, so they are not kept in extra fields.
    target.txtBreathTime01 = Utils.findRequiredViewAsType(source, R.id.txtBreathTime01, "field 'txtBreathTime01'", TextView.class);
    target.txtBreathTime02 = Utils.findRequiredViewAsType(source, R.id.txtBreathTime02, "field 'txtBreathTime02'", TextView.class);
    target.txtBreathTime03 = Utils.findRequiredViewAsType(source, R.id.txtBreathTime03, "field 'txtBreathTime03'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BreathingTimePopup target = this.target;
    // Calling unbind twice throws here instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linBreathTime01 = null;
    target.linBreathTime02 = null;
    target.linBreathTime03 = null;
    target.txtBreathTime01 = null;
    target.txtBreathTime02 = null;
    target.txtBreathTime03 = null;

    // Removing the listeners drops the anonymous classes' reference to the popup, so the row views
    // no longer reach it.
    linBreathTime01View.setOnClickListener(null);
    linBreathTime01View = null;
    linBreathTime02View.setOnClickListener(null);
    linBreathTime02View = null;
    linBreathTime03View.setOnClickListener(null);
    linBreathTime03View = null;
  }
}
