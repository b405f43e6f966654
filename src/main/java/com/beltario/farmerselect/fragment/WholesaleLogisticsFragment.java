/*
 * Shows the logistics details of one purchase: a five-column grid of commodity photos, the
 * delivery address, and a list of logistics entries. All data comes from the
 * PurchaseLogisticsInfoBean given to getInstance and is applied once in onCreateView, with no
 * network call.
 */
package com.beltario.farmerselect.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.LogisticsPhotoAdapter;
import com.beltario.farmerselect.adapter.LogisticsPurchaseItemAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.PurchaseLogisticsBean;
import com.beltario.farmerselect.widget.SpaceItemDecoration;
import com.valravex.library.util.DisplayUtil;

public class WholesaleLogisticsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_photo_address)
    LinearLayout llPhotoAddress;

    private LogisticsPurchaseItemAdapter mAdapter;
    private LogisticsPhotoAdapter mPhotoAdapter;

    /**
     * This is set only by getInstance and kept in a field, not in the argument Bundle.
     */
    private PurchaseLogisticsBean.PurchaseLogisticsInfoBean mInfo;

    public static WholesaleLogisticsFragment getInstance(PurchaseLogisticsBean.PurchaseLogisticsInfoBean info) {
        WholesaleLogisticsFragment fragment = new WholesaleLogisticsFragment();
        fragment.mInfo = info;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wholesale_logistics, container, false);
        ButterKnife.bind(this, view);

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        mRvPhoto.setLayoutManager(layoutManager);
        int dsiMode = DisplayUtil.dip2px(mContext, 6);
        mRvPhoto.addItemDecoration(new SpaceItemDecoration(dsiMode, false, 1));
        mPhotoAdapter = new LogisticsPhotoAdapter(R.layout.item_logistics_photo_image);
        mRvPhoto.setAdapter(mPhotoAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new LogisticsPurchaseItemAdapter(R.layout.item_logistics_item);
        mRecyclerView.setAdapter(mAdapter);
        // With no info, the two lists are set up but left empty, and the address and empty-state
        // views are not touched.
        if (mInfo == null) {
            return view;
        }

        tvAddress.setText(!TextUtils.isEmpty(mInfo.Address) ? mInfo.Address : "");
        llAddress.setVisibility(!TextUtils.isEmpty(mInfo.Address) ? View.VISIBLE : View.GONE);
        // The shared photo and address block stays visible if either the address or the commodity
        // list has content.
        llPhotoAddress.setVisibility(!TextUtils.isEmpty(mInfo.Address) || (mInfo.PurchaseCommodityList != null && mInfo.PurchaseCommodityList.size() > 0) ? View.VISIBLE : View.GONE);
        setEmptyView(mAdapter);

        if (mInfo.PurchaseCommodityList != null) mPhotoAdapter.addData(mInfo.PurchaseCommodityList);
        mRvPhoto.setVisibility(mPhotoAdapter.getPureItemCount() > 0 ? View.VISIBLE : View.GONE);
        if (mInfo.PurchaseLogisticsList != null) {
            // When there is exactly one logistics entry it is marked unfolded, so it starts
            // expanded.
            if (mInfo.PurchaseLogisticsList.size() == 1) {
                for (PurchaseLogisticsBean.PurchaseLogisticsInfoBean.PurchaseLogisticsItemBean bean : mInfo.PurchaseLogisticsList) {
                    bean.isUnfold = true;
                }
            }
            mAdapter.addData(mInfo.PurchaseLogisticsList);
        }
        // The empty state uses the logistics list only, so photos alone still show it.
        if (mAdapter.getPureItemCount() <= 0)
            setEmptyViewStatus(R.mipmap.pic_no_search, R.string.purchase_logistics_empty_format);

        return view;
    }
}
