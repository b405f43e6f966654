/*
 * Shows the platform ranking list. onCreateView inflates the layout and binds the RecyclerView,
 * then initVew wires a HelpRankingAdapter and at once requests
 * EnterpriseManage/GetPlatformRanking. The reply is parsed with fastjson into FqxdResponse, and
 * its Data into a RankingBean whose entries are appended to the adapter. The empty-view helpers
 * from BaseFragment show an offline or busy state, or are hidden once a reply arrives. Both
 * callbacks return early when the fragment is no longer added.
 */
package com.beltario.farmerselect.activity.user.helpfarmers.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.user.helpfarmers.adapter.HelpRankingAdapter;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.RankingBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;

import okhttp3.Call;

/**
 * 助农排行榜
 *
 */
public class HelpRankingFragment extends BaseFragment {


	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;

	private HelpRankingAdapter mAdapter;
	private int mCategoryCode;

	public static HelpRankingFragment getInstance(int categoryId) {
		HelpRankingFragment fragment = new HelpRankingFragment();//分类
		fragment.mCategoryCode = categoryId;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_help_ranking, container, false);
		// Binding must come before initVew, which dereferences mRecyclerView; the field stays null
		// until ButterKnife fills it.
		ButterKnife.bind(this, view);
		initVew();
		return view;
	}

	private void initVew() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		// Declaring a fixed size lets the RecyclerView skip re-measuring itself when adapter items
		// are added or removed.
		mRecyclerView.setHasFixedSize(true);
		mAdapter = new HelpRankingAdapter(R.layout.item_help_ranking);
		mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
		mRecyclerView.setAdapter(mAdapter);
		setEmptyView(mAdapter, 116);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter quickAdapter, View view, int i) {

			}
		});

		// The request is started last, so mAdapter and its empty view exist before any callback
		// touches them.
		getRankingList(true);

	}


	/**
	 * 网络请求排行榜数据
	 */
	private void getRankingList(boolean reload) {
		// 判断网络情况
		if (!NetworkUtils.isNetAvailable(getContext())) {

			// With no network the request is skipped and the empty view shows the offline picture
			// and message. Nothing is cleared, so earlier rows would remain.
			setEmptyViewStatus(R.mipmap.home_pic_netless, R.string.network_unavailable);
			return;
		}

		// Here reload is true, so rows and footers are removed and the empty view is shown while
		// the request runs.
		if (reload) {
			// 重新设置界面
			mAdapter.clear();
			mAdapter.removeAllFooterView();
			setEmptyVisibility(true);
		}

		HttpHelper httpHelper = HttpHelper.getInstance();
		String mApi = "EnterpriseManage/GetPlatformRanking";

		HttpUtils.doPostNew(this, mApi, new HttpUtils.IStringCallback() {
			@Override
			public void onResponse(String response, int id) {
				// The reply can arrive after the fragment has left its activity. Returning here
				// keeps the empty-view and toast calls from running on a detached fragment.
				if (!isAdded()) {
					return;
				}

				// The empty view is hidden on every reply. Only the failure branch below brings it
				// back with the busy status.
				setEmptyVisibility(false);
				JLog.json(response);

				// 解析返回数据
				FqxdResponse payResponse = JSON.parseObject(response, FqxdResponse.class);

				if (payResponse.isSuccess()) {

					RankingBean rankingBean = JSON.parseObject(payResponse.Data, RankingBean.class);
					// The null checks cover both a missing Data payload and a missing list. An
					// empty list adds nothing.
					if (rankingBean != null && rankingBean.getRankinds() != null && rankingBean.getRankinds().size() > 0) {

						// addData appends rather than replaces, so the clear in the reload path is
						// what keeps a second load from duplicating rows.
						mAdapter.addData(rankingBean.getRankinds());
						//没有数据
						if (mAdapter.getPureItemCount() <= 0) {
							setEmptyViewStatus(R.mipmap.pic_no_order, R.string.no_order);
						}
					}

				} else {
					// A server message is toasted only when it is non-empty. Every unsuccessful
					// reply still switches the empty view to the busy picture and text.
					if (!TextUtils.isEmpty(payResponse.Message)) {
						showToast(payResponse.Message);
					} //请求繁忙
					setEmptyViewStatus(R.mipmap.pic_dentity, R.string.request_hint_busy);

				}

			}

			@Override
			public void onError(Call call, Exception e, int id) {
				if (!isAdded()) {
					return;
				}

				// Transport failures hide the empty view and report through a fixed toast string.
				// No status image is set.
				setEmptyVisibility(false);
				e.printStackTrace();
				showToast(R.string.interface_failure_hint);
			}
		});
	}
}
