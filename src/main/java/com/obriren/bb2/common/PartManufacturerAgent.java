package com.obriren.bb2.common;

/**
 * Manufacturer data for a part. Fields start null, and equals and hashCode are not overridden, so
 * identity is by reference.
 */
public class PartManufacturerAgent {
    private String mfg;
    private String mpnRev;
    private String mpn;

    /**
     * @return Returns the mfg.
     */
    public String getMfg() {
        return mfg;
    }
    /**
     * @param mfg The mfg to set.
     */
    public void setMfg(String mfg) {
        this.mfg = mfg;
    }
    /**
     * @return Returns the mpn.
     */
    public String getMpn() {
        return mpn;
    }
    /**
     * @param mpn The mpn to set.
     */
    public void setMpn(String mpn) {
        this.mpn = mpn;
    }
    /**
     * @return Returns the mpnRev.
     */
    public String getMpnRev() {
        return mpnRev;
    }
    /**
     * @param mpnRev The mpnRev to set.
     */
    public void setMpnRev(String mpnRev) {
        this.mpnRev = mpnRev;
    }

}
