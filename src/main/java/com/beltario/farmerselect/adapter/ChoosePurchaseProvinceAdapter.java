/*
 * Lists provinces, each with a four-column grid of its cities built by ChoosePurchaseCityAdapter.
 * Clicking a city passes the province and city names to this class's own two-argument
 * OnChangeAddressCallBack. Unlike ChooseProvinceAdapter, it stops at city level and has no
 * district step.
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
public class ChoosePurchaseProvinceAdapter extends BaseQuickAdapter<ChooseProvinceBean, BaseViewHolder> {

    private TextView mNameTv;//省区域
    private OnChangeAddressCallBack mCallBack;

    public ChoosePurchaseProvinceAdapter(int layoutResId, OnChangeAddressCallBack callBack) {
        super(layoutResId);
        this.mCallBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ChooseProvinceBean item) {
        mNameTv = holder.getView(R.id.tv_name);
        mNameTv.setText(!TextUtils.isEmpty(item.Name) ? item.Name : "");

        RecyclerView cityRv = holder.getView(R.id.rv_city);
        // The manager is replaced on every bind, so a recycled nested grid always uses four
        // columns.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        cityRv.setLayoutManager(manager);
        //复用的列表已有间距时不再重复添加
        if (cityRv.getItemDecorationCount() == 0) {
            cityRv.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(mContext, 10), false, LinearLayout.VERTICAL));
        }

        // A new adapter is made per bind, so the click listener captures this row's province item.
        final ChoosePurchaseCityAdapter cityAdapter = new ChoosePurchaseCityAdapter(R.layout.item_choose_city_district);
        cityRv.setAdapter(cityAdapter);
        cityAdapter.clear();
        cityAdapter.addData(item.Children);

        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Despite its name, districtItemBean holds the clicked city; a null result from
                // getItem is ignored.
                ChooseProvinceBean.CityItemBean districtItemBean = cityAdapter.getItem(position);
                if (districtItemBean != null) {
                    if (mCallBack != null) {
                        mCallBack.address(item.Name, districtItemBean.Name);
                    }
                }
            }
        });
    }

    /**
     * Separate from ChooseCityAdapter's three-argument callback; it only receives a province and a
     * city.
     */
    public interface OnChangeAddressCallBack {
        void address(String Province, String city);
    }
}
