/*
 * Binds one message row with its title, content and send time, each blank when missing, plus an
 * unread marker that shows only while IsRead is false. MessageListAdapter creates one of these per
 * month group.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.MessageItemBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class MessageItemAdapter extends BaseQuickAdapter<MessageItemBean, BaseViewHolder> {

    private TextView tvTile;
    private TextView tvContent;
    private TextView tvTime;

    public MessageItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageItemBean item) {
        tvTile = holder.getView(R.id.tv_title);
        tvContent = holder.getView(R.id.tv_content);
        tvTime = holder.getView(R.id.tv_time);
        tvTile.setText(!TextUtils.isEmpty(item.MsgTitle)?item.MsgTitle:"");
        tvContent.setText(!TextUtils.isEmpty(item.MsgContent)?item.MsgContent:"");
        tvTime.setText(!TextUtils.isEmpty(item.SendTime) ? item.SendTime : "");
        // GONE rather than INVISIBLE lets a read row drop the marker's space from its layout.
        holder.getView(R.id.tv_read).setVisibility(item.IsRead ? View.GONE : View.VISIBLE);
    }
}
