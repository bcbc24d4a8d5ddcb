/*
 * Builds the on-hand key for a part at a location by pairing a PartOnhandPK with a partFrom source
 * tag. Both public constructors pass into the private one, which trims partFrom and converts it to
 * upper case, using INVENTORY when it is null, and fills a blank part type with P/A.
 */
package com.obriren.bb2.common;

public final class BB2PartOnhandPK implements java.io.Serializable {
    private String partFrom = "INVENTORY";
    
    private PartOnhandPK pk;

    public BB2PartOnhandPK(BB2Part part, String location) {
        // Takes number, type and source from the part, which must not be null.
        this(part.getPartFrom(), new PartOnhandPK(part.getPartNumber(), part.getPartType(), location));
    }
    
    public BB2PartOnhandPK(PartPK pk, String partFrom, String location) {
        this(partFrom, new PartOnhandPK(pk.getPartNumber(), pk.getPartType(), location));
    }
    
    private BB2PartOnhandPK(String partFrom, PartOnhandPK pk) {
        super();
        // Example: " stock " becomes STOCK and null becomes INVENTORY. setPartFrom skips this step
        // and stores its value raw.
        this.partFrom = partFrom == null ? "INVENTORY": partFrom.trim().toUpperCase();
        // Changes the PartOnhandPK itself; both public constructors pass a newly built one, so no
        // object the caller holds is altered.
        if (pk.getPartType() == null || "".equals(pk.getPartType().trim()))
            pk.setPartType("P/A");
        this.pk = pk;
    }
    
    public String getPartFrom() {
        return partFrom;
    }

    public void setPartFrom(String partFrom) {
        this.partFrom = partFrom;
    }

    public PartOnhandPK getPk() {
        return pk;
    }

    public void setPk(PartOnhandPK pk) {
        this.pk = pk;
    }
    
    public String getPartNumber() {
        return pk.getPartNumber();
    }
    
    public String getPartType() {        
        return pk.getPartType();
    }
}
