/*
 * Provides shared helpers for fragments. onAttach builds the cache, toast helper, loading dialog,
 * list footer view and permission helper from the attaching context, and the other methods use
 * those fields behind null checks. Two kinds of list empty view can be attached to a
 * BaseQuickAdapter. The setEmptyView* setters and setEmptyViewStatus then change the views of the
 * kind that was inflated last, reached through fields. Permission requests go through
 * LPermissionUtils, and the fragment's permission results are forwarded to that same instance.
 */
package com.beltario.farmerselect.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.widget.LoadingDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.permission.LPermissionUtils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.util.TransformDipUtil;
import com.valravex.library.util.ACache;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.Toastor;

import okhttp3.Call;

public class BaseFragment extends Fragment {

    private View empty;
    public ACache mCache;
    private ImageView EmptyImg;
    private TextView EmptyTxt;
    private ImageView EmptyViewIv;
    private TextView EmptyViewTv;
    private TextView EmptyViewBtn;
    private OnButtonClick mOnButtonClick;
    public Context mContext;
    public LoadingDialog loadingDialog;
    private Toastor mToastor = null;
    /**
     * Set in onAttach to the runtime class's full name, so a subclass gets its own name, not this
     * base class's.
     */
    public String TAG = "";
    public View mFoot;
    public TextView tvFootValue;
    private View mEmptyV;
    private RelativeLayout EmptyRl;
    private LPermissionUtils mPermissionUtils;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.TAG = getClass().getName();
        this.mCache = ACache.get(context);
        mToastor = new Toastor(context);
        this.mContext = context;
        // Inflated with no parent so it can later be handed to a list as a footer; a fresh footer
        // is built on every attach.
        mFoot = LayoutInflater.from(context).inflate(R.layout.footer_more_layout, null);
        tvFootValue = mFoot.findViewById(R.id.tv_footer_value);
        loadingDialog = new LoadingDialog(mContext);
        mPermissionUtils = new LPermissionUtils();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // mPermissionUtils is only created in onAttach, so results arriving before that are
        // dropped.
        if (mPermissionUtils != null) {
            mPermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    /**
     * 申请权限
     *
     * @param requestCode 唯一标识申请码
     * @param permissions 申请的权限
     * @param listener    申请权限结果监听
     */
    public void doPermissions(int requestCode, String[] permissions, LPermissionListener listener) {
        if (mPermissionUtils != null) {
            mPermissionUtils.requestPermissions(mContext, requestCode, permissions, listener);
        }
    }

    public void setData(String date, String max_no, String min_no) {

    }

    /**
     * 单例吐司
     *
     * @param info
     */
    public void showToast(int info) {
        if (mToastor != null) {
            mToastor.showSingletonToast(info);
        }
    }

    public void showToast(String info) {
        // Null or empty text shows nothing rather than an empty toast.
        if (mToastor != null && !TextUtils.isEmpty(info)) {
            mToastor.showSingletonToast(info);
        }
    }

    public void setFooterValue(int id) {
        if (tvFootValue != null) {
            tvFootValue.setText(id);
        }
    }

    public void setFooterValue(String text) {
        if (tvFootValue != null) {
            tvFootValue.setText(text);
        }
    }

    /**
     * 显示加载窗口
     */
    public void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载窗口
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 单纯跳转
     */
    public void JumpActivity(Class clazz) {
        Intent intent = new Intent(getContext(), clazz);
        // Every activity started this way receives the extra "jump" set to "OK".
        intent.putExtra("jump", "OK");
        startActivity(intent);
    }


    /**
     * A margin of zero or less centres the content of ll_empty_view; a positive margin goes to
     * TransformDipUtil.setMarginsTop on empty_view_rl instead. The image and hint views are kept
     * in fields for setEmptyVisibility and setEmptyViewStatus.
     */
    public void setEmptyView(BaseQuickAdapter quickAdapter, int margin) {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.list_empty_view_layout, null);
        mEmptyV = emptyView;
        EmptyRl = emptyView.findViewById(R.id.empty_view_rl);
        EmptyImg = emptyView.findViewById(R.id.empty_view);
        if (margin <= 0) {
            LinearLayout llEmptyView = emptyView.findViewById(R.id.ll_empty_view);
            llEmptyView.setGravity(Gravity.CENTER);
        } else {
            TransformDipUtil.setMarginsTop(mContext,EmptyRl,margin);
        }
        EmptyTxt = emptyView.findViewById(R.id.empty_hint);
        quickAdapter.setEmptyView(emptyView);

    }

