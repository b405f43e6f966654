/*
 * A serializable CN whose chinese() returns the fixed name given at construction.
 */
package com.beltario.farmerselect.activity.cn;

public class Contact implements CN {

    public final String name;

    public Contact(String name) {
        this.name = name;
    }

    @Override
    public String chinese() {
        return name;
    }
}
