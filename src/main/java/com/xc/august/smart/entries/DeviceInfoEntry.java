/*
 * Holds one device record as plain mutable state: a flat set of string, number and list fields on
 * the outer class, plus a nested BiBean with a second group of fields reached through bi_. Each
 * field has a getter that returns it and a setter that overwrites it, with no validation,
 * conversion or derived values, so no call order is required. Strings, lists and the nested object
 * start as null and numbers as 0 until their setters run.
 */
package com.xc.august.smart.entries;

import java.util.List;

/**
 * No constructor is declared, so only Java's implicit no-argument one exists. There is no equals
 * or hashCode either, so two entries holding identical values still compare unequal with equals
 * and hash by identity.
 */
public class DeviceInfoEntry {
    private String areaId_;
    /**
     * Stays null until setBi_ is called, so code reading through getBi_() must check for null
     * first or it gets a NullPointerException.
     */
    private BiBean bi_;
    private String didNote_;
    private String houseId_;
    private int isVerify_;
    private long lastOnlinems_;
    private int ledColor_;
    private String manufacturer_;
    private String modelCode_;
    private String modelConfig_;
    private String modelName_;
    private String name_;
    private int onoffLine_;
    private String ownerAccount_;
    private String ownerNickname_;
    private String ownerUid_;
    private int secCode_;
    private int shareState_;
    private int ties_;
    /**
     * treeId_ and lastOnlinems_ are long, so they hold values above 2147483647 that would overflow
     * the int fields such as ties_ or secCode_.
     */
    private long treeId_;
    private String treeName_;
    /**
     * The five list fields keep whatever list object the setter received, not a copy, and a list's
     * contents are not checked.
     */
    private List<String> classCode_;
    private List<Integer> intfN_;
    private List<String> modelPic_;
    private List<Integer> pairCode_;
    private List<Integer> shareAcls_;

    /**
     * Getter and setter names keep the trailing underscore, so bean-style tools that derive
     * property names from get/set pairs see properties such as areaId_.
     */
    public String getAreaId_() {
        return areaId_;
    }

    public BiBean getBi_() {
        return bi_;
    }

    public List<String> getClassCode_() {
        return classCode_;
    }

    public String getDidNote_() {
        return didNote_;
    }

