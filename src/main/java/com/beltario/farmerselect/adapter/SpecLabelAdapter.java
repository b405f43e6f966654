/*
 * Shows one spec option as a chip whose background and text colour follow its status: 1 is
 * selected, 2 is disabled, and any other value is normal. The chip is registered as a child click
 * for the parent row's listener.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.SpuNature;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class SpecLabelAdapter extends BaseQuickAdapter<SpuNature.NatureOptionsBean, BaseViewHolder> {
    //选中
    public static final int SPEC_STATUS_SELECTED = 1;
    //灰色系
    public static final int SPEC_STATUS_DISABLE = 2;

    private TextView tvLabel;

    public SpecLabelAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SpuNature.NatureOptionsBean item) {
        //规格类型
        tvLabel = helper.getView(R.id.tv_spec_item);
        tvLabel.setText(!TextUtils.isEmpty(item.OptionValue)?item.OptionValue:"");
        // This background is set again by the switch below; both give the pressed drawable only
        // for the selected status.
        tvLabel.setBackgroundResource(item.status == SPEC_STATUS_SELECTED ? R.drawable.spec_label_radius_p : R.drawable.spec_label_radius_n);
        tvLabel.setTextColor(ContextCompat.getColor(mContext,item.status == SPEC_STATUS_SELECTED ? R.color.item_spec_pressed : R.color.item_spec_normal));
        // The disabled and default cases use the same drawable, and the text colour above also
        // treats them alike, so status 2 looks the same as an unselected option.
        switch (item.status) {
            case SPEC_STATUS_SELECTED:
                tvLabel.setBackgroundResource(R.drawable.spec_label_radius_p);
                break;
            case SPEC_STATUS_DISABLE:
                tvLabel.setBackgroundResource(R.drawable.spec_label_radius_n);
                break;
            default:
                tvLabel.setBackgroundResource(R.drawable.spec_label_radius_n);
                break;
        }
        helper.addOnClickListener(R.id.tv_spec_item);
    }
}
