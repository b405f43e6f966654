/*
 * Shows one province's cities, each with a nested four-column grid of its districts built by
 * ChooseDistrictAdapter. Clicking a district passes the province given to the constructor, the
 * city name and the district name to OnChangeAddressCallBack. ChooseProvinceAdapter creates one of
 * these for each province row.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.ChooseProvinceBean;
import com.beltario.farmerselect.widget.SpaceItemDecoration;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.util.DisplayUtil;

//请选择区域
public class ChooseCityAdapter extends BaseQuickAdapter<ChooseProvinceBean.CityItemBean, BaseViewHolder> {

    private TextView mNameTv;//市名称
    /**
     * Only forwarded to the callback as the first argument; the adapter never displays it.
     */
    private String mProvince;
    private OnChangeAddressCallBack mCallBack;

    public ChooseCityAdapter(int layoutResId, String province, OnChangeAddressCallBack callBack) {
        super(layoutResId);
        this.mProvince = province;
        this.mCallBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ChooseProvinceBean.CityItemBean item) {
        mNameTv = holder.getView(R.id.tv_name);
        mNameTv.setText(!TextUtils.isEmpty(item.Name) ? item.Name : "");

        RecyclerView cityRv = holder.getView(R.id.rv_city);
        // A fresh four-column manager is set on each bind, so a recycled nested list always uses a
        // four-per-row grid.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        cityRv.setLayoutManager(manager);
        //复用的列表已有间距时不再重复添加
        if (cityRv.getItemDecorationCount() == 0) {
            cityRv.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(mContext, 10), false, LinearLayout.VERTICAL));
        }

        // A new child adapter is made on each bind, so the click listener below refers to this
        // row's city and not a recycled one.
        final ChooseDistrictAdapter cityAdapter = new ChooseDistrictAdapter(R.layout.item_choose_city_district);
        cityRv.setAdapter(cityAdapter);
        cityAdapter.clear();
        cityAdapter.addData(item.Children);

        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data; such clicks are
                // ignored.
                ChooseProvinceBean.CityItemBean.DistrictItemBean districtItemBean = cityAdapter.getItem(position);
                if (districtItemBean != null) {
                    // With no callback set, district clicks have no effect.
                    if (mCallBack != null) {
                        mCallBack.address(mProvince, item.Name, districtItemBean.Name);
                    }
                }
            }
        });

    }

    /**
     * Receives province, city and district names from a district click.
     */
    public interface OnChangeAddressCallBack {
        void address(String province, String city, String district);
    }
}
