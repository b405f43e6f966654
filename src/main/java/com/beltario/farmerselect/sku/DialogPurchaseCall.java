/*
 * A bottom dialog that lists phone numbers in a RecyclerView and passes the tapped number to a
 * listener the caller sets. The constructor inflates the layout and wires up the adapter and the
 * close button; setPhoneList then fills the list and caps its height when it grows past two
 * entries.
 */
package com.beltario.farmerselect.sku;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.CallPhoneAdapter;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.smartrefresh.util.DensityUtil;

import java.util.List;

/**
 * 大宗购买的打电话对话框
 */
public class DialogPurchaseCall extends Dialog {

    private RecyclerView mRvPhone;
    private CallPhoneAdapter mAdapter;
    /**
     * Set through setPhoneList; item taps before that are ignored.
     */
    private OnClickPhoneListener mListener;

    public DialogPurchaseCall(Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    /**
     * Views and the adapter are set up here, so setPhoneList can be called right after
     * construction, before show.
     */
    public DialogPurchaseCall(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_bulk_purchase_call);
        mRvPhone = findViewById(R.id.rv_phone);
        mAdapter = new CallPhoneAdapter(R.layout.item_call_phone);
        mRvPhone.setLayoutManager(new LinearLayoutManager(context));
        mRvPhone.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String bean = mAdapter.getItem(position);
                if (mListener != null) {
                    mListener.onItemClick(bean);
                }
            }
        });

        findViewById(R.id.bt_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * 重定高度
     */
    private void resize(RecyclerView recyclerView, int maxHeight) {
        // maxHeight is in dp and is converted to pixels; 0 means wrap content instead of a fixed
        // height.
        final ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        if (maxHeight != 0) {
            params.height = DensityUtil.dp2px(maxHeight);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(params);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Makes the window full size, anchored to the bottom and free of decor padding; ADJUST_PAN
        // pans the content instead of resizing it when the keyboard opens.
        Window window = this.getWindow();
        //键盘不挡
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }


    public void setPhoneList(List<String> list, OnClickPhoneListener onClickPhoneListener) {
        mListener = onClickPhoneListener;
        // Replaces any earlier numbers rather than appending to them.
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.addData(list);
        }

        // More than two numbers fix the list at 114 dp, so three numbers scroll inside that
        // height; with two or fewer the list height is not changed here.
        if (mAdapter != null && mAdapter.getItemCount() > 2) {
            resize(mRvPhone, 114);
        }
    }


    public interface OnClickPhoneListener {
        void onItemClick(String phone);
    }


}
