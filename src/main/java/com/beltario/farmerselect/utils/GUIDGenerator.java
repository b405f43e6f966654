/*
 * Returns the name produced by the library's Utils.generate, adding no logic of its own.
 */
package com.beltario.farmerselect.utils;

/**
 * 生成不重复的文件名
 */
public class GUIDGenerator {
    public static String generate() {
        return com.valravex.library.util.Utils.generate();
    }
}
