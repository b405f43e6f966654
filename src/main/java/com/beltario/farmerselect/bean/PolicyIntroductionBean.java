package com.beltario.farmerselect.bean;

import java.util.List;

public class PolicyIntroductionBean {

    /**
     * Contents : 1、商家可入驻类目：
     * 零售业态：商超/CUB/农产品，可选择多类目
     * 餐饮业态：平台经营商圈内，参与到餐大厨项目的餐厅
     * ； 入驻费用：
     * 300元对接功能（一次性支付）
     * 9.6元/月 营销功能
     * * 4、入驻时必填信息：
     * 营业执照：
     * ① 营业执照月销售额
     * ②可经营包括但不限于：预包装食品（不含冷藏冷冻食品）
     * ；食用农产品；食品销售（仅销售预包装食品）
     * ； 特殊食品：销售保健食品（凭有效许可证经营）
     * ；餐饮服务（取得餐饮服务许可证的凭证经营）
     * ；婴幼儿配方乳粉
     * 4、入驻时必填信息：
     * 营业执照：
     * ① 营业执照月销售额
     * ②可经营包括但不限于：预包装食品（不含冷藏冷冻食品）
     * ；食用农产品；食品销售（仅销售预包装食品）
     * ； 特殊食品：销售保健食品（凭有效许可证经营）
     * ；餐饮服务（取得餐饮服务许可证的凭证经营）
     * ；婴幼儿配方乳粉
     *
     *
     * Title : 四、商品可售卖范围
     */

    private String Title;
    private String Contents;
    private List<String> Img;
    private String DetailContent;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public List<String> getImg() {
        return Img;
    }

    public void setImg(List<String> Img) {
        this.Img = Img;
    }

    public String getDetailContent() {
        return DetailContent;
    }

    public void setDetailContent(String DetailContent) {
        this.DetailContent = DetailContent;
    }
}
