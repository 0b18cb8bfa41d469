/*
 * A centered popup that shows a QQ number and copies it to the clipboard when tapped. The close
 * icon only dismisses the popup.
 */
package com.oblatia.pressure.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lxj.xpopup.core.CenterPopupView;
import com.oblatia.pressure.R;
import com.oblatia.pressure.utils.CopyLinkTextHelper;

public class QqCenterPopup extends CenterPopupView {


    /**
     * Holds the "复制QQ号:"-prefixed text that the click handler splits to recover the number.
     */
    private TextView tvQq;
    private ImageView ivXx;

    public QqCenterPopup(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initListen();
    }

    private void initListen() {
        ivXx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvQq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy relies on the "复制QQ号:" prefix set in showData. Text without a ':' makes
                // parts[1] throw, and only the part between the first and second ':' is copied.
                String[] parts= tvQq.getText().toString().split(":");
                CopyLinkTextHelper.getInstance(getContext()).CopyText(parts[1]);
                // The toast is shown right after CopyText returns.
                Toast.makeText(getContext(),"复制成功",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_qq_center;
    }

    private void initView() {
        tvQq=findViewById(R.id.tv_qq);
        ivXx=findViewById(R.id.iv_xx);

    }

    /**
     * tvQq is bound in onCreate, so call this only after the popup has been created; otherwise
     * tvQq is still null.
     */
    public void showData(String qq) {
        tvQq.setText("复制QQ号:"+qq);
    }


}