    /**
     * Inflates the custom empty layout, whose image, text and button are filled later by the
     * setEmptyView* setters. A second call replaces the stored views, so the setters only reach
     * the latest one.
     */
    public void setEmptyView(BaseQuickAdapter quickAdapter) {
        empty = LayoutInflater.from(mContext).inflate(R.layout.empty_custom_view, null);
        EmptyViewIv = empty.findViewById(R.id.empty_custom_iv);
        EmptyViewTv = empty.findViewById(R.id.empty_custom_tv);
        EmptyViewBtn = empty.findViewById(R.id.empty_custom_btn);
        quickAdapter.setEmptyView(empty);
        EmptyViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener from setOnButtonClick is called without a check, so it must be set
                // before the button can be tapped.
                mOnButtonClick.onClick();
            }
        });
    }

    /**
     * Same as setEmptyView(adapter), plus a background resource on the whole empty view.
     */
    public void setEmptyViewBg(BaseQuickAdapter quickAdapter, int resId) {
        empty = LayoutInflater.from(mContext).inflate(R.layout.empty_custom_view, null);
        EmptyViewIv = empty.findViewById(R.id.empty_custom_iv);
        EmptyViewTv = empty.findViewById(R.id.empty_custom_tv);
        EmptyViewBtn = empty.findViewById(R.id.empty_custom_btn);
        empty.setBackgroundResource(resId);
        quickAdapter.setEmptyView(empty);
        EmptyViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnButtonClick.onClick();
            }
        });
    }

    public void setEmptyViewText(String text) {
        if (EmptyViewTv != null) {
            // Each of these setters also makes its view visible, so calling a setter is what shows
            // that part.
            EmptyViewTv.setVisibility(View.VISIBLE);
            EmptyViewTv.setText(text);
        }
    }

    public void setEmptyViewText(int resId) {
        if (EmptyViewTv != null) {
            EmptyViewTv.setVisibility(View.VISIBLE);
            EmptyViewTv.setText(resId);
        }
    }

    public void setEmptyViewImage(int resId) {
        if (EmptyViewIv != null) {
            EmptyViewIv.setVisibility(View.VISIBLE);
            EmptyViewIv.setImageResource(resId);
        }
    }

    public void setEmptyViewButton(String text) {
        if (EmptyViewBtn != null) {
            EmptyViewBtn.setVisibility(View.VISIBLE);
            EmptyViewBtn.setText(text);
        }
    }

    /**
     * Needs setEmptyView or setEmptyViewBg to have run first, and the text's parent must be a
     * RelativeLayout, because the layout params are cast to RelativeLayout.LayoutParams.
     */
    public void setEmptyViewTextMargin( int left, int top, int right,int bottom) {
        //获取layoutParams
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) EmptyViewTv.getLayoutParams();
        //设置margin的值
        lp.setMargins(left, top, right, bottom);
        EmptyViewTv.setLayoutParams(lp);
    }



    public interface OnButtonClick {
        void onClick();
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        mOnButtonClick = onButtonClick;
    }

    /**
     * true hides and false shows. setEmptyVisibility(true) sets GONE on the custom empty view and
     * on the image and hint of the margin variant, skipping any that were never inflated. The
     * margin variant's root view is not changed.
     */
    public void setEmptyVisibility(boolean flag) {
        if (empty != null) {
            empty.setVisibility(flag ? View.GONE : View.VISIBLE);
        }
        if (EmptyImg != null) {
            EmptyImg.setVisibility(flag ? View.GONE : View.VISIBLE);
        }
        if (EmptyTxt != null) {
            EmptyTxt.setVisibility(flag ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Fills both empty-view kinds from the same resource ids. They go straight to the margin
     * variant's image and hint, and through setEmptyViewText and setEmptyViewImage to the custom
     * variant.
     */
    public void setEmptyViewStatus(int image, int text) {
        setEmptyVisibility(false);
        if (EmptyImg != null) {
            EmptyImg.setImageResource(image);
        }
        if (EmptyTxt != null) {
            EmptyTxt.setText(text);
        }
        this.setEmptyViewText(text);
        this.setEmptyViewImage(image);
    }
    /**
     * emptyViewType is used as a background resource id for the margin variant's root, and 0 keeps
     * the current background. Unlike the two-argument form, this leaves the custom variant's text
     * and image alone.
     */
    public void setEmptyViewStatus(int image, int text, int emptyViewType) {
        setEmptyVisibility(false);
        if (EmptyImg != null) {
            EmptyImg.setImageResource(image);
        }
        if (EmptyTxt != null) {
            EmptyTxt.setText(text);
        }
        if (mEmptyV != null && emptyViewType != 0) {
            mEmptyV.setBackgroundResource(emptyViewType);
        }

    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputFromWindow() {

        Activity activity = getActivity();
        if (activity != null) {
            // peekDecorView returns null instead of creating the window's decor, so nothing
            // happens if the window has no decor yet.
            View view = activity.getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void onShareRecord(int erpId, String openId, int typeId) {
        // When offline it returns at once without sending; when a request is sent, the reply is
        // only logged as JSON and errors are only printed.
        if (!NetworkUtil.isConnected(mContext)) {
            return;
        }
        // HttpHelper builds the request body from the three arguments, and it is posted to the
        // Shop/SaveShareRecord path.
        HttpUtils.doPost(this, "Shop/SaveShareRecord", HttpHelper.getInstance().shareRecord(erpId, openId, typeId), new HttpUtils.IStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                JLog.json(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }
        });
    }
}
