/*
 * Shared base for the app's screens. onCreate builds per-screen helpers (toast wrapper, loading
 * dialog, cache, list footer, permission helper) and hands this activity to HttpUtils, and
 * onResume hands it over again. onDestroy cancels OkHttpUtils requests tagged with the activity
 * and drops the context and dialog. The title, navigation and toast helpers look views up by fixed
 * ids and do nothing when the current layout lacks them. Three families of adapter empty views
 * keep their inner views in fields, so each setter only reaches the views made by the latest
 * matching setEmptyView call. Three network calls report through toasts, a dialog or EventBus
 * messages.
 */
package com.beltario.farmerselect.base;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.activity.LoadingActivity;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.ValidUserBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.beltario.farmerselect.utils.AppStatus;
import com.beltario.farmerselect.utils.AppStatusManager;
import com.beltario.farmerselect.utils.Utils;
import com.beltario.farmerselect.view.dialog.BindWechatDialog;
import com.beltario.farmerselect.widget.LoadingDialog;
import com.valravex.library.jlog.JLog;
import com.valravex.library.permission.LPermissionListener;
import com.valravex.library.permission.LPermissionUtils;
import com.valravex.library.recyclerview.BaseQuickAdapter;
import com.valravex.library.recyclerview.util.TransformDipUtil;
import com.valravex.library.util.ACache;
import com.valravex.library.util.NetworkUtil;
import com.valravex.library.util.Toastor;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ComponentCallbacks2, but onTrimMemory below has an empty body, so memory-trim levels
 * are received and ignored.
 */
public class BaseActivity extends AppCompatActivity implements ComponentCallbacks2 {

    /**
     * Empty until onCreate sets it to the fully qualified class name; dispatchTouchEvent uses it
     * as the log tag.
     */
    public String TAG = "";
    /**
     * Inflated in onCreate with no parent, so it is not attached anywhere until a subclass adds
     * it, for example as a list footer; tvFootValue is its text view.
     */
    public View mFoot;
    /**
     * Null until onCreate runs, which is why both showToast overloads check it.
     */
    private Toastor mToastor = null;
    /**
     * Set to null in onDestroy, so showLoadingDialog and dismissLoadingDialog check it first.
     */
    public LoadingDialog loadingDialog;
    public TextView tvFootValue;

    /**
     * Holds this activity. onCreate sets it, onResume restores it if it is null, and onDestroy
     * clears it.
     */
    public Context mContext;
    public ACache mCache;

