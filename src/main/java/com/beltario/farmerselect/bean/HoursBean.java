/*
 * Holds one key/value pair of strings, both null until assigned.
 */
package com.beltario.farmerselect.bean;

/**
 * Describe:秒杀活动中带有小时时间bean
 */
public class HoursBean {

    public String Key;
    public String Value;
}
