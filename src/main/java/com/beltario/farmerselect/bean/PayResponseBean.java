package com.beltario.farmerselect.bean;

/**
 * 支付返回实体
 */
public class PayResponseBean extends FqxdResponse {

    /**
     * NonceStr : skdjfljsdklf
     * PartnerId : mch123456
     * PrepayId : wx2018011116305270f01dbb570003252127
     * TimeStamp : 20180111101652
     * packageValue : Sign=WXPay
     */

    public String NonceStr;        // 随机字符串，不长于32位。推荐随机数生成算法
    public String PartnerId;       // 微信支付分配的商户号
    public String PrepayId;        // 微信返回的支付交易会话ID
    public String TimeStamp;       // 时间戳，为1970年1月1日00:00到请求发起时间的秒数,签名已经对齐了
    public String packageValue;     // 固定 Sign=WXPay
    public String AppId;
    public String PaySign;
}