    /**
     * EmptyRl, EmptyImg, EmptyTxt and mEmptyView come from setEmptyView(adapter, topPx). EmptyTxt
     * is also reassigned by setSeckillEmptyView, so the latest of the two calls decides which view
     * its setters change.
     */
    private RelativeLayout EmptyRl;
    private ImageView EmptyImg;
    private TextView EmptyTxt;
    private View mEmptyView;
    /**
     * Root of the custom empty view made by setEmptyView(adapter) or setEmptyViewBg;
     * setEmptyVisibility shows or hides it as a whole.
     */
    private View empty;
    private ImageView imgEmpty;
    /**
     * Called when the custom empty view's button is clicked, so it has to be set through
     * setOnButtonClick before that button can be clicked.
     */
    private OnButtonClick mOnButtonClick;
    private ImageView EmptyViewIv;
    private TextView EmptyViewTv;
    private TextView EmptyViewBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mToastor = new com.valravex.library.util.Toastor(this);
        loadingDialog = new LoadingDialog(mContext);
        mCache = ACache.get(mContext);
        TAG = this.getClass().getName();
        mFoot = LayoutInflater.from(mContext).inflate(R.layout.footer_more_layout, null);
        tvFootValue = mFoot.findViewById(R.id.tv_footer_value);
        // Hands HttpUtils this activity as its current context; onResume repeats it so the screen
        // in front is the one registered.
        HttpUtils.setContext(mContext);
        // Until this line runs, mPermissionUtils is null and doPermissions and
        // onRequestPermissionsResult do nothing.
        mPermissionUtils = new LPermissionUtils();
        // app process was restarted by the system: relaunch from the loading screen
        if (AppStatusManager.getInstance().getAppStatus() == AppStatus.STATUS_RECYCLE){
            // The flags clear the whole task, so the loading screen becomes its only activity. All
            // helpers above are already built when finish() runs, so onDestroy finds them.
            Intent launchIntent = new Intent(this, LoadingActivity.class);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(launchIntent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mContext is null only after onDestroy; the check puts it back before the activity is
        // registered with HttpUtils again.
        if (mContext == null) {
            mContext = this;
        }
        HttpUtils.setContext(mContext);
    }

    /**
     * Shows the default back view and makes it finish this screen; without that id in the layout
     * nothing happens.
     */
    public void backActivity() {
        View view = findViewById(R.id.default_title_back);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 标题
     *
     * @param resource 字符串resource
     */
    public void setTitleName(int resource) {
        TextView name = findViewById(R.id.default_title_text);
        if (name != null) {
            name.setText(resource);
        }
    }

    /**
     * @param name 标题
     */
    public void setTitleName(String name) {
        TextView textView = findViewById(R.id.default_title_text);
        if (textView != null) {
            textView.setText(name);
        }
    }

    /**
     * @param resource 显示底部没有更多数据的resource
     */
    public void setFooterValue(int resource) {
        if (tvFootValue != null)
            tvFootValue.setText(resource);
    }

    /**
     * Unlike the title setters, both right-text setters also make the view visible.
     */
    public void setRightName(int resource) {
        TextView name = findViewById(R.id.default_right_text);
        if (name != null) {
            name.setVisibility(View.VISIBLE);
            name.setText(resource);
        }
    }

    public void setRightName(String name) {
        TextView textView = findViewById(R.id.default_right_text);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(name);
        }
    }

    /**
     * The value goes straight to TextView.setTextColor, which takes a color int, so a color
     * resource id has to be resolved first, for example with ContextCompat.getColor.
     */
    public void setRightTextColor(int colorRes) {
        TextView textView = findViewById(R.id.default_right_text);
        if (textView != null) {
            textView.setTextColor(colorRes);
        }
    }

    public void setRightImage(int resource) {
        ImageView imageButton = findViewById(R.id.default_right_image);
        if (imageButton != null) {
            imageButton.setVisibility(View.VISIBLE);
            imageButton.setImageResource(resource);
        }
    }

    /**
     * @param toClass     class name
     * @param map         object
     */

    public void JumpActivity(Class<?> toClass, Map<String, Object> map) {
        Intent it = new Intent(this, toClass);
        if (map != null) {
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object obj = map.get(key);
                if (obj instanceof String)
                    it.putExtra(key, (String) obj);
                else if (obj instanceof Serializable)
                    it.putExtra(key, (Serializable) obj);
                else if (obj instanceof Integer)
                    it.putExtra(key, (int) obj);
                else if (obj instanceof Double)
                    it.putExtra(key, (double) obj);
                else if (obj instanceof Boolean)
                    it.putExtra(key, (boolean) obj);
            }
        }
        startActivity(it);
    }

    /**
     * Marks the launch with the extra "jump" = "OK" so the target can tell it was opened through
     * this helper.
     */
    public void JumpActivity(Class<?> toClass) {
        Intent it = new Intent(this, toClass);
        it.putExtra("jump", "OK");
        startActivity(it);
    }

    /**
     * Adds the same "jump" extra; the result comes back in onActivityResult with the given
     * requestcode.
     */
    public void JumpActivity(Class<?> toClass, int requestcode) {
        Intent it = new Intent(this, toClass);
        it.putExtra("jump", "OK");
        startActivityForResult(it, requestcode);
    }

    public void showToast(int content) {
        if (mToastor != null)
            mToastor.showSingletonToast(content);
    }

