/*
 * Lists messages grouped by year and month. Each MessageInfoBean row gets a heading from timeInfo
 * and a nested list of its Msgs through a new MessageItemAdapter. Tapping a message with a
 * non-empty MsgID marks it read on the bean, rebinds every group so the unread marker disappears,
 * and opens MessageDetailActivity with that id. A null message or an empty id only shows an error
 * toast.
 */
package com.beltario.farmerselect.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.MessageDetailActivity;
import com.beltario.farmerselect.bean.MessageInfoBean;
import com.beltario.farmerselect.bean.MessageItemBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class MessageListAdapter extends BaseQuickAdapter<MessageInfoBean, BaseViewHolder> {

    /**
     * Overwritten on every bind; it refers to the nested list of the group bound most recently.
     */
    private RecyclerView rvMessage = null;
    private TextView tvTime;

    public MessageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MessageInfoBean item) {
        tvTime = holder.getView(R.id.tv_time);
        rvMessage = holder.getView(R.id.rv_message);
        rvMessage.setLayoutManager(new LinearLayoutManager(mContext));
        MessageItemAdapter messageItemAdapter = new MessageItemAdapter(R.layout.item_message_layout);
        rvMessage.setAdapter(messageItemAdapter);
        tvTime.setText(timeInfo(item.YEAR, item.MONTH));
        messageItemAdapter.clear();
        messageItemAdapter.addData(item.Msgs);
        messageItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes item.Msgs directly, which relies on the inner
                // adapter's positions lining up with that list.
                MessageItemBean messageItemBean = item.Msgs.get(position);
                if (messageItemBean == null || TextUtils.isEmpty(messageItemBean.MsgID)) {
                    Toast.makeText(mContext, R.string.hint_parameter_error, Toast.LENGTH_SHORT).show();
                } else {
                    if (!messageItemBean.IsRead) {
                        messageItemBean.IsRead = true;
                        // Refreshing the outer adapter rebinds every group and builds fresh inner
                        // adapters, which read the updated IsRead.
                        notifyDataSetChanged();
                    }
                    JumpMessageDetail(messageItemBean.MsgID);
                }
            }
        });
    }

    /**
     * Starts MessageDetailActivity from the adapter's context, with the message id under the extra
     * key "id".
     */
    private void JumpMessageDetail(String id) {
        Intent intent = new Intent(mContext, MessageDetailActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    /**
     * If either part is null or empty it returns an empty string, so no half-built heading is
     * shown. Otherwise it appends the year and month unit characters directly after each value.
     */
    private String timeInfo(String year, String month) {
        if (TextUtils.isEmpty(year) || TextUtils.isEmpty(month)) {
            return "";
        }
        return year + "年" + month + "月";
    }
}
