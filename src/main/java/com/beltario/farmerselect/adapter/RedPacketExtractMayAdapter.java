/*
 * Binds a list of claimable amounts, each showing IncomeMoney and its DateTimeItem. The rows are
 * drawn as one rounded card by choosing each row's background from its place among the data rows.
 * Header and footer rows are subtracted so that only data rows count. A divider is shown above
 * every row but the first.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.RedPacketSubsidyCanTakeBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class RedPacketExtractMayAdapter extends BaseQuickAdapter<RedPacketSubsidyCanTakeBean.RedPacketCanTakeItem, BaseViewHolder> {

    private TextView tvAmount;
    private TextView tvTime;
    private LinearLayout llMain;

    public RedPacketExtractMayAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketSubsidyCanTakeBean.RedPacketCanTakeItem item) {
        tvAmount = helper.getView(R.id.tv_amount);
        tvTime = helper.getView(R.id.tv_time);
        llMain = helper.getView(R.id.ll_main);

        tvAmount.setText(mContext.getString(R.string.price, item.IncomeMoney));
        tvTime.setText(TextUtils.isEmpty(item.DateTimeItem) ? "" : item.DateTimeItem);
        // getItemCount includes header and footer rows, so they are removed to get the number of
        // data rows.
        int itemCount = getItemCount() - getHeaderLayoutCount() - getFooterLayoutCount();
        // Layout position minus the header count gives the row's index among data rows. With 1
        // header, layout position 3 is data index 2.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        // One row gets a fully rounded background. With two, the top is rounded on top and the
        // other on the bottom.
        switch (itemCount) {
            case 1: {
                llMain.setBackgroundResource(R.drawable.white_bg_8radius);
                break;
            }
            case 2: {
                if (position == 0) {
                    llMain.setBackgroundResource(R.drawable.red_packet_item_up_bg);
                } else {
                    llMain.setBackgroundResource(R.drawable.red_packet_item_bottom_bg);
                }
                break;
            }
            // With more rows, the first gets the top background, the last (index itemCount-1) the
            // bottom one, and the rest a plain white color. For example, 3 data rows give indices
            // 0 top, 1 white, 2 bottom. Every branch sets a background, so recycled rows never
            // keep an old one.
            default: {//>2
                if (position == 0) {
                    llMain.setBackgroundResource(R.drawable.red_packet_item_up_bg);
                } else if (position == itemCount-1) {
                    llMain.setBackgroundResource(R.drawable.red_packet_item_bottom_bg);
                } else {
                    llMain.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                }
                break;
            }
        }
        // Hiding the divider only on the first data row keeps a line between rows without one on
        // top of the card.
        helper.getView(R.id.v_line).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }
}
