package com.beltario.farmerselect.bean;

/**
 * 七牛上传
 */
public class QiNiuInfoBean {

    /**
     * hash : FrZUF5gygJxL08ML1jjB63ZkXox_
     * key : Fn1NRUTwPgBXRFe7RPAYiwdJYF_k
     */

    public String hash;
    /**
     * 图片在七牛服务器的存储路径
     */
    public String key;
}
