/*
 * Three-level value and text tree; the inner class named children shares its name with the field
 * children, which Java permits because type and field names resolve separately.
 */
package com.beltario.farmerselect.bean;

import java.util.ArrayList;

public class CityBean {
    public int value;
    public String text;
    public ArrayList<children> children;

    public class children {
        public int value;
        public String text;
        public ArrayList<thirdChildren> children;

        public class thirdChildren {
            public int value;
            public String text;
        }
    }

}
