/*
 * Checks a tool key against the database and fails when the tool's existence differs from what the
 * caller wants. The two-argument constructor wants existence for a single key; the others can want
 * absence or treat the part number as a comma-separated list. execute runs the inherited check and
 * the database query through checkDb. It then throws PART_NOT_EXIST or PART_EXIST with
 * "number.type" as detail. Subclasses call this execute before their own checks.
 */
package com.obriren.bb2.biz.man.tool.checker;

import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;

import org.apache.log4j.Logger;

public class ToolExistChecker extends NotNullChecker {
    private static Logger logger = Logger.getLogger(ToolExistChecker.class);
    private boolean isExist = false;
    private boolean existIsMyWish = true;
    private boolean multiAllowed = false;
    public ToolExistChecker(String name, PartPK pk) {
      this(name, pk, true);
    }

    public ToolExistChecker(String name, PartPK pk, boolean existIsMyWish) {
      this(name, pk, existIsMyWish, false);
    }

    public ToolExistChecker(String name, PartPK pk, boolean existIsMyWish, boolean multiAllowed) {
      super(name, pk);
      this.existIsMyWish = existIsMyWish;
      this.multiAllowed = multiAllowed;
    }

    public void execute() throws BizException {
       checkDb();

       PartPK pk = (PartPK) getValue();
       String partNumber = pk.getPartNumber();
       // With multiAllowed and every entry agreeing with the wish, checkDb sets isExist to the
       // wish itself, so neither branch throws.
       if (!isExist && existIsMyWish) {
         logger.debug("## PartExistChecker" + super.getCheckedValue() + " is not exist");
         throw new BizException(getName() + "/" + partNumber, BIZReason.PART_NOT_EXIST,
                                pk.getPartNumber() + "." + pk.getPartType());
       }

       if(isExist && !existIsMyWish) {
         logger.debug("## PartExistChecker" + super.getCheckedValue() + " is exist");
         throw new BizException(getName() + "/" + partNumber, BIZReason.PART_EXIST,
                                pk.getPartNumber() + "." + pk.getPartType());
       }
     }

     /**
      * checkDb
      *
      * With multiAllowed, the part number is a comma separated list and each
      * entry is checked; the first one contradicting the wish decides.
      */
     private void checkDb() throws BizException {
       super.execute();
       if(multiAllowed) {
         try {
           PartPK pk = (PartPK) getValue();
           String partNumber = pk.getPartNumber();
           String partType = pk.getPartType();
           // Entries are used as split, without trimming, and all share the key's part type: "A,B"
           // with type T queries A.T and B.T.
           String[] pns = partNumber.split(",");
           if(pns == null) {
             isExist = false;
             return;
           }
           for(int i=0; i < pns.length; i++) {
             boolean exist = new ToolDao(getAccount()).isToolExistent(new PartPK(pns[i], partType));
             // The first entry that contradicts the wish ends the loop: wanting existence, "A,B"
             // with B missing leaves isExist false, and execute reports the whole string "A,B".
             if(existIsMyWish && !exist) {
               this.isExist = exist;
               return;
             }
             if(!existIsMyWish && exist) {
               this.isExist = exist;
               return;
             }
           }
           isExist = existIsMyWish;
         }
         catch (DBAccessException e) {
           throw new BizException(e, "PART", BIZReason.FIND_PARTPK_ERROR);
         }
       }else{
         try {
           // Without multiAllowed, the whole part number is queried as one key.
           isExist = new ToolDao(getAccount()).isToolExistent((PartPK) getValue());
         }
         catch (DBAccessException e) {
           throw new BizException(e, "PART", BIZReason.FIND_PARTPK_ERROR);
         }
       }
     }

     /**
      * getExistenceStatus
      *
      * @return boolean
      */
     protected boolean getExistenceStatus() {
       return isExist;
     }
}