    public String getHouseId_() {
        return houseId_;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * entry's data.
     */
    public List<Integer> getIntfN_() {
        return intfN_;
    }

    public int getIsVerify_() {
        return isVerify_;
    }

    public long getLastOnlinems_() {
        return lastOnlinems_;
    }

    public int getLedColor_() {
        return ledColor_;
    }

    public String getManufacturer_() {
        return manufacturer_;
    }

    public String getModelCode_() {
        return modelCode_;
    }

    public String getModelConfig_() {
        return modelConfig_;
    }

    public String getModelName_() {
        return modelName_;
    }

    public List<String> getModelPic_() {
        return modelPic_;
    }

    public String getName_() {
        return name_;
    }

    public int getOnoffLine_() {
        return onoffLine_;
    }

    public String getOwnerAccount_() {
        return ownerAccount_;
    }

    public String getOwnerNickname_() {
        return ownerNickname_;
    }

    public String getOwnerUid_() {
        return ownerUid_;
    }

    /**
     * For example, if setPairCode_ got a list of two elements and the caller later adds a third to
     * that same list, this getter then returns three elements.
     */
    public List<Integer> getPairCode_() {
        return pairCode_;
    }

    public int getSecCode_() {
        return secCode_;
    }

    public List<Integer> getShareAcls_() {
        return shareAcls_;
    }

    public int getShareState_() {
        return shareState_;
    }

    public int getTies_() {
        return ties_;
    }

    public long getTreeId_() {
        return treeId_;
    }

    public String getTreeName_() {
        return treeName_;
    }

    /**
     * Setters assign directly with no null, empty or range checks; passing null simply clears the
     * field back to its initial state.
     */
    public void setAreaId_(String areaId_) {
        this.areaId_ = areaId_;
    }

    public void setBi_(BiBean bi_) {
        this.bi_ = bi_;
    }

    /**
     * Keeps a reference to the caller's list, so later changes the caller makes to that list show
     * through getClassCode_.
     */
    public void setClassCode_(List<String> classCode_) {
        this.classCode_ = classCode_;
    }

    public void setDidNote_(String didNote_) {
        this.didNote_ = didNote_;
    }

    public void setHouseId_(String houseId_) {
        this.houseId_ = houseId_;
    }

    public void setIntfN_(List<Integer> intfN_) {
        this.intfN_ = intfN_;
    }

    /**
     * Any int is accepted here, including negative numbers; nothing in this class limits the
     * value.
     */
    public void setIsVerify_(int isVerify_) {
        this.isVerify_ = isVerify_;
    }

    public void setLastOnlinems_(long lastOnlinems_) {
        this.lastOnlinems_ = lastOnlinems_;
    }

    public void setLedColor_(int ledColor_) {
        this.ledColor_ = ledColor_;
    }

    public void setManufacturer_(String manufacturer_) {
        this.manufacturer_ = manufacturer_;
    }

    public void setModelCode_(String modelCode_) {
        this.modelCode_ = modelCode_;
    }

    public void setModelConfig_(String modelConfig_) {
        this.modelConfig_ = modelConfig_;
    }

    public void setModelName_(String modelName_) {
        this.modelName_ = modelName_;
    }

    public void setModelPic_(List<String> modelPic_) {
        this.modelPic_ = modelPic_;
    }

    public void setName_(String name_) {
        this.name_ = name_;
    }

    public void setOnoffLine_(int onoffLine_) {
        this.onoffLine_ = onoffLine_;
    }

    public void setOwnerAccount_(String ownerAccount_) {
        this.ownerAccount_ = ownerAccount_;
    }

    public void setOwnerNickname_(String ownerNickname_) {
        this.ownerNickname_ = ownerNickname_;
    }

    public void setOwnerUid_(String ownerUid_) {
        this.ownerUid_ = ownerUid_;
    }

    public void setPairCode_(List<Integer> pairCode_) {
        this.pairCode_ = pairCode_;
    }

    public void setSecCode_(int secCode_) {
        this.secCode_ = secCode_;
    }

    public void setShareAcls_(List<Integer> shareAcls_) {
        this.shareAcls_ = shareAcls_;
    }

    public void setShareState_(int shareState_) {
        this.shareState_ = shareState_;
    }

    public void setTies_(int ties_) {
        this.ties_ = ties_;
    }

    /**
     * The whole long range is accepted without checking.
     */
    public void setTreeId_(long treeId_) {
        this.treeId_ = treeId_;
    }

    public void setTreeName_(String treeName_) {
        this.treeName_ = treeName_;
    }

    /**
     * Declared static, so a BiBean can be created on its own without a DeviceInfoEntry and keeps
     * no link back to one. It repeats the outer pattern: private fields with plain getters and
     * setters, all null or 0 until set.
     */
    public static class BiBean {
        /**
         * The int fields in this class default to 0, so a field never set cannot be told apart
         * from one set to 0.
         */
        private int buttery_;
        private String config_;
        private String did_;
        private String hwVer_;
        private String iccid_;
        private String imei_;
        private String imsi_;
        private String localSlat_;
        private int netQuality_;
        private int powerState_;
        private int putOn_;
        private String sdid_;
        private String sdkVer_;
        private String swVer_;
        private String timeZone_;

        public int getButtery_() {
            return buttery_;
        }

        public String getConfig_() {
            return config_;
        }

        public String getDid_() {
            return did_;
        }

        public String getHwVer_() {
            return hwVer_;
        }

        public String getIccid_() {
            return iccid_;
        }

        public String getImei_() {
            return imei_;
        }

        public String getImsi_() {
            return imsi_;
        }

        public String getLocalSlat_() {
            return localSlat_;
        }

        public int getNetQuality_() {
            return netQuality_;
        }

        public int getPowerState_() {
            return powerState_;
        }

        public int getPutOn_() {
            return putOn_;
        }

        public String getSdid_() {
            return sdid_;
        }

        public String getSdkVer_() {
            return sdkVer_;
        }

        public String getSwVer_() {
            return swVer_;
        }

        public String getTimeZone_() {
            return timeZone_;
        }

        /**
         * Stores the value unchanged, like every setter in both classes.
         */
        public void setButtery_(int buttery_) {
            this.buttery_ = buttery_;
        }

        public void setConfig_(String config_) {
            this.config_ = config_;
        }

        public void setDid_(String did_) {
            this.did_ = did_;
        }

        public void setHwVer_(String hwVer_) {
            this.hwVer_ = hwVer_;
        }

        public void setIccid_(String iccid_) {
            this.iccid_ = iccid_;
        }

        public void setImei_(String imei_) {
            this.imei_ = imei_;
        }

        public void setImsi_(String imsi_) {
            this.imsi_ = imsi_;
        }

        /**
         * String setters here keep the passed reference as it is; passing null clears the field.
         */
        public void setLocalSlat_(String localSlat_) {
            this.localSlat_ = localSlat_;
        }

        public void setNetQuality_(int netQuality_) {
            this.netQuality_ = netQuality_;
        }

        public void setPowerState_(int powerState_) {
            this.powerState_ = powerState_;
        }

        public void setPutOn_(int putOn_) {
            this.putOn_ = putOn_;
        }

        public void setSdid_(String sdid_) {
            this.sdid_ = sdid_;
        }

        public void setSdkVer_(String sdkVer_) {
            this.sdkVer_ = sdkVer_;
        }

        public void setSwVer_(String swVer_) {
            this.swVer_ = swVer_;
        }

        public void setTimeZone_(String timeZone_) {
            this.timeZone_ = timeZone_;
        }
    }
}
