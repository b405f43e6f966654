package com.valravex.library.sku.bean;

/**
 * 商品规格的一项属性，如 规格:大的、颜色:黄色（接口 NatureDetail 的元素）
 */
public class SkuAttribute {
    public String NatureName;
    public String OptionValue;
}
