/*
 * Binds each policy-introduction entry to a row with a title, body text and up to three images.
 * The layout has three image arrangements: a single image, a two-image strip and a three-image
 * strip. At most one is shown, chosen by how many image URLs the entry has. All three are hidden
 * first, so a recycled row never keeps the previous item's arrangement.
 */
package com.beltario.farmerselect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.PolicyIntroductionBean;
import com.beltario.farmerselect.global.AppConstant;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * description: 政策说明 Adapter
 */
public class PolicyIntroductionAdapter extends BaseQuickAdapter<PolicyIntroductionBean,BaseViewHolder> {

    public PolicyIntroductionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PolicyIntroductionBean item) {
        // Takes the context from the row's own view, and image loading below uses it.
        mContext = helper.getConvertView().getContext();
        TextView itemTitle = helper.getView(R.id.item_title);
        TextView item_content = helper.getView(R.id.item_content);
        ImageView item_one_image = helper.getView(R.id.item_one_image);
        LinearLayout item_two_image_layout = helper.getView(R.id.item_two_image_layout);
        ImageView item_two_image_one = helper.getView(R.id.item_two_image_one);
        ImageView item_two_image_two = helper.getView(R.id.item_two_image_two);
        LinearLayout item_three_image_layout = helper.getView(R.id.item_three_image_layout);
        ImageView item_three_image_one = helper.getView(R.id.item_three_image_one);
        ImageView item_three_image_two = helper.getView(R.id.item_three_image_two);
        ImageView item_three_image_three = helper.getView(R.id.item_three_image_three);

        itemTitle.setText(item.getTitle());
        item_content.setText(item.getContents());
        // Hiding all three first covers recycled rows. An entry with no images, or with more than
        // three, leaves them all hidden.
        item_one_image.setVisibility(View.GONE);
        item_two_image_layout.setVisibility(View.GONE);
        item_three_image_layout.setVisibility(View.GONE);
        // A null or empty list shows no image. The empty branch relies on the hiding just above.
        if(item.getImg() == null || item.getImg().size() == 0){
        }else{
            if(item.getImg().size() == 1){
                item_one_image.setVisibility(View.VISIBLE);
                item_two_image_layout.setVisibility(View.GONE);
                item_three_image_layout.setVisibility(View.GONE);
                AppConstant.showImage(mContext,item.getImg().get(0),item_one_image);
            }else if(item.getImg().size() == 2){
                item_one_image.setVisibility(View.GONE);
                item_two_image_layout.setVisibility(View.VISIBLE);
                item_three_image_layout.setVisibility(View.GONE);
                AppConstant.showImage(mContext,item.getImg().get(0),item_two_image_one);
                AppConstant.showImage(mContext,item.getImg().get(1),item_two_image_two);
            }else if(item.getImg().size() == 3){
                item_one_image.setVisibility(View.GONE);
                item_two_image_layout.setVisibility(View.GONE);
                item_three_image_layout.setVisibility(View.VISIBLE);
                AppConstant.showImage(mContext,item.getImg().get(0),item_three_image_one);
                AppConstant.showImage(mContext,item.getImg().get(1),item_three_image_two);
                AppConstant.showImage(mContext,item.getImg().get(2),item_three_image_three);
            }
        }
    }
}
