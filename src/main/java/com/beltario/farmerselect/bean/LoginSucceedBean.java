/*
 * Holds a login result: an auth key, a session key, a user-info string and a nested
 * UserAccountDtoDTO with the account's details. Every field is private and is read or written only
 * through a matching getter and setter. These return or store the value as given with no checks,
 * so null is accepted and unset ints read as 0.
 */
package com.beltario.farmerselect.bean;

public class LoginSucceedBean {

    /**
     * This stays null until setUserAccountDto is called.
     */
    private UserAccountDtoDTO UserAccountDto;
    private String AuthKey;
    /**
     * This is independent of the WeChatSessionKey field inside UserAccountDtoDTO; setting one
     * leaves the other unchanged.
     */
    private String WechatSessionKey;
    /**
     * This is a plain string, and no parsing into fields happens here.
     */
    private String UserInfo;

    public String getAuthKey() {
        return AuthKey;
    }

    /**
     * The parameter shares the field's name, so this. is needed to reach the field; without it,
     * the parameter would be assigned to itself.
     */
    public void setAuthKey(String AuthKey) {
        this.AuthKey = AuthKey;
    }

    public String getWechatSessionKey() {
        return WechatSessionKey;
    }

    public void setWechatSessionKey(String WechatSessionKey) {
        this.WechatSessionKey = WechatSessionKey;
    }

    public String getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(String UserInfo) {
        this.UserInfo = UserInfo;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean.
     */
    public UserAccountDtoDTO getUserAccountDto() {
        return UserAccountDto;
    }

    public void setUserAccountDto(UserAccountDtoDTO UserAccountDto) {
        this.UserAccountDto = UserAccountDto;
    }


    /**
     * This is a static nested class, so it can be built without a LoginSucceedBean instance.
     */
    public static class UserAccountDtoDTO {

        /**
         * Int fields such as Id and UserType default to 0 when never set, and that cannot be told
         * apart from a real 0.
         */
        private int Id;
        private String FarmerCardId;
        private String FarmerCardCode;
        /**
         * UserCode, UserName and Phone are free strings; nothing here checks their format or
         * emptiness.
         */
        private String UserCode;
        private String UserName;
        private String Phone;
        private int UserType;
        private String WeChatOpenId;
        private String WeChatUnionId;
        private String WeChatName;
        private String WeChatAvatar;
        /**
         * This is a second session key, kept separate from the outer AuthKey and WechatSessionKey
         * fields.
         */
        private String WeChatSessionKey;
        /**
         * EnterpriseId is a String while Id is an int, so the two kinds of ID are not
         * interchangeable.
         */
        private String EnterpriseId;
        private String EnterpriseName;
        /**
         * These two int flags are stored as given, and the setters enforce no range.
         */
        private int SaleManFlag;
        private int SaleDisabledFlag;
        /**
         * SalesManName is independent of SaleManFlag; setting one does not change the other.
         */
        private String SalesManName;
        private int PhysicalCardType;
        private int FarmerType;

        public int getId() {
            return Id;
        }

        /**
         * Like the outer setters, this uses this. to tell the field apart from the same-named
         * parameter.
         */
        public void setId(int Id) {
            this.Id = Id;
        }

        public String getFarmerCardId() {
            return FarmerCardId;
        }

        public void setFarmerCardId(String FarmerCardId) {
            this.FarmerCardId = FarmerCardId;
        }

        public String getFarmerCardCode() {
            return FarmerCardCode;
        }

        public void setFarmerCardCode(String FarmerCardCode) {
            this.FarmerCardCode = FarmerCardCode;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int UserType) {
            this.UserType = UserType;
        }

        public String getWeChatOpenId() {
            return WeChatOpenId;
        }

        public void setWeChatOpenId(String WeChatOpenId) {
            this.WeChatOpenId = WeChatOpenId;
        }

        public String getWeChatUnionId() {
            return WeChatUnionId;
        }

        public void setWeChatUnionId(String WeChatUnionId) {
            this.WeChatUnionId = WeChatUnionId;
        }

        public String getWeChatName() {
            return WeChatName;
        }

        public void setWeChatName(String WeChatName) {
            this.WeChatName = WeChatName;
        }

        public String getWeChatAvatar() {
            return WeChatAvatar;
        }

        public void setWeChatAvatar(String WeChatAvatar) {
            this.WeChatAvatar = WeChatAvatar;
        }

        public String getWeChatSessionKey() {
            return WeChatSessionKey;
        }

        public void setWeChatSessionKey(String WeChatSessionKey) {
            this.WeChatSessionKey = WeChatSessionKey;
        }

        public String getEnterpriseId() {
            return EnterpriseId;
        }

        public void setEnterpriseId(String EnterpriseId) {
            this.EnterpriseId = EnterpriseId;
        }

        public String getEnterpriseName() {
            return EnterpriseName;
        }

        public void setEnterpriseName(String EnterpriseName) {
            this.EnterpriseName = EnterpriseName;
        }

        public int getSaleManFlag() {
            return SaleManFlag;
        }

        public void setSaleManFlag(int SaleManFlag) {
            this.SaleManFlag = SaleManFlag;
        }

        public int getSaleDisabledFlag() {
            return SaleDisabledFlag;
        }

        public void setSaleDisabledFlag(int SaleDisabledFlag) {
            this.SaleDisabledFlag = SaleDisabledFlag;
        }

        public String getSalesManName() {
            return SalesManName;
        }

        public void setSalesManName(String SalesManName) {
            this.SalesManName = SalesManName;
        }

        public int getPhysicalCardType() {
            return PhysicalCardType;
        }

        public void setPhysicalCardType(int PhysicalCardType) {
            this.PhysicalCardType = PhysicalCardType;
        }

        public int getFarmerType() {
            return FarmerType;
        }

        public void setFarmerType(int FarmerType) {
            this.FarmerType = FarmerType;
        }
    }
}
