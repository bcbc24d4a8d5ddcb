/*
 * Saves a tool's vendor set after an optimistic version check. The constructor adds a key check
 * and one filter-checker per vendor, takes the tool version from the first vendor, or a -5 marker
 * when there are none, and finds the user's true name. execute rejects a stale version unless the
 * marker is set, writes the vendors, updates the tool version and returns the vendors as stored.
 */
package com.obriren.bb2.biz.man.tool.executer;

import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.man.tool.checker.ToolVendorFilterChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolVendorVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class UpdateToolVendorExecuter extends Executer{
    /**
     * a few constants
     */
    private final Integer NO_VERSION_FOUND = new Integer(-5);
    private Set voList = null;
    private PartPK partPk=null;
    private Integer oldToolVersion;
    private String userTrueName=null;
    /**
    * remembers the version of the first vendor so execute can
    * check the version isn't updated
    */
    public UpdateToolVendorExecuter(Set toolVendorVOList, PartPK partPk, BB2Account account) throws BizException {
        this.setAccount(account);
        int ii=0;
        this.append(new NotNullChecker("PartPK",partPk));
        if (toolVendorVOList != null && toolVendorVOList.size()>0){
            Iterator iter=toolVendorVOList.iterator();
            while(iter.hasNext()){
                ToolVendorVO item=(ToolVendorVO)iter.next();
                this.append(new ToolVendorFilterChecker(item));
                // The set has no defined order, so which vendor gives the version is arbitrary;
                // the check assumes every vendor carries the same tool version.
                if (ii==0){
                    this.partPk=partPk;
                    this.oldToolVersion=item.getVersion();
                }
                ii++;
            }
        }else{ // if no vendors then mark no version
            // A null or empty set still keeps the key, so execute writes and reloads against the
            // tool.
            this.partPk=partPk;
            this.oldToolVersion=NO_VERSION_FOUND;
        }

        //find user trueName
        try {
           // A failed lookup aborts construction with a BizException.
           this.userTrueName=new UserDao(this.getAccount()).findTrueName(this.getUserName());
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }

        this.voList  = toolVendorVOList;
    }
    public Object execute()throws BizException {
       List updatedData=null;
       try {
            Integer dBToolVersion = this.getDBPartVersion(this.partPk);
            // For example, held 4 and stored 4 proceeds, held 4 and stored 5 throws, and held -5
            // always proceeds.
            if (dBToolVersion.intValue()!=this.oldToolVersion.intValue() && this.oldToolVersion.intValue()!=this.NO_VERSION_FOUND.intValue()) {
                throw new BizException("TOOL_VENDOR_VERSION", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
            }

            ToolDao toolDao = new ToolDao(this.getAccount());
            // Runs even for a null or empty set, once the version check has passed.
            toolDao.updateToolVendor(this.voList,this.partPk);
            // Updates the stored tool version under the true name, which is why UpdateToolExecuter
            // reads the version again before the next section.
            toolDao.setToolVersion(this.partPk,this.userTrueName);
            updatedData = toolDao.findToolVendorsByPartPk(this.partPk);
       }
       catch (DBAccessException ex) {
            throw new BizException(ex,"PART_VENDOR",BIZReason.SAVE_TO_DB_ERROR);
       }
       return updatedData;
    }
    private Integer getDBPartVersion(PartPK partPk) throws BizException {
          try {
            return new ToolDao(this.getAccount()).getToolVersion(partPk);
          } catch (DBAccessException ex) {
            throw new BizException(ex,"PART",BIZReason.GET_PART_VERSION_ERROR);
          }
    }
}
