/*
 * Lists provinces; each row holds a vertical list of that province's cities, built with a new
 * ChooseCityAdapter. The shared callback is handed down so a district tap reports province, city
 * and district. A divider appears under every row except the last.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ChooseProvinceBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

//请选择省
public class ChooseProvinceAdapter extends BaseQuickAdapter<ChooseProvinceBean, BaseViewHolder> {

    private TextView mNameTv;//省名称
    private ChooseCityAdapter.OnChangeAddressCallBack mCallBack;

    public ChooseProvinceAdapter(int layoutResId, ChooseCityAdapter.OnChangeAddressCallBack callBack) {
        super(layoutResId);
        this.mCallBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseProvinceBean item) {
        mNameTv = holder.getView(R.id.tv_name);
        mNameTv.setText(!TextUtils.isEmpty(item.Name) ? item.Name : "");

        RecyclerView cityRv = holder.getView(R.id.rv_city);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        cityRv.setLayoutManager(manager);

        // The province name is passed in so the nested adapter can report it with each district
        // pick.
        final ChooseCityAdapter cityAdapter = new ChooseCityAdapter(R.layout.item_choose_city, item.Name, mCallBack);
        cityAdapter.clear();
        cityAdapter.addData(item.Children);
        cityRv.setAdapter(cityAdapter);

        View lineView = holder.getView(R.id.v_line);
        // Example: with 5 items, the row at position 4 hides its divider and positions 0 to 3 show
        // it.
        int totalNumber = getItemCount();
        int currentPosition = holder.getAdapterPosition();
        lineView.setVisibility(currentPosition != totalNumber - 1 ? View.VISIBLE : View.GONE);
    }
}
