package com.beltario.farmerselect.message;

/**
 * 发送消息类型枚举
 */
public enum MessageType {
    LOGIN_IN,//登录
    LOGIN_LOGOUT,//退出登录
    BACK_HOME,//返回首页
    BACK_SHOP,//返回门店
    BACK_SHOPPING,//继续购物
    SHOW_WECHAT_FLOAT,
    HIDE_WECHAT_FLOAT,
    REFRESH_USER,//更新用户信息
    REFRESH_ORDER,//更新订单信息
    REFRESH_ORDER_NUMBER,//更新订单数目
    REFRESH_SHOP_GOODS,//刷新门店商品详情
    PUTAWAY_GOODS,//上架商品
    RESTART_APP,//重启APP
    DELETE_SHOP_GOODS,//删除门店里的商品
    HOME_REFRESH_SHOP,//刷新门店数据
    REFRESH_CONFIRM_ORDER,//更新确认订单数据
    REFRESH_USER_BIND,//更新用户绑定的appId信息
    BIND_APP_SUCCESS,//绑定APP成功
    REFRESH_SHOP_PRIRCE,//更新购物车商品价格
    REFRESH_SHOP_LIST,//清理删除掉的购物车商品数据
    REFRESH_PAY_SUCCESS,//刷新支付成功控件
    HOME_REFRESH_SHOP_NUM,//刷新首页多选框状态
    DIALOG_SHOP_LOGIN,//当门店列表失效时弹框登录
    REFRESH_DETAIL_NUM,//刷新首页数量
    SHOW_SHOP_LIST_TITLE,//显示购物车列表顶部栏

    APPLY_REFUND_SUCCESS,//申请售后成功
    WIRHDRAW_CASH_SUCCESS,//发起提现成功
    HOME_SHOW_NOTE,//首页显示提示框
    REFRESH_UN_READ_MSG,//刷新未读消息数量
    UN_READ_MSG_COUNT,//未读消息数量
    REFRESH_USER_INFO,//刷新用户信息
    REFRESH_HOME_INFO,//刷新首页数据
    CLOSE_OPEN_VIP,//关闭首页开通蓬农卡弹窗

    //扫描二维码结果，会员首页数据发生变化
    SCAN_QR_CODE,

    //刷新分账和补贴
    REFRESH_SUBSIDY_AGENT,
    REFRESH_SUBSIDY_RED_PACKET,
    REFRESH_INTENT_ORDER,
    REFRESH_WHOLESALE_ORDER,
    REFRESH_OTHER_WHOLESALE_ORDER,
    ADD_WHOLESALE_GOODS,
    GOODS_ADD_INTENTION,

    REFRESH_DIALOG_PURCHASE_INFO,
    VOICE_BROADCAST,//websocket 接收到语音播报的消息
    REFRESH_USER_CARD_BALANCE,//刷新用户卡金额

    UPDATE_FARMER_CARD,
}
