/*
 * Stores DWG drawing upload settings for one drawing type, as a new row or as an update chosen by
 * a constructor flag. The constructor registers a not-null checker and a drawing-type non-empty
 * checker. It then prepares the storage location at once: an FTP directory when the settings say
 * so, otherwise a local document directory. A failure there stops construction. execute then
 * persists the settings through a CompanySettingsDao created for the same account.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DwgUploadSettingsVO;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.FTPHandler;

public class AddAndUpdateDwgUploadSettingsExecuter extends Executer
{
    private CompanySettingsDao dao = null;
    private DwgUploadSettingsVO vo = null;
    
    /**
     * Decides the DAO call in execute: true calls updateDwgUploadSettings, false calls
     * addDwgUploadSettings.
     */
    private boolean update = false;
    
    public AddAndUpdateDwgUploadSettingsExecuter(DwgUploadSettingsVO vo, BB2Account account,boolean update) throws BizException
    {
        super(account);
        
        this.vo = vo;
        dao = new CompanySettingsDao(account);
        this.update = update;
        
        this.append(new NotNullChecker("DWG_Server_VO",vo))
            .append(new NotEmptyStringChecker("Drawing_Type",vo.getDrawingType()));
        
        makeDirectory();
    }
    

    /**
     * Adding returns whatever addDwgUploadSettings returns; updating returns null. A
     * DBAccessException is wrapped as a plain BizException.
     */
    public Object execute() throws BizException
    {

        try {
            if(update)
                dao.updateDwgUploadSettings(vo);
            else
                return dao.addDwgUploadSettings(vo);
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
        
        return null;
    }



    protected void makeDirectory() throws BizException
    {
        boolean result = true;
        try {
            if(vo.isSaveToFtp()){
                FTPHandler ftp = new FTPHandler(vo.getServerIp(),vo.getServerPort(),vo.getUserName(),vo.getUserPassword());
                ftp.startConnect();
                // Normalises the FTP path to end with "/": "cad/dwg" becomes "cad/dwg/", and
                // "cad/dwg/" stays as it is.
                String path = vo.getFtpPath().endsWith("/")?vo.getFtpPath():vo.getFtpPath()+"/";
                ftp.createDirecroty(path);
            }else{
                // makeDocumentDir reports success as a boolean. A false result is turned into
                // DIRECTORY_NOT_EXIST carrying the drawing type.
                result = BB2Util.makeDocumentDir(vo.getLocalPath());
                if(!result)
                    throw new BizException("DOCUMENT_SETTINGS",BIZReason.DIRECTORY_NOT_EXIST,vo.getDrawingType());
            }
        } catch (Exception e) {
            // Failures from the FTP connect or directory creation become WRONG_DOCUMENT_SETTINGS
            // under DOCUMENT_SETTINGS. The drawing type is passed as the argument; the caught
            // exception is not attached.
            throw new BizException("DOCUMENT_SETTINGS",BIZReason.WRONG_DOCUMENT_SETTINGS,vo.getDrawingType());
        }
    }

}
