/*
 * Binds a shop card with the title, an address built from province, city and district, the
 * distance, feature tags, and a nested three-column grid of the shop's commodities. Each bind
 * builds a fresh ShopCommodityAdapter and GridLayoutManager for the nested list. It passes them
 * the screen width given at construction, 72 and the shop id. Tapping a commodity opens goods
 * detail for its CommodityID, and the card's detail area is exposed to the host as a child click.
 */
package com.beltario.farmerselect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.bean.ShopItemBean;
import com.beltario.farmerselect.utils.Utils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;
import com.valravex.library.tagLayout.TagContainerLayout;
import com.valravex.library.util.DisplayUtil;
import com.valravex.library.widgit.GridSpacingItemDecoration;

public class ShopItemAdapter extends BaseQuickAdapter<ShopItemBean,BaseViewHolder> {

    private TextView mTitleTv;
    private TextView mAddressTv;
    private TextView mDistanceTv;
    private TagContainerLayout mTagLayout;
    /**
     * Set once in the constructor and handed to every nested commodity adapter.
     */
    private int mScreenWidth;

    public ShopItemAdapter(int layoutResId, int screenWidth) {
        super(layoutResId);
        this.mScreenWidth = screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopItemBean item) {
        mTitleTv = helper.getView(R.id.tv_title);
        mAddressTv = helper.getView(R.id.tv_address);
        mDistanceTv = helper.getView(R.id.tv_distance);
        mTagLayout = helper.getView(R.id.tag_layout);
        RecyclerView recyclerView = helper.getView(R.id.rv_commodity);
        //店铺名称
        mTitleTv.setText(!TextUtils.isEmpty(item.BusinessAreaTitle) ? item.BusinessAreaTitle : "");
        mTitleTv.setVisibility(!TextUtils.isEmpty(item.BusinessAreaTitle) ? View.VISIBLE : View.GONE);
        //店铺地址
        String shopAddress = Utils.splitAddress(item.Province,item.City,item.District);
        mAddressTv.setText(!TextUtils.isEmpty(shopAddress)?shopAddress:"");
        mAddressTv.setVisibility(!TextUtils.isEmpty(shopAddress)?View.VISIBLE:View.GONE);
        //店铺距离
        mDistanceTv.setText(!TextUtils.isEmpty(item.DistanceStr)?item.DistanceStr:"");
        // The distance is shown only for a nonzero ShopID with a positive Distance, whether or not
        // DistanceStr is empty.
        mDistanceTv.setVisibility(item.ShopID != 0 && item.Distance > 0.0? View.VISIBLE:View.GONE);
        // The address row hides only when neither part has content. For example, an empty address
        // with ShopID 5, Distance 1.2 and DistanceStr "1.2km" still shows the row.
        if (!TextUtils.isEmpty(shopAddress) ||
                (item.ShopID != 0 && item.Distance > 0.0 && !TextUtils.isEmpty(item.DistanceStr))) {
            helper.getView(R.id.ll_address).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_address).setVisibility(View.GONE);
        }
        //标签
        mTagLayout.removeAllTags();
        // A null feature list hides the tags, while a non-null empty list keeps the layout visible
        // after the old tags are cleared.
        if(item.ShopFeatures != null){
            mTagLayout.setTags(item.ShopFeatures);
            mTagLayout.setVisibility(View.VISIBLE);
        }else {
            mTagLayout.setVisibility(View.GONE);
        }
        //商品
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        final ShopCommodityAdapter adapter = new ShopCommodityAdapter(R.layout.item_shop_commodity,mScreenWidth,72,item.ShopID);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,3);
        recyclerView.setLayoutManager(layoutManager);
        // The 12dp gap is converted to pixels for the current display before being passed to the
        // decoration.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dip2px(mContext,12),false));
        recyclerView.setAdapter(adapter);
        //商品数据
        adapter.clear();
        if(item.Commodities!=null) {
            adapter.addData(item.Commodities);
        }
        // Hidden when Commodities is null or empty, because then the new adapter holds no items.
        recyclerView.setVisibility(adapter.getItemCount()>0? View.VISIBLE:View.GONE);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // getItem can give null for a position with no data item, so the null check guards
                // the jump.
                ShopItemBean.ShopCommoditiesBean bean = adapter.getItem(position);
                if (bean != null) {
                    GoodsDetailActivity.jumpToDetail(mContext, bean.CommodityID);
                }
            }
        });
        helper.addOnClickListener(R.id.ll_detail);
    }
}
