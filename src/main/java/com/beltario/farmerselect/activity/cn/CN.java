/*
 * Contract for serializable values that report their text through chinese().
 */
package com.beltario.farmerselect.activity.cn;

import java.io.Serializable;

public interface CN extends Serializable {
    String chinese();
}
