package com.beltario.farmerselect.bean;

import java.util.List;

public class EntranceInfoBean {

    private List<IndexEnterListDTO> IndexEnterList;

    public List<IndexEnterListDTO> getIndexEnterList() {
        return IndexEnterList;
    }

    public void setIndexEnterList(List<IndexEnterListDTO> IndexEnterList) {
        this.IndexEnterList = IndexEnterList;
    }

    public static class IndexEnterListDTO {
        /**
         * IndexEnterIcon：入口图标
         * IndexEnterName入口名称
         * IndexEnterTip 【1】入口提示文字
         * IndexEnterID 【2】入口类型ID  4：逛超市  5：公告  6：开户  7：消息  9:兑换专区，10:帮卡专区  101：绑UE   102：预售  103：自营商家 104:限时领券
         * IndexEnterTimeID：入口类型ID扩展 【2】102：预售时  1：预热中  2：抢购中
         */
        public String IndexEnterIcon;
        public String IndexEnterName;
        public String IndexEnterTip;
        public String IndexEnterID;
        public String IndexEnterTimeID;
    }
}
