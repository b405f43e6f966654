/*
 * Lists saved ID card entries with name, masked card number and a default radio button. It
 * registers click listeners on the default button, edit and delete views so the host reacts to
 * them through the adapter's child-click callback instead of the row handling them.
 */
package com.beltario.farmerselect.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.IdCardBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class IdCardInfoAdapter extends BaseQuickAdapter<IdCardBean, BaseViewHolder> {

    private TextView tvName;
    private TextView tvIdCard;
    private RadioButton isDefault;

    public IdCardInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdCardBean item) {
        tvName = helper.getView(R.id.tv_name);
        tvIdCard = helper.getView(R.id.tv_id);
        isDefault = helper.getView(R.id.is_default);

        // setData reads the three fields assigned just above, so it only works after convert has
        // looked them up for the same row.
        setData(item);
        helper.addOnClickListener(R.id.is_default);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);
    }

    public void setData(IdCardBean bean) {
        tvName.setText(mContext.getString(R.string.address_name, bean.CardName));
        tvIdCard.setText(mContext.getString(R.string.address_id, bean.EncrypIDCard));
        // Set on every bind so a recycled button never keeps another entry's checked state.
        isDefault.setChecked(bean.IsDefault);
        isDefault.setText("默认身份证");
    }
}
