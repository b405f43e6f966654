/*
 * Binds one ranking entry to a list row. The user name and consumed amount are written as text,
 * and the rank chooses the badge. Ranks 1 to 3 get their own medal icons with the number text
 * cleared. Any other rank shows a generic icon with the rank number written over it.
 */
package com.beltario.farmerselect.activity.user.helpfarmers.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.bean.RankingBean;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.BaseViewHolder;

/**
 * The layout resource passed to the constructor must contain the item_ranking_img,
 * item_ranking_text, item_name and item_money views that convert looks up.
 */
public class HelpRankingAdapter extends BaseQuickAdapter<RankingBean.RankindsDTO, BaseViewHolder> {

	public HelpRankingAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder viewHolder, RankingBean.RankindsDTO bean) {
		mContext = viewHolder.getConvertView().getContext();

		// 整体布局
		ImageView item_ranking_img = viewHolder.getView(R.id.item_ranking_img);
		TextView item_ranking_text = viewHolder.getView(R.id.item_ranking_text);
		TextView item_name = viewHolder.getView(R.id.item_name);
		TextView item_money = viewHolder.getView(R.id.item_money);

		item_name.setText(bean.getUserName());
		item_money.setText(bean.getConsumeAmount() + "");


		// Each branch sets both the image and the text because rows are recycled. Leaving the text
		// alone could let a number from an earlier row show over a medal. For example, rank 2
		// gives the second medal and empty text, while rank 4 gives the generic icon with the text
		// "4".
		if (bean.getRanking() == 1) {
			item_ranking_img.setImageResource(R.mipmap.icon_ranking_one);
			item_ranking_text.setText("");

		} else if (bean.getRanking() == 2) {
			item_ranking_img.setImageResource(R.mipmap.icon_ranking_two);
			item_ranking_text.setText("");

		} else if (bean.getRanking() == 3) {
			item_ranking_img.setImageResource(R.mipmap.icon_ranking_three);
			item_ranking_text.setText("");
		} else {
			item_ranking_img.setImageResource(R.mipmap.icon_item_ranking);
			item_ranking_text.setText(bean.getRanking()+"");
		}
	}
}
