/*
 * Builds a centered modal dialog with a title and a vertical list of text rows backed by a
 * SubsidyItemAdapter. The constructor only keeps the context and default display. builder() must
 * run before any setter or show(), because it creates the views, adapter and Dialog that they use.
 * Every setter returns this, so calls can be chained after builder().
 */
package com.beltario.farmerselect.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.SubsidyItemAdapter;

import java.util.List;

/**
 * 签收后补贴
 */
public class RedPacketSubsidyDialog {
    private Context mContext;
    private Display display;
    private Dialog dialog;

    //title
    private TextView tvTitle;
    //message
    private RecyclerView mRecyclerView;
    private SubsidyItemAdapter mAdapter;

    public RedPacketSubsidyDialog(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Kept so builder() can size the dialog from the screen width.
        display = windowManager.getDefaultDisplay();
    }

    public RedPacketSubsidyDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_red_packet_subsidy_layout, null);
        tvTitle = view.findViewById(R.id.tv_title);
        mRecyclerView = view.findViewById(R.id.rv_info);
        mAdapter = new SubsidyItemAdapter(R.layout.item_subsidy_text);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setContentView(view);

        // 调整dialog背景大小
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Multiplication happens before division, so a 1080-pixel screen gives 1080*5 = 5400, then
        // 5400/7 = 771 pixels; dividing 5 by 7 first would truncate to 0.
        lp.width = display.getWidth()*5 / 7;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        // The confirm button only dismisses the dialog; nothing is reported back to the caller.
        view.findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // 设置点击外部区域dialog是否消失
        dialog.setCanceledOnTouchOutside(false);

        return this;
    }

    public RedPacketSubsidyDialog setTitleText(int rid) {
        tvTitle.setText(rid);
        // Forces the title visible after setting it, whatever visibility the layout gave it; the
        // argument is a string resource id, not text.
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public RedPacketSubsidyDialog setItems(List<String> list){
        // A null list is ignored; a non-null one is handed to the adapter's addData.
        if(list != null){
            mAdapter.addData(list);
        }

        return this;
    }

    public RedPacketSubsidyDialog setCancelable(boolean cancel){
        dialog.setCancelable(cancel);
        return this;
    }

    public RedPacketSubsidyDialog setCanceledOnTouchOutside(boolean cancel){
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        // If builder() was never called, dialog is null and nothing happens; the isShowing check
        // keeps a repeated call from showing an already visible dialog again.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
