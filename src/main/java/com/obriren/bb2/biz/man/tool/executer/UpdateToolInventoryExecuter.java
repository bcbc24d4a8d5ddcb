/*
 * Saves a tool's inventory data after an optimistic check on the tool version. The constructor
 * adds null, version and code checks, turns null codes into empty strings before upper-casing
 * them, and remembers the key and the tool version the caller holds. It also looks up the user's
 * true name. execute compares the held version with the stored tool version, writes the inventory,
 * updates the version under the true name and returns the reloaded inventory.
 */
package com.obriren.bb2.biz.man.tool.executer;

import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NullFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.common.VersionChecker;
import com.obriren.bb2.biz.eng.checker.PcodeChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolInventoryVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

public class UpdateToolInventoryExecuter extends Executer{

    private ToolInventoryVO checkedVO = null;
    private PartPK partPk = null;
    private Integer oldToolVersion;
    private String userTrueName=null;
    private String pCode=null;
    private String cCode=null;
    private String oCode=null;
    private String dCode=null;
    private String eCode=null;
    private BigDecimal leadTime=BigDecimal.ZERO;
    private BigDecimal listPrice=BigDecimal.ZERO;
    private BigDecimal standardCost=BigDecimal.ZERO;

    public UpdateToolInventoryExecuter(ToolInventoryVO vo , BB2Account account) throws BizException{
         this.setAccount(account);

         this.append(new NotNullChecker("PART_INVENTORY_VO",vo))
          .append(new NotNullChecker("PART_PK",vo.getPk()))
          .append(new NotNullChecker("PART_INVENTORY_VERSION",vo.getVersion()))
          .append(new VersionChecker("PART_INVENTORY_VERSION",vo.getVersion()))
          .append(new NullFilter(vo,"PCODE","setPCode", vo.getPCode(),""))
          .append(new NullFilter(vo,"CCODE","setCCode", vo.getCCode(),""))
          .append(new NullFilter(vo,"OCODE","setOCode", vo.getOCode(),""))
          .append(new NullFilter(vo,"DCODE","setDCode", vo.getDCode(),""))
          .append(new NullFilter(vo,"ECODE","setECode", vo.getECode(),""))
          .append(new ToUpcaseTextFilter(vo,"PCODE", "setPCode", vo.getPCode()))
          .append(new ToUpcaseTextFilter(vo,"CCODE", "setCCode", vo.getCCode()))
          .append(new ToUpcaseTextFilter(vo,"OCODE", "setOCode", vo.getOCode()))
          .append(new ToUpcaseTextFilter(vo,"DCODE", "setDCode", vo.getDCode()))
          .append(new ToUpcaseTextFilter(vo,"ECODE", "setECode", vo.getECode()))
          .append(new PcodeChecker("PCODE", vo.getPCode()))
          .append(new PcodeChecker("CCODE", vo.getCCode()))
          .append(new PcodeChecker("OCODE", vo.getOCode()))
          .append(new PcodeChecker("DCODE", vo.getDCode()))
          .append(new PcodeChecker("ECODE", vo.getECode()));

        this.partPk = vo.getPk();
        // The tool version the caller read; UpdateToolExecuter stamps it from the stored version
        // just before building this executer.
        this.oldToolVersion = vo.getVersion();

        try {
            // Resolved once so execute can record who changed the tool; a lookup failure aborts
            // construction.
            this.userTrueName = new UserDao(this.getAccount()).findTrueName(this.getUserName());
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }
        this.checkedVO = vo;
    }

    public Object execute() throws BizException {
       ToolInventoryVO updatedData = null;
       try {
            Integer dBToolVersion = this.getDBToolVersion(this.partPk);
            // Compared as int values, not Integer references. For example, held 7 and stored 7
            // proceeds, but held 7 and stored 8 means another save came first, and nothing is
            // written.
            if (dBToolVersion.intValue() != this.oldToolVersion.intValue()) {
             throw new BizException("PART_INVENTORY_UPDATE", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
            }
            ToolDao toolDao = new ToolDao(this.getAccount());
            boolean isExist=toolDao.isToolInventoryExist(this.checkedVO.getPk());
            // An existing inventory row gets only its basic fields updated; otherwise the full
            // inventory write is used.
            if (isExist){
               toolDao.updateToolInventoryBasicInfo(this.checkedVO);
            }else{
               toolDao.updateToolInventory(this.checkedVO);
            }
            // Updates the stored tool version under the user's true name, so anyone still holding
            // the earlier version fails the check above.
            toolDao.setToolVersion(this.partPk,this.userTrueName);
            updatedData = toolDao.getToolInventoryByPk(this.partPk);
       }
       catch (DBAccessException ex) {
            throw new BizException(ex,"PART_INVENTORY",BIZReason.SAVE_TO_DB_ERROR);
       }
       return updatedData;
    }

    /**
     * A read failure becomes a BizException with GET_PART_VERSION_ERROR, so execute never receives
     * a DBAccessException from this read.
     */
    private Integer getDBToolVersion(PartPK partPk) throws BizException {
          try {
            return new ToolDao(this.getAccount()).getToolVersion(partPk);
          } catch (DBAccessException ex) {
            throw new BizException(ex,"PART",BIZReason.GET_PART_VERSION_ERROR);
          }
    }



}
