/*
 * Shows one home banner card from a HomeFragmentDataBean in one of two layouts, chosen by
 * mCategoryCode. Code 1 shows the company count and the all-total amount in the welfare row. Any
 * other code shows the enterprise name and its own total in itemMoney. Amounts below 100000 print
 * as they are with 元; larger ones go through formatBigNum, which shortens them to 万 or 亿 units.
 */
package com.beltario.farmerselect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseFragment;
import com.beltario.farmerselect.bean.HomeFragmentDataBean;

import java.math.BigDecimal;

public class HomeBannerFragment extends BaseFragment {

    @BindView(R.id.item_money)
    TextView itemMoney;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.item_title_name)
    TextView itemTitleName;
    @BindView(R.id.item_welfare)
    TextView itemWelFare;
    @BindView(R.id.item_welfare_number)
    TextView itemWelFareNumber;
    @BindView(R.id.item_welfare_layout)
    LinearLayout itemWelFareLayout;
    /**
     * Both fields are set only by getInstance, so a fragment the FragmentManager recreates has
     * mDataBean null and initView leaves the views empty.
     */
    int mCategoryCode;
    HomeFragmentDataBean mDataBean;

    public static HomeBannerFragment getInstance(int categoryCode, HomeFragmentDataBean dataBean) {
        HomeBannerFragment marketFragment = new HomeBannerFragment();
        marketFragment.mCategoryCode = categoryCode;
        marketFragment.mDataBean = dataBean;
        return marketFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflaterView = inflater.inflate(R.layout.fragment_home_banner_view, container, false);
        ButterKnife.bind(this, inflaterView);
        initView();
        return inflaterView;
    }

    private void initView() {
        if (mDataBean == null) {
            return;
        }
        if (mCategoryCode == 1) {
            itemMoney.setVisibility(View.GONE);
            itemWelFareLayout.setVisibility(View.VISIBLE);
            itemTitle.setText("入驻企业");
            itemWelFare.setText("助农金额");
            itemTitleName.setText(mDataBean.getTotalCount() + "家");
            // The cut-off is 100000: 99999 prints as 99999元, while 100000 is sent to formatBigNum.
            if (mDataBean.getAllTotalAmount() < 100000) {
                itemWelFareNumber.setText(mDataBean.getAllTotalAmount() + "元");
            } else {
                itemWelFareNumber.setText(formatBigNum(String.valueOf(mDataBean.getAllTotalAmount())));
            }
        } else {
            itemMoney.setVisibility(View.VISIBLE);
            itemWelFareLayout.setVisibility(View.GONE);
            itemTitle.setText(mDataBean.getEnterpriseName());
            itemTitleName.setText("爱心助农总额");
            if (mDataBean.getTotalAmount() < 100000) {
                itemMoney.setText(mDataBean.getTotalAmount() + "元");
            } else {
                itemMoney.setText(formatBigNum(String.valueOf(mDataBean.getTotalAmount())));
            }
        }
    }


    /**
     * 用来转换大额的数字
     *
     * @return
     */
    public String formatBigNum(String price) {
        // Any exception, such as a price that is not a number, ends at the final return, which
        // gives back the input string unchanged.
        try {
            StringBuffer bf = new StringBuffer();
            String pri = "";
            String unit = "";
            BigDecimal wan = new BigDecimal("10000");
            BigDecimal yi = new BigDecimal("100000000");
            BigDecimal num = new BigDecimal(price);
            int m = num.compareTo(wan);
            // In effect, values below 100000000 take the 万 branch and the rest take 亿; for
            // example, 123456 becomes 12.3456 before trimming.
            if ((m == 0 && num.compareTo(wan) == 1) || num.compareTo(yi) == -1) {
                pri = num.divide(wan).toString();
                unit = "万";
            } else if (num.compareTo(yi) == 0 || num.compareTo(yi) == 1) {
                pri = num.divide(yi).toString();
                unit = "亿";
            }
            if (!"".equals(pri)) {
                int i = pri.indexOf(".");
                // A whole quotient has no point and keeps all its digits, so 200000 becomes 20万.
                if (i == -1) {
                    bf.append(pri).append(unit);
                } else {
                    // i now points at the second digit after the point, and a non-zero digit there
                    // keeps everything up to it without rounding: 12.3456 gives 12.34万, and
                    // 123456789 gives 1.23亿.
                    i += 2;
                    if (i >= pri.length()) {
                        bf.append(pri).append(unit);
                    } else if ((pri.substring(i, i + 1)).equals("0")) {
                        bf.append(pri.substring(0, i)).append(unit);
                    } else {
                        bf.append(pri.substring(0, i + 1)).append(unit);
                    }
                }
            }
            String rst = bf.toString();
            if (rst.length() == 0) {
                return "0";
            } else {
                return bf.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

}
