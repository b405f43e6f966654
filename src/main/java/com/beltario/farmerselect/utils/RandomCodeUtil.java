/*
 * Builds random strings of digits and ASCII letters, one character at a time, using Math.random.
 */
package com.beltario.farmerselect.utils;

public class RandomCodeUtil {
    /**
     * 返回一个长度为length且为整数大小写字母组合的随机串
     * @param length
     * @return
     */
    public static String getRandomChar(int length){
        // A length of zero or less returns an empty string.
        String randomChar = "";
        for(int i=0;i<length;i++)
            randomChar += getRandomChar();
        return randomChar;
    }

    //返回一个随机整数大小写字母
    public static String getRandomChar(){
        String ch = "";
        // Rounding a value in [0, 2) gives 0, 1 or 2 with weights of about one quarter, one half
        // and one quarter, so lowercase letters come up about twice as often as uppercase letters
        // or digits.
        int random = (int) Math.round(Math.random()*2);
        switch(random){
            case 0:
                // 25 × random + 65 rounds into 65–90, the codes for 'A' to 'Z'; the lowercase
                // branch covers 97–122, which is 'a' to 'z', and the digit branch rounds into 0–9.
                ch = String.valueOf((char)(int) Math.round(25 * Math.random() + 65));
                break;
            case 1:
                ch = String.valueOf((char)(int) Math.round(25 * Math.random() + 97));
                break;
            default:
                ch = String.valueOf(Math.round(9 * Math.random()));
                break;
        }
        return ch;
    }

}
