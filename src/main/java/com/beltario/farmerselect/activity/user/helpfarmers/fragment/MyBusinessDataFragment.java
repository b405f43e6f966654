/*
 * Loads enterprise statistics and shows them as three figures plus a two-slice pie chart.
 * onCreateView binds the views, then initView starts one request to
 * EnterpriseManage/GetEnterpriseStatistics behind a loading dialog. On success the Data JSON
 * becomes a MyBusinessDataBean. setChartAndData writes it into the text views and builds the
 * chart. Failures are reported only by toast, and the views keep whatever they showed before.
 */
package com.beltario.farmerselect.activity.user.helpfarmers.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.FqxdResponse;
import com.beltario.farmerselect.bean.MyBusinessDataBean;
import com.beltario.farmerselect.http.HttpHelper;
import com.beltario.farmerselect.http.HttpUtils;
import com.beltario.farmerselect.utils.NetworkUtils;
import com.valravex.library.jlog.JLog;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 数据
 */
public class MyBusinessDataFragment extends BaseFragment {



	@BindView(R.id.piechart)
	PieChart pieChart;
	@BindView(R.id.data_balance)
	TextView dataBalance;
	@BindView(R.id.data_top_up)
	TextView dataTopUp;
	@BindView(R.id.data_expense)
	TextView dataExpense;
	private int mCategoryCode;


	List<PieEntry> list;

	public static MyBusinessDataFragment getInstance(int categoryCode) {
		MyBusinessDataFragment fragment = new MyBusinessDataFragment();//分类
		fragment.mCategoryCode = categoryCode;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.fragment_my_business_data, container, false);
		// Views must be bound before initView, because the reply handler writes into dataBalance,
		// dataTopUp, dataExpense and pieChart.
		ButterKnife.bind(this, view);
		initView();
		return view;
	}


	/**
	 * 获取企业统计数据
	 */
	private void getBusinessData() {
		// Offline, only a toast is shown; the loading dialog is never opened, so there is nothing
		// to dismiss.
		if (!NetworkUtils.isNetAvailable(mContext)) {
			showToast(R.string.network_not_connected);
			return;
		}

		showLoadingDialog();

		HttpHelper httpHelper = HttpHelper.getInstance();
		String api = "EnterpriseManage/GetEnterpriseStatistics";
		HttpUtils.doPostNew(this, api, new HttpUtils.IStringCallback() {
			@Override
			public void onResponse(String response, int id) {  //返回的json为Data
				JLog.json(response);
				// The dialog is closed before parsing, so it goes away on every reply whatever its
				// status.
				dismissLoadingDialog();

				// 解析返回数据
				FqxdResponse payResponse = JSON.parseObject(response, FqxdResponse.class);
				if (payResponse.Status == true) {
					// Data is itself a JSON string, so it is parsed a second time into the
					// statistics bean. A null result leaves the chart untouched.
					MyBusinessDataBean businessDataBean = JSON.parseObject(payResponse.Data, MyBusinessDataBean.class);
					if (businessDataBean != null) {
						//初始化饼图
						setChartAndData(businessDataBean);
					}
				} else {
					showToast(payResponse.Message);
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {  //返回错误提示
				// The error path also dismisses the dialog first, so an open dialog is closed on
				// failure as well as on success.
				dismissLoadingDialog();
				showToast(R.string.interface_failure_hint);
				e.printStackTrace();
			}
		});
	}

	private void initView() {
		getBusinessData();
	}


	/**
	 * 初始化饼图
	 * @param businessDataBean 饼状图数据
	 */
	private void setChartAndData(MyBusinessDataBean businessDataBean) {

		// Each figure is concatenated with "" so setText gets a string rather than a number.
		dataBalance.setText(businessDataBean.Balance + "");
		dataTopUp.setText(businessDataBean.CumulativeRecharge + "");
		dataExpense.setText(businessDataBean.CumulativeConsumption + "");


		ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
		ArrayList<Integer> colors = new ArrayList<Integer>();
		// Colors are used by slice index: the first color goes to the consumption slice and the
		// second to the balance slice.
		colors.add((Color.parseColor("#FA8387")));
		colors.add((Color.parseColor("#FFEBAF")));
		// Only consumption and balance are charted; cumulative recharge appears only as text. With
		// consumption 300 and balance 100 the total is 400, so the slices come out as 75% and 25%.
		final float names1 = (float) businessDataBean.CumulativeConsumption;
		final float names2 = (float) businessDataBean.Balance;
		// 输入要显示的数据
		entries.add(new PieEntry(names1, ""));
		entries.add(new PieEntry(names2, ""));

		pieChart.setDrawHoleEnabled(true);
		// A hole radius of 75 percent of the pie radius leaves a thin ring rather than a solid
		// pie.
		pieChart.setHoleRadius(75f);//半径

		PieDataSet set1 = new PieDataSet(entries, "");
        set1.setColors(colors);
		// Slice values are not drawn, so the text, typeface, value-line and outside-slice settings
		// that follow take effect only if value drawing is switched on.
		set1.setDrawValues(false);
		set1.setValueTextSize(14f);
		set1.setValueTextColor(Color.RED);
		set1.setValueTypeface(Typeface.DEFAULT_BOLD);
		set1.setValueLinePart1Length(0.4f);
		set1.setValueLinePart2Length(0.4f);
		set1.setValueLinePart1OffsetPercentage(80f);
		set1.setValueLineColor(Color.parseColor("#000000"));  //数值指示线颜色
		set1.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
		set1.setUsingSliceColorAsValueLineColor(false);
		set1.setSliceSpace(0f);
		// No gap is left between the two slices. A selected slice is pushed outward by 5.
		set1.setSelectionShift(5f);


		// 数据
		PieData data = new PieData(set1);
		// PercentFormatter works with setUsePercentValues(true) below, which converts each entry
		// into its share of the total before formatting.
		data.setValueFormatter(new PercentFormatter());

		pieChart.setHoleColor(Color.parseColor("#efefef"));
		pieChart.getLegend().setEnabled(false);
		pieChart.getDescription().setEnabled(false);
		pieChart.setUsePercentValues(true);
		// The X and Y animations run separately, over 1500 ms and 1400 ms, both with the same
		// ease-in-out curve.
		pieChart.animateX(1500, Easing.EaseInOutQuad);
		pieChart.animateY(1400, Easing.EaseInOutQuad);
		//刷新画面
		pieChart.setData(data);
	}


}
