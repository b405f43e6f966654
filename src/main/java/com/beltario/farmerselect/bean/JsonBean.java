/*
 * Holds a three-level tree of text/value nodes: JsonBean holds children, each children holds
 * thirdChildren, and thirdChildren has no further list, so nesting stops there.
 */
package com.beltario.farmerselect.bean;

import java.util.ArrayList;

public class JsonBean {

    /**
     * text : 北京
     * value : 1
     * children : [{"text":"北京","value":1,"children":[{"text":"北京","value":1}]}]
     */

    public String text;
    public int value;
    public ArrayList<children> children;

    public static class children {
        /**
         * text : 北京
         * value : 1
         */

        public String text;
        public int value;
        public ArrayList<thirdChildren> children;

        /**
         * This is non-static, so an instance needs an enclosing children object.
         */
        public class thirdChildren {
            /**
             * text : 北京
             * value : 1
             */

            public String text;
            public int value;

        }
    }
}
