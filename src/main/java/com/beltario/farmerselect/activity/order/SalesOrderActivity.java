/*
 * Shows a sales-order screen that hosts five order lists in one container and filters them by
 * keyword and date range. initFragment adds four SalesOrderFragment instances (type codes 0, 102,
 * 103, 104) and one RefundOrderFragment once. switchFragment then shows one and hides the rest, so
 * each list keeps its own state. The searchKeyword, startTime and endTime fields hold the shared
 * filter, which is pushed into fragments through setData. Quick-range buttons update all five
 * lists, while search and the year/month picker update only the list at mIndex.
 */
package com.beltario.farmerselect.activity.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.pickerview.builder.TimePickerBuilder;
import com.cn.pickerview.listener.OnTimeSelectListener;
import com.cn.pickerview.view.TimePickerView;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.fragment.RefundOrderFragment;
import com.beltario.farmerselect.fragment.SalesOrderFragment;
import com.beltario.farmerselect.utils.DateUtil;
import com.valravex.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SalesOrderActivity extends BaseActivity {

    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_keyword)
    EditText mSearchField;
    @BindView(R.id.radiobtn_tab1)
    RadioButton radiobtnTab1;
    @BindView(R.id.radiobtn_tab2)
    RadioButton radiobtnTab2;
    @BindView(R.id.radiobtn_tab3)
    RadioButton radiobtnTab3;
    @BindView(R.id.radiobtn_tab4)
    RadioButton radiobtnTab4;
    @BindView(R.id.radiobtn_tab5)
    RadioButton radiobtnTab5;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.picker_year_tv)
    TextView pickerYearTv;
    @BindView(R.id.picker_month_tv)
    TextView pickerMonthTv;

    /**
     * Last submitted search text, null until a search runs; it is sent with every date change so
     * the keyword survives range switches.
     */
    private String searchKeyword = null;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;

    /**
     * Kept in separate fields as well as in the list because the quick-range listeners call
     * setData on each one by name; all five are null until initFragment runs.
     */
    private SalesOrderFragment fragment1;
    private SalesOrderFragment fragment2;
    private SalesOrderFragment fragment3;
    private SalesOrderFragment fragment4;
    private RefundOrderFragment fragment5;

    /**
     * Order in this list defines the tab index: 0 to 3 are the sales lists and 4 is the refund
     * list, matching the values written to mIndex.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    //当前index
    private int mIndex = 0;

    /**
     * pickerView is rebuilt on every picker click; pvSelectedDate remembers the last pick so the
     * next picker opens on it, and pvYear and pvMonth are the lower and upper bounds passed to
     * setRangDate.
     */
    private TimePickerView pickerView;
    private Calendar pvSelectedDate;
    private Calendar pvYear;
    private Calendar pvMonth;
    /**
     * Quick ranges write these as zero-padded yyyy-MM-dd, while the picker builds them without
     * padding.
     */
    private String startTime;
    private String endTime;
    /**
     * Both stay 0 until the user has picked a year and a month; the picker applies a range only
     * once both are non-zero.
     */
    private int mYear;
    private int mMonth;
    @BindView(R.id.today_tv)
    RadioButton todayTv;
    @BindView(R.id.nearly_7_days_tv)
    RadioButton nearly7DaysTv;
    @BindView(R.id.nearly_30_days_tv)
    RadioButton nearly30DaysTv;
    @BindView(R.id.time_group)
    RadioGroup timeGroup;

    @Override
    protected boolean isHideKeyboard() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.valravex.library.util.StatusBarUtil.setStatusBarFontDark(this, true);
        setContentView(R.layout.activity_sales_order);
        ButterKnife.bind(this);
        setTitleName(getString(R.string.sales_order));
        backActivity();
        // initView only registers listeners that reach fragment1..5 on user action, so it may run
        // first; initData must come before initFragment because getInstance reads startTime and
        // endTime.
        initView();
        initData();
        initFragment();
    }

    private void initView() {
        mSearchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchField.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchField.setSingleLine(true);
        // 搜索
        mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                // The soft-keyboard search action or a hardware Enter key both submit; event is
                // null for IME actions, hence the null check.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideSoftInputFromWindow();
                    searchKeyword = mSearchField.getText().toString().trim();

                    // Only the visible list is refreshed; the other four keep their previous
                    // keyword until a quick-range button pushes the filter to all of them.
                    fragments.get(mIndex).setData(searchKeyword, startTime, endTime);
                    return true;
                }
                return false;
            }
        });
        // 监听keyword的变化
        mSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon tracks the text, so the setText("") in onViewClicked also hides
                // it through this callback.
                if (TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        todayTv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only while the user is touching the button, so checks changed
                // from code, such as timeGroup.clearCheck() in the picker, return here without
                // reloading.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    // Setting the day to its own value leaves the calendar at today, so start
                    // equals end and the range covers only today.
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    endTime = DateUtil.date2Str(calendar, "yyyy-MM-dd");
                    startTime = endTime;
                    // All five lists get the same range, so every tab shows the same period after
                    // switching.
                    fragment1.setData(searchKeyword, startTime, endTime);
                    fragment2.setData(searchKeyword, startTime, endTime);
                    fragment3.setData(searchKeyword, startTime, endTime);
                    fragment4.setData(searchKeyword, startTime, endTime);
                    fragment5.setData(searchKeyword, startTime, endTime);
                }
            }
        });
        nearly7DaysTv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    endTime = DateUtil.date2Str(calendar, "yyyy-MM-dd");

                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(new Date());
                    int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
                    // Calendar is lenient by default, so a day of zero or below rolls into the
                    // previous month: on 3 March, 3 - 7 = -4 gives 24 February in a non-leap year,
                    // exactly seven days back.
                    calendar1.set(Calendar.DAY_OF_MONTH, day1 - 7);
                    startTime = DateUtil.date2Str(calendar1, "yyyy-MM-dd");
                    fragment1.setData(searchKeyword, startTime, endTime);
                    fragment2.setData(searchKeyword, startTime, endTime);
                    fragment3.setData(searchKeyword, startTime, endTime);
                    fragment4.setData(searchKeyword, startTime, endTime);
                    fragment5.setData(searchKeyword, startTime, endTime);
                }
            }
        });
        nearly30DaysTv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    endTime = DateUtil.date2Str(calendar, "yyyy-MM-dd");

                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(new Date());
                    int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
                    // The same rollback with 30 days: on 31 March, 31 - 30 = 1 gives 1 March; on
                    // 10 March the day is -20, which lands on 8 February in a non-leap year.
                    calendar1.set(Calendar.DAY_OF_MONTH, day1 - 30);
                    startTime = DateUtil.date2Str(calendar1, "yyyy-MM-dd");
                    fragment1.setData(searchKeyword, startTime, endTime);
                    fragment2.setData(searchKeyword, startTime, endTime);
                    fragment3.setData(searchKeyword, startTime, endTime);
                    fragment4.setData(searchKeyword, startTime, endTime);
                    fragment5.setData(searchKeyword, startTime, endTime);
                }
            }
        });
        radiobtnTab1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                // Switches the visible list and unchecks the other tabs by hand; those
                // setChecked(false) calls fire the siblings' listeners, which stop at the
                // isPressed guard.
                mIndex = 0;
                switchFragment(mIndex);
                radiobtnTab2.setChecked(false);
                radiobtnTab3.setChecked(false);
                radiobtnTab4.setChecked(false);
                radiobtnTab5.setChecked(false);
            }
        });
        radiobtnTab2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                mIndex = 1;
                switchFragment(mIndex);
                radiobtnTab1.setChecked(false);
                radiobtnTab3.setChecked(false);
                radiobtnTab4.setChecked(false);
                radiobtnTab5.setChecked(false);
            }
        });
        radiobtnTab3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                mIndex = 2;
                switchFragment(mIndex);
                radiobtnTab1.setChecked(false);
                radiobtnTab2.setChecked(false);
                radiobtnTab4.setChecked(false);
                radiobtnTab5.setChecked(false);
            }
        });
        radiobtnTab4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                mIndex = 3;
                switchFragment(mIndex);
                radiobtnTab1.setChecked(false);
                radiobtnTab2.setChecked(false);
                radiobtnTab3.setChecked(false);
                radiobtnTab5.setChecked(false);
            }
        });
        radiobtnTab5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                mIndex = 4;
                switchFragment(mIndex);
                radiobtnTab1.setChecked(false);
                radiobtnTab2.setChecked(false);
                radiobtnTab3.setChecked(false);
                radiobtnTab4.setChecked(false);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fires for every checked change in the group, including ones made from code; an
                // id not listed, such as -1 after a clear, leaves mIndex and the visible list
                // unchanged.
                switch (checkedId) {
                    case R.id.radiobtn_tab1:
                        mIndex = 0;
                        switchFragment(mIndex);
                        break;
                    case R.id.radiobtn_tab2:
                        mIndex = 1;
                        switchFragment(mIndex);
                        break;
                    case R.id.radiobtn_tab3:
                        mIndex = 2;
                        switchFragment(mIndex);
                        break;
                    case R.id.radiobtn_tab4:
                        mIndex = 3;
                        switchFragment(mIndex);
                        break;
                    case R.id.radiobtn_tab5:
                        mIndex = 4;
                        switchFragment(mIndex);
                        break;
                }
            }
        });
    }

    private void initFragment() {
        //获取Fragment管理器
        fragmentManager = getSupportFragmentManager();
        //开启事务
        fragmentTransaction = fragmentManager.beginTransaction();
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof SalesOrderFragment || restored instanceof RefundOrderFragment) {
                fragmentTransaction.remove(restored);
            }
        }

        // The list is recreated here, so the add order below, not the field initializer, defines
        // the index mapping.
        fragments = new ArrayList<>();
        // The first argument is a type code handed to the fragment, and the refund list takes
        // none; every list starts with the default seven-day range from initData.
        fragment1 = SalesOrderFragment.getInstance(0, startTime, endTime);
        fragment2 = SalesOrderFragment.getInstance(102, startTime, endTime);
        fragment3 = SalesOrderFragment.getInstance(103, startTime, endTime);
        fragment4 = SalesOrderFragment.getInstance(104, startTime, endTime);
        fragment5 = RefundOrderFragment.getInstance(startTime, endTime);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        fragments.add(fragment5);
        //初始化，默认第一个
        fragmentTransaction.add(R.id.fl_container, fragment1);
        fragmentTransaction.add(R.id.fl_container, fragment2);
        fragmentTransaction.add(R.id.fl_container, fragment3);
        fragmentTransaction.add(R.id.fl_container, fragment4);
        fragmentTransaction.add(R.id.fl_container, fragment5);

        fragmentTransaction.show(fragment1).hide(fragment2).hide(fragment3).hide(fragment4).hide(fragment5);
        //提交事务
        fragmentTransaction.commit();
    }

    //切换Fragment
    private void switchFragment(int index) {
        //开启事务
        fragmentTransaction = fragmentManager.beginTransaction();
        //添加切换动画
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Each call uses a fresh transaction; every list except the one at index is hidden, so an
        // index outside 0 to 4 would leave nothing visible.
        for (int i = 0; i < fragments.size(); i++) {
            if (index == i) {
                //最终显示
                fragmentTransaction.show(fragments.get(index));

            } else {
                //隐藏
                fragmentTransaction.hide(fragments.get(i));
            }
        }
        //提交事务
        fragmentTransaction.commit();
    }

    private void initData() {
        pvSelectedDate = Calendar.getInstance();
        pvYear = Calendar.getInstance();
        // Calendar months count from zero, so this lower bound is 1 December 1989; only the date
        // changes and the time of day stays current.
        pvYear.set(1989, Calendar.DECEMBER, 1);
        pvMonth = Calendar.getInstance();
        // Month index 11 is December, so the upper bound is 31 December 2040.
        pvMonth.set(2040, 11, 31);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // The default filter matches the seven-day button: it ends today and starts seven days
        // earlier through the same lenient rollback.
        endTime = DateUtil.date2Str(calendar, "yyyy-MM-dd");

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(new Date());
        int day1 = calendar1.get(Calendar.DAY_OF_MONTH);
        calendar1.set(Calendar.DAY_OF_MONTH, day1 - 7);
        startTime = DateUtil.date2Str(calendar1, "yyyy-MM-dd");
    }

    @OnClick({R.id.iv_clear, R.id.tv_search, R.id.picker_year_tv, R.id.picker_month_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the text hides the clear icon through the TextWatcher and resets
                // searchKeyword, but it does not reload any list.
                mSearchField.setText("");
                searchKeyword = null;
                break;
            case R.id.tv_search:
                // Same effect as the keyboard search action, except that the soft keyboard is not
                // hidden here.
                searchKeyword = mSearchField.getText().toString().trim();
                fragments.get(mIndex).setData(searchKeyword, startTime, endTime);
                break;
            case R.id.picker_year_tv:
                showPickerView(true);
                break;
            case R.id.picker_month_tv:
                showPickerView(false);
                break;

            default:
                break;
        }
    }

    private void showPickerView(boolean flag) {
        // Copied into a local so the anonymous listener can capture it; true gives a year-only
        // picker and false a month-only picker, per the setType flags below.
        boolean isYear = flag;
        pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(java.util.Date date, View v) {
                // Stored so that the next picker, of either kind, opens on this date.
                pvSelectedDate = DateUtil.dateToCalendar(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                if (isYear) {
                    mYear = calendar.get(Calendar.YEAR);
                    pickerYearTv.setText(String.valueOf(mYear) + "年");

                } else {
                    // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 for display and for
                    // the range strings.
                    mMonth = (calendar.get(Calendar.MONTH) + 1);
                    pickerMonthTv.setText(String.valueOf(mMonth) + "月");
                }
                // Both values start at 0, so nothing is filtered until the user has picked a year
                // and a month at least once; after that, changing either one reapplies the range.
                if (mYear != 0 && mMonth != 0) {
                    // For year 2024 and month 3 this gives "2024-3-1", and the end is "2024-3-"
                    // plus whatever DateUtil.getMonthOfDay returns for that month; the month is
                    // not zero-padded.
                    startTime = mYear + "-" + mMonth + "-1";
                    endTime = mYear + "-" + mMonth + "-" + DateUtil.getMonthOfDay(mYear, mMonth);
                    // Unchecks the quick-range buttons because the month range replaces theirs;
                    // their listeners fire but return at the isPressed guard.
                    timeGroup.clearCheck();
                    // Unlike the quick ranges, only the visible list receives the month range.
                    fragments.get(mIndex).setData(searchKeyword, startTime, endTime);
                }
            }
        }).setType(new boolean[]{isYear, !isYear, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(16)
                .setContentTextSize(18)
                .setSubmitColor(Color.parseColor("#2893FF"))
                .setCancelColor(Color.parseColor("#888888"))
                .setBgColor(Color.WHITE)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleBgColor(Color.WHITE)
                .setOutSideCancelable(false)
                .isDialog(false)
                .setLineSpacingMultiplier(1.6f)
                .setDividerColor(0x33000000)
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setDate(pvSelectedDate)
                .setRangDate(pvYear, pvMonth)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
        // A new picker is built and shown on each click; it opens on pvSelectedDate within the
        // bounds set in initData.
        pickerView.show();
    }
}
