/*
 * Enterprise profile for the home screen: names, introduction, logo, amount totals, an
 * authorisation marker, project text and a list of feature sections. Each section holds a title,
 * text, images and a detail-page address. All state is private and reached through paired getters
 * and setters, which simply store and return the values given, with no checks.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class HomeFragmentDataBean {

    /**
     * EnterpriseName : 企业名称
     * EnterpriseShort : 企业简称
     * Introduce : Vsvs
     * EnterpriseLogo : 终端用户
     * TotalAmount : 12019
     * TotalCount : 0
     * AllTotalAmount : 10000
     * GovAuthorized : 1
     * EnterpriseFeaturesDto : [{"EntStyleTitle":"规划文档","EntStyleContents":"规划文档","EntStyleImgs":["规划文档","规划文档"]}]
     * ProjectIntroduce : 项目介绍
     */

    private String EnterpriseName;
    private String EnterpriseShort;
    private String Introduce;
    private String EnterpriseLogo;
    /**
     * TotalAmount and AllTotalAmount are separate ints; the sample gives 12019 and 10000, and
     * nothing here keeps the first at or below the second.
     */
    private int TotalAmount;
    private int TotalCount;
    private int AllTotalAmount;
    /**
     * A String even though the sample value is 1, so test it by comparing text rather than as a
     * number.
     */
    private String GovAuthorized;
    private String ProjectIntroduce;
    /**
     * Elements are a static nested class, so they can be created without an enclosing
     * HomeFragmentDataBean.
     */
    private List<EnterpriseFeaturesDtoDTO> EnterpriseFeaturesDto;

    public String getEnterpriseName() {
        return EnterpriseName;
    }

    /**
     * The parameter has the same name as the field, hence this.; the other capitalised setters
     * follow the same pattern.
     */
    public void setEnterpriseName(String EnterpriseName) {
        this.EnterpriseName = EnterpriseName;
    }

    public String getEnterpriseShort() {
        return EnterpriseShort;
    }

    public void setEnterpriseShort(String EnterpriseShort) {
        this.EnterpriseShort = EnterpriseShort;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public void setIntroduce(String Introduce) {
        this.Introduce = Introduce;
    }

    public String getEnterpriseLogo() {
        return EnterpriseLogo;
    }

    public void setEnterpriseLogo(String EnterpriseLogo) {
        this.EnterpriseLogo = EnterpriseLogo;
    }

    public int getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(int TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getAllTotalAmount() {
        return AllTotalAmount;
    }

    public void setAllTotalAmount(int AllTotalAmount) {
        this.AllTotalAmount = AllTotalAmount;
    }

    public String getGovAuthorized() {
        return GovAuthorized;
    }

    public void setGovAuthorized(String GovAuthorized) {
        this.GovAuthorized = GovAuthorized;
    }

    public String getProjectIntroduce() {
        return ProjectIntroduce;
    }

    public void setProjectIntroduce(String ProjectIntroduce) {
        this.ProjectIntroduce = ProjectIntroduce;
    }

    public List<EnterpriseFeaturesDtoDTO> getEnterpriseFeaturesDto() {
        return EnterpriseFeaturesDto;
    }

    public void setEnterpriseFeaturesDto(List<EnterpriseFeaturesDtoDTO> EnterpriseFeaturesDto) {
        this.EnterpriseFeaturesDto = EnterpriseFeaturesDto;
    }

    /**
     * Static nested feature section holding a detail-page address, title, text and image list,
     * each with its own accessor pair.
     */
    public static class EnterpriseFeaturesDtoDTO {
        /**
         * EntStyleTitle : 规划文档
         * EntStyleContents : 规划文档
         * EntStyleImgs : ["规划文档","规划文档"]
         * DetailContent : 静态站点
         */
        private String DetailContent;//静态详情页地址
        private String EntStyleTitle;//标题
        private String EntStyleContents;//内容
        /**
         * The image list is handed out and taken in by reference through the accessors below.
         */
        private List<String> EntStyleImgs;//图片

        public String getDetailContent() {
            return DetailContent;
        }

        /**
         * The parameter is lower-case, so the bare field name assigns the field; the effect is the
         * same as the this.-style setters around it.
         */
        public void setDetailContent(String detailContent) {
            DetailContent = detailContent;
        }

        public String getEntStyleTitle() {
            return EntStyleTitle;
        }

        public void setEntStyleTitle(String EntStyleTitle) {
            this.EntStyleTitle = EntStyleTitle;
        }

        public String getEntStyleContents() {
            return EntStyleContents;
        }

        public void setEntStyleContents(String EntStyleContents) {
            this.EntStyleContents = EntStyleContents;
        }

        public List<String> getEntStyleImgs() {
            return EntStyleImgs;
        }

        public void setEntStyleImgs(List<String> EntStyleImgs) {
            this.EntStyleImgs = EntStyleImgs;
        }
    }
}
