/*
 * Shows theme banners as a list of bare ImageViews, one per ActivityGoodsBean, loading each bean's
 * ThemeImg through AppConstant. A tap parses ThemePublicID as an int and opens the goods detail
 * for it. getSpanSize gives each item a span width from its ArrayType for a grid span lookup.
 * Toasts go through the two showToast helpers, which use the context passed to the constructor.
 */
package com.beltario.farmerselect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.GoodsDetailActivity;
import com.beltario.farmerselect.bean.ActivityGoodsBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.util.NetworkUtil;

import java.util.List;

public class ThemePavilionAdapter extends RecyclerView.Adapter<ThemePavilionAdapter.RecyclerViewHolder> {

    private List<ActivityGoodsBean> infos;

    private Context mContext;

    public ThemePavilionAdapter(Context context, List<ActivityGoodsBean> infos) {
        this.mContext = context;
        this.infos = infos;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    /**
     * ArrayType 0 gives 2 spans and any other value gives 1; in a two-span grid, a type 0 banner
     * fills the row and two other banners share one.
     */
    public int getSpanSize(int position) {
        return infos.get(position).ArrayType == 0 ? 2 : 1;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is built in code rather than inflated, which is why the holder can cast
        // itemView straight to ImageView.
        ImageView view = new ImageView(mContext);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        final ActivityGoodsBean bean = infos.get(position);
        AppConstant.showImageTheme(mContext, bean.ThemeImg, holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or null id makes the tap do nothing; a non-numeric id such as "12a"
                // throws inside parseInt, the exception is swallowed, and again no page opens.
                if (!TextUtils.isEmpty(bean.ThemePublicID)) {
                    try {
                        int id = Integer.parseInt(bean.ThemePublicID);
                        GoodsDetailActivity.jumpToDetail(mContext, id);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * 兑换优惠券
     */
    private void exchangeCoupon(String coupoId) {
        // Offline, this shows the network_not_connected message and returns; online, it only shows
        // a fixed toast text.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.network_not_connected);
            return;
        }
        showToast("领取优惠券");
    }

    /**
     * The whole item view is the ImageView, so image and itemView are the same object.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView;
        }
    }

    private void showToast(int resId) {
        Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
    }

    private void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
