/*
 * Shows a full-width drop-down list of choices under a tab view and reports which entry is picked.
 * The three loaders fetch a list over HTTP, parse it with fastjson, copy a shop or business name
 * into each item's text, and pass the list to setData. setData marks the entry that matches the
 * tab's current label, fills the adapter and shows the popup under the anchor view. The tab's
 * arrow icon switches to an open state when the popup shows and back again on dismissal, using the
 * TextView remembered from the last setData call.
 */
package com.beltario.farmerselect.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.adapter.PopChooseAdapter;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.PopChooseBean;
import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.util.Network;
import com.valravex.library.util.Toastor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RedPacketPullDownView {
    private PopupWindow mPopupWindow;
    private PopChooseAdapter mAdapter;
    private Activity mActivity;
    private TextView tvFiltrate;

    private Toastor mToastor = null;

    /**
     * Inflates the popup once; later setData calls only refresh the adapter and show the same
     * PopupWindow again.
     */
    public RedPacketPullDownView(Activity context) {
        mActivity = context;
        mToastor = new Toastor(mActivity);

        LayoutInflater mLayoutInflater = context.getLayoutInflater();
        // The layout must provide views with the ids empty_view and pop_list.
        View mContentView = mLayoutInflater.inflate(R.layout.pop_choose_layout, null);
        View empty_view = mContentView.findViewById(R.id.empty_view);
        // A tap on the area outside the list closes the popup.
        empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) mPopupWindow.dismiss();
            }
        });
        RecyclerView mRecyclerView = mContentView.findViewById(R.id.pop_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PopChooseAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mContentView.findViewById(R.id.empty_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) mPopupWindow.dismiss();
            }
        });

        // The popup takes focus and can be dismissed by an outside tap; PopupWindow needs a
        // non-null background for that kind of dismissal on older Android versions.
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, whether by an item tap, an outside tap or the back key,
                // restores the closed arrow on the tab label.
                setSortIcon(R.mipmap.ic_agent_tab_down);
            }
        });
    }


    /**
     * Items need their text filled in before this call, because setChooseText compares text with
     * the tab label. v_info sets where the popup appears, and tv supplies the label and receives
     * the arrow icon.
     */
    public void setData(List<PopChooseBean> datas, View v_info, TextView tv, final OnItemClickListener listener) {
        if (mAdapter != null) {
            setChooseText(datas, tv);
            mAdapter.clear();
            mAdapter.addData(datas);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PopChooseBean bean = mAdapter.getItem(position);
                    // Picking the entry that is already checked only closes the popup; the
                    // listener is called only for a different entry.
                    if(!bean.isChecked){
                        listener.onItemClick(bean);
                    }
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                }
            });

            // tvFiltrate must be set before setSortIcon runs, because setSortIcon skips the update
            // while it is null.
            tvFiltrate = tv;
            mPopupWindow.showAsDropDown(v_info);
            setSortIcon(R.mipmap.ic_high_sel);

        }
    }

    private void setSortIcon(int resId) {
        if (mActivity != null && tvFiltrate != null) {
            Drawable sortIcon = mActivity.getResources().getDrawable(resId);
            // setCompoundDrawables draws only drawables that already have bounds, so the intrinsic
            // size is applied here first.
            sortIcon.setBounds(0, 0, sortIcon.getMinimumWidth(), sortIcon.getMinimumHeight());
            tvFiltrate.setCompoundDrawables(null, null, sortIcon, null);
        }
    }


    /**
     * isShop decides which name becomes the label: when isShop is true a non-empty ShopName wins,
     * otherwise a non-empty BusinessName is used, and an item with neither keeps the text it was
     * parsed with. Without a connection it shows a toast and never contacts the server.
     */
    public void getDataList(String url,final View v_info,final TextView tv,final boolean isShop,final OnItemClickListener listener) {
        if(!Network.isConnected(mActivity)){
            showToast(R.string.network_not_connected);
            return;
        }
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                // On failure it shows the server's Message if one is present, otherwise a generic
                // hint, and the popup is not shown.
                if (result.isSuccess()) {
                    List<PopChooseBean> datas = JSON.parseArray(result.DataList, PopChooseBean.class);
                    // If parseArray yields null, the popup still opens with an empty list.
                    if (datas == null) datas = new ArrayList<>();
                   for (PopChooseBean b:datas){
                        if(isShop&&!TextUtils.isEmpty(b.ShopName)) {
                            b.text = b.ShopName;
                        }else if (!TextUtils.isEmpty(b.BusinessName)) {
                            b.text = b.BusinessName;
                        }
                    }
                    setData(datas,v_info,tv,listener);
                } else {
                    if (!TextUtils.isEmpty(result.Message)) {
                        showToast(result.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.interface_failure_hint);
            }

        });
    }

    //获取代理商
    public void getAgentBusiness(String url, final View v_info, final TextView tv, final OnItemClickListener listener) {
        if(!Network.isConnected(mActivity)){
            showToast(R.string.network_not_connected);
            return;
        }

        // Unlike the other two loaders, this one sends a POST, and items take only BusinessName as
        // their label.
        HttpUtils.doPost(mActivity, url, "", new HttpUtils.IStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                if (result.isSuccess()) {
                    List<PopChooseBean> datas = JSON.parseArray(result.DataList, PopChooseBean.class);
                    if (datas == null) datas = new ArrayList<>();
                    for (PopChooseBean b:datas){
                        if (!TextUtils.isEmpty(b.BusinessName)){
                            b.text = b.BusinessName;
                        }
                    }
                    setData(datas,v_info,tv,listener);
                } else {
                    if (!TextUtils.isEmpty(result.Message)) {
                        showToast(result.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.interface_failure_hint);
            }

        });
    }

    //获取店铺
    public void getAgentShop(String url, final View v_info, final TextView tv, final OnItemClickListener listener) {
        if(!Network.isConnected(mActivity)){
            showToast(R.string.network_not_connected);
            return;
        }

        // GET request; items are labelled only with ShopName, so an entry without one keeps the
        // text it was parsed with.
        HttpUtils.doWXGet(url, new HttpUtils.IStringCallback() {

            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
                FqxdResponse result = JSON.parseObject(response, FqxdResponse.class);
                if (result.isSuccess()) {
                    List<PopChooseBean> datas = JSON.parseArray(result.DataList, PopChooseBean.class);
                    if (datas == null) datas = new ArrayList<>();
                    for (PopChooseBean b:datas){
                        if (!TextUtils.isEmpty(b.ShopName)){
                            b.text = b.ShopName;
                        }
                    }
                    setData(datas,v_info,tv,listener);
                } else {
                    if (!TextUtils.isEmpty(result.Message)) {
                        showToast(result.Message);
                    } else {
                        showToast(R.string.interface_failure_hint);
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(R.string.interface_failure_hint);
            }

        });
    }

    /**
     * Receives the picked entry; it is called only when that entry was not already checked.
     */
    public interface OnItemClickListener {
        void onItemClick(PopChooseBean bean);
    }

    /***
     * 根据顶部tab的文字，将列表中对应项标记为选中
     * @param datas
     * @param myTextView
     */
    private void setChooseText(List<PopChooseBean> datas, TextView myTextView) {
        // Walks the list in order and marks the first entry whose text either equals the trimmed
        // tab label, or is "全部" while the label contains "全部", such as a tab that reads "全部店铺".
        // Entries with empty text are skipped, and earlier isChecked flags are left as they are.
        if (datas == null || myTextView == null) return;
        String myTextViewString = myTextView.getText().toString().trim();
        for (PopChooseBean bean : datas) {
            if (!TextUtils.isEmpty(bean.text)) {
                if (!TextUtils.isEmpty(myTextViewString) && bean.text.equals(myTextViewString)) {
                    bean.isChecked = true;
                    break;
                } else {
                    if (bean.text.equals("全部") && myTextViewString.contains("全部")) {
                        bean.isChecked = true;
                        break;
                    }

                }
            }
        }
    }

    public void showToast(int message) {
        // Does nothing when there is no toaster.
        if (mToastor != null) mToastor.showSingletonToast(message);

    }

    /**
     * Null or empty messages are skipped, so a blank toast never appears.
     */
    public void showToast(String message) {
        if (mToastor != null && !TextUtils.isEmpty(message))
            mToastor.showSingletonToast(message);
    }
}
