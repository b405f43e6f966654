/*
 * Binds one saved delivery address per list row. convert looks up the row's views into the
 * adapter's fields and registers the delete tap, then setData fills those same fields from the
 * bean, so setData must run only after convert has assigned them. A row with incomplete region ids
 * shows a warning block in place of the default toggle. The address line joins the region names
 * with the detail address.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.AddressInfoBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

public class AddressInfoAdapter extends BaseQuickAdapter<AddressInfoBean, BaseViewHolder> {
    private LinearLayout itemFaultLayout;
    private TextView tvName,tvPhone,tvAddress,tvEdit;
    private RadioButton isDefault;
    private int mType = 0;


    public AddressInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressInfoBean item) {
        itemFaultLayout = holder.getView(R.id.item_fault_layout);

        tvName = holder.getView(R.id.tv_name);
        tvPhone = holder.getView(R.id.tv_phone);
        tvAddress = holder.getView(R.id.tv_address);
        isDefault = holder.getView(R.id.is_default);
        tvEdit = holder.getView(R.id.tv_edit);

        holder.addOnClickListener(R.id.tv_delete);
        setData(item,holder);

    }

    /**
     * Picks the row layout from the four region ids. If any id is 0, the toggle turns INVISIBLE
     * and keeps its space, and is_default is not made a tap target, so the default cannot be
     * changed from such a row.
     */
    public void setData(AddressInfoBean bean, BaseViewHolder holder) {
        // incomplete region info: show the fault hint instead of the default toggle
        if (bean.ProvinceId == 0 || bean.CityId == 0 || bean.DistrinctId == 0 || bean.StreetId == 0) {
            itemFaultLayout.setVisibility(View.VISIBLE);
            isDefault.setVisibility(View.INVISIBLE);
        } else {
                isDefault.setVisibility(View.VISIBLE);
                itemFaultLayout.setVisibility(View.GONE);
                isDefault.setChecked(bean.IsDefault);
                holder.addOnClickListener(R.id.is_default);
        }

        holder.addOnClickListener(R.id.tv_edit);

        tvName.setText(!TextUtils.isEmpty(bean.ReceiveName) ? bean.ReceiveName : "");
        tvPhone.setText(!TextUtils.isEmpty(bean.Mobile) ? bean.Mobile : "");
        // Street is joined only when it is non-empty. For example, Province P, City C, Distrinct
        // D, Street S and Address 5 give PCDS5, and with an empty Street they give PCD5.
        if (!TextUtils.isEmpty(bean.Street)) {
            String address = bean.Province + bean.City + bean.Distrinct + bean.Street + bean.Address;
            tvAddress.setText(address);
        } else {
            String address = bean.Province + bean.City + bean.Distrinct + bean.Address;
            tvAddress.setText(address);
        }
    }

    public void setType(int type) {
        mType = type;
    }
}
