package com.beltario.farmerselect.bean;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderBean implements Serializable {

    /*
      "UserAddress": {} 收货人地址对象，目前没有在页面展示，默认递中收货地址
     **/
    public List<ConfirmOrderWarehouseBean> CartList;//仓库list
    public AddressInfoBean UserAddress;//用户地址信息
    public IdCardBean UserIdCard;//用户身份证信息
    public List<InvlidCartsBean> InvlidCarts;//失效商品
    public int DistributionFlag;//收货方式 0:自提 1:配送
    public double ItemTotalPrice;//商品总金额
    public double FreightFee;//总运费
    public double TotalCommission;//预计返佣金额
    public int CommodityID;//userAddress == null || userIdCard == null 跳转到实名认证时要
    public double TotalPayPrice;//合计支付
    public int IsSelfDelivery;//是否推广方式
    public List<ShoppingCartsBean> ShoppingCarts;//店铺list
    public int TotalAmount;//商品个数
    // 购买的商品，客户端用，服务端不用
    public List<SubmitGoodsListBean> SubmitGoodsList;
    // 购买的商品id值拼接字符串
    public String ShoppingCartStr;
    public String PhoneNum;//用户电话号码
    public double TaxTotalPrice;//总税额
    public int IsContainNoHelpComm;//是否含有无需帮卡板块订单
    public int IsHasVirtual;//虚拟商品： 1是 0 否
    public int IsHasNature;//自然人： 1是 0 否

}
