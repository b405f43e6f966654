/*
 * Ranking result that holds the current user's entry and a list of ranked entries. Each entry has
 * a rank, user name, consumed amount, phone and head-portrait string. Access goes through getters
 * and setters that read and write the private fields directly, with no copying or checks.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class RankingBean {

    private CurrRankindDTO CurrRankind;//本人排名对象
    /**
     * Null until set; getRankinds returns the same list instance that was stored, so changes made
     * through it show in this bean.
     */
    private List<RankindsDTO> Rankinds;

    /**
     * Returns the stored reference, which stays null until setCurrRankind is called.
     */
    public CurrRankindDTO getCurrRankind() {
        return CurrRankind;
    }

    public void setCurrRankind(CurrRankindDTO CurrRankind) {
        this.CurrRankind = CurrRankind;
    }

    public List<RankindsDTO> getRankinds() {
        return Rankinds;
    }

    public void setRankinds(List<RankindsDTO> Rankinds) {
        this.Rankinds = Rankinds;
    }

    /**
     * Static nested class, so it can be created without a RankingBean instance. Its fields and
     * accessors match RankindsDTO exactly, yet the two types are not interchangeable.
     */
    public static class CurrRankindDTO {
        /**
         * Ranking : 5
         * ConsumeAmount : 5.12
         */

        private int Ranking;
        private String UserName;
        /**
         * ConsumeAmount is a double, as in the sample value 5.12, while Ranking is an int.
         */
        private double ConsumeAmount;
        private String Phone;
        private String HeadPortrait;

        public int getRanking() {
            return Ranking;
        }

        public void setRanking(int Ranking) {
            this.Ranking = Ranking;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public double getConsumeAmount() {
            return ConsumeAmount;
        }

        public void setConsumeAmount(double ConsumeAmount) {
            this.ConsumeAmount = ConsumeAmount;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getHeadPortrait() {
            return HeadPortrait;
        }

        public void setHeadPortrait(String HeadPortrait) {
            this.HeadPortrait = HeadPortrait;
        }
    }

    /**
     * Same shape as CurrRankindDTO; a field added to one class is not added to the other.
     */
    public static class RankindsDTO {
        /**
         * Ranking : 5
         * ConsumeAmount : 5.12
         */

        private int Ranking;
        private String UserName;
        private double ConsumeAmount;
        private String Phone;
        private String HeadPortrait;

        public int getRanking() {
            return Ranking;
        }

        public void setRanking(int Ranking) {
            this.Ranking = Ranking;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public double getConsumeAmount() {
            return ConsumeAmount;
        }

        public void setConsumeAmount(double ConsumeAmount) {
            this.ConsumeAmount = ConsumeAmount;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getHeadPortrait() {
            return HeadPortrait;
        }

        public void setHeadPortrait(String HeadPortrait) {
            this.HeadPortrait = HeadPortrait;
        }
    }
}
