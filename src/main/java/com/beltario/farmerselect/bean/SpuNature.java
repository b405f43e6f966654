/*
 * One specification group of an SPU with its selectable options; each option repeats NatureID,
 * linking it back to its group, and carries an int status.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

/**
 * @Description 规格组
 */
public class SpuNature {
    public int NatureID;
    public String NatureName;
    public int ShowSort;
    public List<NatureOptionsBean> NatureOptions;

    public static class NatureOptionsBean {
        public int NatureOptionID;
        public String OptionValue;
        public int NatureID;
        public int status;
    }
}
