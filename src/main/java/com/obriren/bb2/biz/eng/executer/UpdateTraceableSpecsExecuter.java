/*
 * Validates and applies a change to a traceable specification, where both the record's content and
 * its id may change. The constructor appends id, null, upper-case and non-empty checks for the old
 * id and the new value object, then keeps both. execute looks up whether the old and new ids exist
 * before writing anything. It then deletes the old record, inserts the new one and, only if the id
 * changed, moves the parts' references to the new id. Any database failure along the way surfaces
 * as a BizException labelled TRACEABLE_SPECIFITIONS.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.TraceableDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalSpecificationIDChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.TraceableSpecsVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class UpdateTraceableSpecsExecuter extends Executer {
   private static Logger logger = Logger.getLogger(UpdateTraceableSpecsExecuter.class);
   private TraceableSpecsVO traceableSpecs = null;
   private Short oldId;

   public UpdateTraceableSpecsExecuter(Short oldSpecId, TraceableSpecsVO vo, BB2Account account)
       throws BizException {
      super(account);

      append(new LegalSpecificationIDChecker("TRACEABLE_SPECS_ID", oldSpecId.toString()))
          .append(new NotNullChecker("TRACEABLE_SPECS", vo))
          .append(
              new LegalSpecificationIDChecker("TRACEABLE_SPECS_ID", vo.getQualityId().toString()))
          .append(new ToUpcaseTextFilter(vo, "TRACEABLE_SPECS_DESCRIPTION",
              "setQualitySpecification", vo.getQualitySpecification()))
          .append(new NotEmptyStringChecker("TRACEABLE_SPECS_DESCRIPTION",
              vo.getQualitySpecification()));

      oldId = oldSpecId;
      traceableSpecs = vo;
   }

   /**
    * Replaces the specification stored under the old id and moves part references to the new id.
    */
   public Object execute() throws BizException {
      TraceableSpecsVO result = null;
      TraceableDao dao = new TraceableDao(getAccount());

      try {
         // Both lookups happen before the delete, so a request rejected below leaves the stored
         // specification untouched.
         boolean isOldIdExist = dao.isTraceableSpecsIDExist(oldId);
         boolean isNewIdExist = dao.isTraceableSpecsIDExist(traceableSpecs.getQualityId());

         if (!isOldIdExist) {
            logger.debug("## Old SPEC_ID " + oldId + " doesn't exist.");
            throw new BizException(oldId + " SPEC_ID_NOT_EXIST", BIZReason.SPEC_ID_NOT_EXIST,
                traceableSpecs.getQualityId());
         }
         // If the id is unchanged, the new id exists simply because it is the old record, so that
         // case must pass. Example: old 5, new 5 is a plain replacement; old 5, new 7 with 7
         // already stored fails with SPEC_ID_HAS_EXIST.
         if (isNewIdExist && !traceableSpecs.getQualityId().equals(oldId)) {
            logger.debug("## Add SPEC_ID " + traceableSpecs.getQualityId() + " has exist.");
            throw new BizException(traceableSpecs.getQualityId() + " SPEC_ID_HAS_EXIST",
                BIZReason.SPEC_ID_HAS_EXIST, traceableSpecs.getQualityId());
         }
         // Deleting first frees the old id, so the insert can reuse it when the id is unchanged.
         dao.deleteTraceableSpecs(oldId);
         result = dao.addTraceableSpecs(traceableSpecs);
         // With equal ids the parts already point at the right specification, so no reference
         // update is made.
         if (!traceableSpecs.getQualityId().equals(oldId)) {
            dao.updatePartTraceableSpecID(oldId, traceableSpecs.getQualityId());
         }

         return result;
      } catch (DBAccessException ex) {
         throw new BizException(ex, "TRACEABLE_SPECIFITIONS");
      }

   }

}