    public void showToast(String content) {
        // Null or empty text is dropped, so no blank toast is shown.
        if (mToastor != null && !TextUtils.isEmpty(content))
            mToastor.showSingletonToast(content);
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInputFromWindow() {
        // peekDecorView returns null until the window's decor exists, and in that case no keyboard
        // is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (Utils.isFastClick()) {
                JLog.d(TAG, "is Fast Click");
                return true;
            }
            View view = getCurrentFocus();
            // isShouldHideInput returns false for a null focus, so view is only used below when it
            // is not null. The keyboard is hidden only if a subclass turns it on through
            // isHideKeyboard.
            if (isShouldHideInput(view, ev) && isHideKeyboard()) {

                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {

            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Tests whether a press falls outside the focused EditText by comparing the event position
     * with the field's window location, using strict bounds. For example, a field at (20, 100)
     * sized 200x50 holds x in 21..219 and y in 101..149, and x = 220 counts as outside. A null or
     * non-EditText view gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {

            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();

            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                Log.d("abc", "");
                return false;
            } else {

                return true;
            }
        }
        return false;
    }

    /**
     * Off by default; a subclass returns true to hide the keyboard when the user taps outside the
     * focused field.
     */
    protected boolean isHideKeyboard() {
        return false;
    }


    //申请权限相关
    private LPermissionUtils mPermissionUtils;

    /**
     * Passes the result and the current fragment list to LPermissionUtils, which hands it to the
     * listener given to doPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mPermissionUtils != null)
            mPermissionUtils.onRequestPermissionsResult(this.getSupportFragmentManager().getFragments(), requestCode, permissions, grantResults);
    }

    /**
     * 申请权限
     */
    public void doPermissions(int requestCode, String[] permissions, LPermissionListener listener) {
        if (mPermissionUtils != null)
            mPermissionUtils.requestPermissions(this, requestCode, permissions, listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttpUtils requests tagged with this activity. Clearing the context and
        // dismissing the dialog after that keeps the finished screen from being shown or reused.
        OkHttpUtils.getInstance().cancelTag(this);
        mContext = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 适配器没有数据的时候显示空白页
     *
     * @param adapter 适配器对象
     * @param topPx
     */
    public void setEmptyView(BaseQuickAdapter adapter, int topPx) {
        View libEmptyView = LayoutInflater.from(mContext).inflate(R.layout.list_empty_view_layout, null);
        mEmptyView = libEmptyView;
        EmptyRl = libEmptyView.findViewById(R.id.empty_view_rl);
        EmptyImg = libEmptyView.findViewById(R.id.empty_view);
        if (topPx <= 0) {//不传则居中显示
            LinearLayout llEmptyView = libEmptyView.findViewById(R.id.ll_empty_view);
            llEmptyView.setGravity(Gravity.CENTER);
        } else {
            TransformDipUtil.setMarginsTop(mContext, EmptyRl, topPx);
        }
        EmptyTxt = libEmptyView.findViewById(R.id.empty_hint);
        adapter.setEmptyView(libEmptyView);
    }

    /**
     * The flag is inverted: true hides the image, text and custom empty root, and false shows
     * them.
     */
    public void setEmptyVisibility(boolean isvisible) {
        if (EmptyImg != null)
            EmptyImg.setVisibility(isvisible ? View.GONE : View.VISIBLE);
        if (EmptyTxt != null)
            EmptyTxt.setVisibility(isvisible ? View.GONE : View.VISIBLE);
        if (empty != null)
            empty.setVisibility(isvisible ? View.GONE : View.VISIBLE);


    }

    /**
     * Writes to the first family only when both its image and text exist, and to the custom family
     * through its own setters.
     */
    public void setEmptyViewStatus(int iconResId,int strResId){
        if (EmptyImg != null && EmptyTxt != null) {
            EmptyImg.setImageResource(iconResId);
            EmptyTxt.setText(strResId);
        }

        setEmptyViewText(strResId);
        setEmptyViewImage(iconResId);
    }

    /**
     * Same as setEmptyViewStatus, plus it shows the custom empty view's button and sets its label.
     */
    public void setEmptyButtonViewStatus(int iconResId,int strResId,int strButton){
        if (EmptyImg != null && EmptyTxt != null) {
            EmptyImg.setImageResource(iconResId);
            EmptyTxt.setText(strResId);
        }

        setEmptyViewText(strResId);
        setEmptyViewImage(iconResId);
        setEmptyViewButton(strButton);
    }



    /**
     * This three-int call sets the background and skips the custom family; a call with three ints
     * resolves here, not to setEmptyButtonViewStatus. A background id of 0 keeps the current
     * background.
     */
    public void setEmptyViewStatus(int iconResId, int strResId, int imgBgResId) {
        if (EmptyImg != null && EmptyTxt != null) {
            EmptyImg.setImageResource(iconResId);
            EmptyTxt.setText(strResId);
        }

        if(mEmptyView != null && imgBgResId != 0){
            mEmptyView.setBackgroundResource(imgBgResId);
        }

    }

    public void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 适配器没有数据的时候显示空白页
     *
     * @param adapter 适配器对象
     */
    public void setEmptyView(BaseQuickAdapter adapter) {
        // Builds the custom empty view, whose button calls mOnButtonClick. The image, text and
        // button are only filled in by the setters that follow.
        View libEmptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_custom_view, null);
        empty = libEmptyView;
        EmptyViewIv = libEmptyView.findViewById(R.id.empty_custom_iv);
        EmptyViewTv = libEmptyView.findViewById(R.id.empty_custom_tv);
        EmptyViewBtn = libEmptyView.findViewById(R.id.empty_custom_btn);
        adapter.setEmptyView(libEmptyView);
        EmptyViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnButtonClick.onClick();
            }
        });
    }

    /**
     * 适配器没有数据的时候显示空白页
     *
     * @param adapter 适配器对象
     * @param colorId 背景色
     */
    public void setEmptyViewBg(BaseQuickAdapter adapter, int colorId) {
        View libEmptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_custom_view, null);
        empty = libEmptyView;
        EmptyViewIv = libEmptyView.findViewById(R.id.empty_custom_iv);
        EmptyViewTv = libEmptyView.findViewById(R.id.empty_custom_tv);
        EmptyViewBtn = libEmptyView.findViewById(R.id.empty_custom_btn);
        // colorId is a color resource; ContextCompat.getColor turns it into the color value before
        // it is applied.
        libEmptyView.setBackgroundColor(ContextCompat.getColor(mContext, colorId));
        adapter.setEmptyView(libEmptyView);
        EmptyViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnButtonClick.onClick();
            }
        });
    }

    public void setEmptyViewText(String str) {
        if (EmptyViewTv != null) {
            EmptyViewTv.setVisibility(View.VISIBLE);
            EmptyViewTv.setText(str);
        }
    }

    public void setEmptyViewText(int strId) {
        if (EmptyViewTv != null) {
            EmptyViewTv.setVisibility(View.VISIBLE);
            EmptyViewTv.setText(strId);
        }
    }

    /**
     * Puts the same image and text on both the first and the custom families and makes each
     * visible. Ending with setEmptyVisibility(false) also shows the custom empty root.
     */
    public void setEmptyViewText(int resId, int strId) {

        setEmptyViewStatus(resId,strId);
        setEmptyViewImage(resId);
        setEmptyViewText(strId);
        if (EmptyImg != null) {
            EmptyImg.setVisibility(View.VISIBLE);
            EmptyImg.setImageResource(resId);
        }
        if (EmptyTxt != null) {
            EmptyTxt.setVisibility(View.VISIBLE);
            EmptyTxt.setText(strId);
        }

        setEmptyVisibility(false);

    }

    public void setEmptyViewImage(int resId) {
        if (EmptyViewIv != null) {
            EmptyViewIv.setVisibility(View.VISIBLE);
            EmptyViewIv.setImageResource(resId);
        }
    }

    public void setEmptyViewButton(int resId) {
        if (EmptyViewBtn != null) {
            EmptyViewBtn.setVisibility(View.VISIBLE);
            EmptyViewBtn.setText(resId);
        }

    }

    /**
     * 直接修改字体边距
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setEmptyViewTextMargin(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams getParams = (RelativeLayout.LayoutParams) EmptyViewTv.getLayoutParams();
        getParams.setMargins(left, top, right, bottom);
        EmptyViewTv.setLayoutParams(getParams);
    }

    /**
     * 适配器没有数据的时候显示空白页
     *
     * @param adapter 适配器对象
     */
    public void setSeckillEmptyView(BaseQuickAdapter adapter) {
        // Uses the flash-sale empty layout. It replaces EmptyTxt, which the first family shares,
        // so later text changes from either family go to whichever view was set last.
        View libEmptyView = LayoutInflater.from(mContext).inflate(R.layout.seckill_empty_view_layout, null);
        imgEmpty = libEmptyView.findViewById(R.id.empty_view);
        EmptyTxt = libEmptyView.findViewById(R.id.empty_hint);
        adapter.setEmptyView(libEmptyView);
    }

    public void setSeckillEmptyViewStatus(int iconResId, int strResId) {
        if (imgEmpty != null) {
            imgEmpty.setImageResource(iconResId);
        }
        if (EmptyTxt != null) {
            EmptyTxt.setText(strResId);
        }
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.mOnButtonClick = onButtonClick;
    }

    public interface OnButtonClick {
        void onClick();
    }

    /**
     * 判断用户是否绑定微信
     */
    public void validUserInfo() {
        // When offline it shows a toast and sends no request. A successful envelope has its Data
        // parsed into ValidUserBean: IsBindWx == 1 shows a toast and posts HIDE_WECHAT_FLOAT, and
        // any other value opens the bind dialog. On failure it shows the server Message, or a
        // fallback string when that is empty.
        if (!NetworkUtil.isConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        HttpUtils.doPostNew(this, "User/ValidInfo", HttpHelper.getInstance().validUserInfo(),
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String json, int id) {
                        JLog.json(json);
                        FqxdResponse fqxdResponse = JSON.parseObject(json, FqxdResponse.class);
                        if (fqxdResponse.isSuccess()) {
                            ValidUserBean bean = JSON.parseObject(fqxdResponse.Data, ValidUserBean.class);
                            if (bean.IsBindWx == 1) {
                                Toast.makeText(mContext, "用户您已绑定微信", Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new MessageEvent(MessageType.HIDE_WECHAT_FLOAT));
                            } else {
                                BindWechatDialog bindWechatDialog = new BindWechatDialog(mContext);
                                bindWechatDialog.builder().show();
                            }
                        } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                            Toast.makeText(mContext, fqxdResponse.Message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, R.string.bind_fail_hint, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Toast.makeText(mContext, R.string.interface_failure_hint, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 判断用户是否绑定微信--隐藏/显示 微信浮动小条
     */
    public void validUserInfoInit() {
        // Sends the same request but only tells subscribers the state: bound posts
        // HIDE_WECHAT_FLOAT and unbound posts SHOW_WECHAT_FLOAT. Errors go through showToast, so
        // they need mToastor and are skipped when a message is empty.
        if (!NetworkUtil.isConnected(mContext)) {
            showToast(R.string.no_network_connection);
            return;
        }
        HttpUtils.doPostNew(this, "User/ValidInfo", HttpHelper.getInstance().validUserInfo(),
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String json, int id) {
                        JLog.json(json);
                        FqxdResponse fqxdResponse = JSON.parseObject(json, FqxdResponse.class);
                        if (fqxdResponse.isSuccess()) {
                            ValidUserBean bean = JSON.parseObject(fqxdResponse.Data, ValidUserBean.class);
                            if (bean.IsBindWx == 1) {
                                EventBus.getDefault().post(new MessageEvent(MessageType.HIDE_WECHAT_FLOAT));
                            } else {
                                EventBus.getDefault().post(new MessageEvent(MessageType.SHOW_WECHAT_FLOAT));
                            }
                        } else if (!TextUtils.isEmpty(fqxdResponse.Message)) {
                            showToast(fqxdResponse.Message);
                        } else {
                            showToast(R.string.bind_fail_hint);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        showToast(R.string.interface_failure_hint);
                    }
                });
    }

    /**
     * 记录分享次数
     */
    public void onShareRecord(int shareType, String str, int shareState) {
        // Fire-and-forget: offline returns with no feedback, and the reply or error is only
        // logged. It uses HttpUtils.doPost where the checks above use doPostNew.
        if (!NetworkUtil.isConnected(mContext)) {
            return;
        }
        HttpUtils.doPost(this, "Shop/SaveShareRecord", HttpHelper.getInstance().shareRecord(shareType, str,shareState),
                new HttpUtils.IStringCallback() {
                    @Override
                    public void onResponse(String json, int id) {
                        JLog.json(json);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                });
    }


    @Override
    public void onTrimMemory(int level) {
    }

    /**
     * 检测app是否在前台
     * @return true app在前台  false app不在前台
     */
    public boolean isAppOnForeground() {
        // True only when a running process named after the package has IMPORTANCE_FOREGROUND. A
        // null process list gives false.
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        if (appProcessInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess.processName.equals(packageName) &&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断软件是否添加到电池优化的白名单
     * @return true：已经加入    false：未加入
     */
    public boolean isIgnoringBatteryOptimizations() {
        // Any exception from the PowerManager lookup or query is logged, and false is returned, as
        // it is when the service is null.
        boolean isIgnoring = false;
        try {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isIgnoring;
    }
}
