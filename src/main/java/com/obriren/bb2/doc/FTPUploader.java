/*
 * Stores an uploaded part document on an FTP server or in a local folder, then records it in the
 * database. The constructor reads the server settings for the agent's document type and loads any
 * existing document record. When FTP is enabled, it also opens and logs in the client that
 * upload() uses. upload() writes the stream, then adds a log row, saves the document record, and
 * creates or updates the part document row keyed by part number, language and type. Its finally
 * block closes the FTP client whatever the outcome.
 */
package com.obriren.bb2.doc;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.DocumentDao;
import com.obriren.bb2.access.po.AllPartDocuments;
import com.obriren.bb2.access.po.DocumentServer;
import com.obriren.bb2.access.po.LogPartDocument;
import com.obriren.bb2.access.po.PartDocument;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.FTPUtil;
import com.obriren.bb2.biz.FileSystemUtil;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DocumentInfoAgent;
import com.obriren.bb2.common.PartDocumentPK;
import com.obriren.bb2.common2.BB2Account;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.regex.Pattern;

import oldjdk.net.ftp.FtpClient;

public class FTPUploader extends Executer {
    private InputStream input = null;
    private DocumentInfoAgent agent = null;
    private AllPartDocuments documentInfo = null;
    /**
     * Open only from a successful constructor with FTP enabled until upload() ends; closeFtp()
     * sets it back to null.
     */
    private FtpClient ftp;
    /**
     * Taken from the settings for the document type; false sends the file to localPath instead of
     * the FTP server.
     */
    private boolean saveToFTP = false;
    String localPath = null;

    public FTPUploader(DocumentInfoAgent agent, InputStream input, BB2Account bb2Account) throws BizException {
        super(bb2Account);
        this.agent = agent;
        // Settings are looked up by the upper-cased document type; a missing row stops
        // construction with CAN_NOT_FIND_DOCUMENT_SETTINGS.
        DocumentServer dcSettings = getDocumentServerInfo(agent.getDocumentType().toUpperCase());
        if (dcSettings == null)
            throw new BizException("DOCUMENT", BIZReason.CAN_NOT_FIND_DOCUMENT_SETTINGS);
        // May be null when no record exists for the agent's key yet; upload() then creates one.
        documentInfo = getPartDocumentPo(agent);
        String ftpUsername = dcSettings.getUserName();
        String ftpIp = dcSettings.getServerIp();
        String ftpPort = dcSettings.getServerPort();
        String ftpPassword = dcSettings.getUserPassword();
        String ftpPath = dcSettings.getFtpPath();
        localPath = dcSettings.getLocalPath();
        saveToFTP = dcSettings.isSaveToFtp();
        if (saveToFTP) {
            // A blank port, or one that is not 1 to 5 digits, falls back to 21. For example "2121"
            // is kept, while "ftp" or the six-digit "123456" becomes "21".
            if (ftpPort == null || ftpPort.trim().equalsIgnoreCase("") || !Pattern.matches("[0-9]{1,5}", ftpPort.trim()))
                ftpPort = "21";
            try {
                ftp = new FtpClient(ftpIp, Integer.valueOf(ftpPort));
                // Login, directory change and binary mode all run before any upload. A failure in
                // any of them closes the half-open client and reports FAIL_LOGIN.
                ftp.login(ftpUsername, ftpPassword);
                ftp.cd(ftpPath);
                ftp.binary();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                closeFtp();
                throw new BizException("DOCUMENT", BIZReason.FAIL_LOGIN);
            } catch (IOException e) {
                e.printStackTrace();
                closeFtp();
                throw new BizException("DOCUMENT", BIZReason.FAIL_LOGIN);
            }
        }
        this.input = input;
    }

    public void upload() throws BizException {
        try {
            String fileName = agent.getFileName();
            long length = input.available();
            // The byte count returned by the FTP or file-system helper replaces the available()
            // estimate. That count is what goes into the log and both records.
            if (saveToFTP)
                length = FTPUtil.uploadFileToFTP(ftp, fileName, input);
            else
                length = FileSystemUtil.saveFile(localPath, fileName, input);
            String legalName = getLegalName();
            // 记录操作
            LogPartDocument log = new LogPartDocument();
            log.setAction("UPLOAD");
            log.setDescription(getPartDescription(agent.getPartNumber(), agent.getDocumentType()));
            log.setDocumentType(agent.getDocumentType());
            log.setDocVersion(agent.getPartRevision());
            log.setLanguage(agent.getLanguage());
            log.setLanIp(agent.getLanIp());
            log.setMacAddress(agent.getMacAdd());
            log.setWanIp(agent.getWanIp());
            log.setLastChangeDate(new Date());
            log.setLastChangeUser(getLegalName());
            log.setPartNumber(agent.getPartNumber());
            log.setPublicDoc(agent.isPublic());
            log.setDocumentLengthByte(length);
            // An empty or blank extension is recorded as "zip"; the same rule repeats below for
            // the document record and the part document row.
            if (agent.getExtention() == null || agent.getExtention().trim().equalsIgnoreCase("")) {
                log.setExtension("zip");
            } else {
                log.setExtension(agent.getExtention());
            }
            // The log row is added before either document record is saved.
            new DocumentDao(getAccount()).addPartDocumentLog(log);
            // 保存到库
            if (documentInfo == null) {
                documentInfo = new AllPartDocuments();
                documentInfo.setPk(agent.getDocumentPk());
            }
            documentInfo.setComments(agent.getComments());
            documentInfo.setDescription(log.getDescription());
            documentInfo.setLastChangeDate(new Date());
            documentInfo.setLastChangeUser(legalName);
            documentInfo.setPublicDoc(agent.isPublic());
            documentInfo.setDocumentLengthByte(length);
            if (agent.getExtention() == null || agent.getExtention().trim().equalsIgnoreCase("")) {
                documentInfo.setExtension("zip");
            } else {
                documentInfo.setExtension(agent.getExtention());
            }

            new DocumentDao(getAccount()).addPartDocumentPo(documentInfo);
            PartDocumentPK pk = new PartDocumentPK();
            // The part document key uses the upper-cased part number, so "ab-1" and "AB-1" resolve
            // to the same key "AB-1".
            pk.setPartNumber(agent.getPartNumber().toUpperCase());
            pk.setLanguage(agent.getLanguage());
            pk.setDocumentType(agent.getDocumentType());
            DocumentDao dao = new DocumentDao(getAccount());
            PartDocument ptDoc = dao.getPartDocumentPoByPk(pk);
            // With no existing row, a new one is built with this key; updatePartDocument is then
            // called for both the new and the existing case.
            if (ptDoc == null) {
                ptDoc = new PartDocument();
                ptDoc.setPk(pk);
            }
            ptDoc.setComments(documentInfo.getComments());
            ptDoc.setDescription(documentInfo.getDescription());
            ptDoc.setDocumentLengthByte(documentInfo.getDocumentLengthByte());
            ptDoc.setDocVersion(agent.getPartRevision());
            ptDoc.setPublicDoc(agent.isPublic());
            ptDoc.setLastChangeUser(getLegalName());
            ptDoc.setLastChangeDate(new Date());
            if (agent.getExtention() == null || agent.getExtention().trim().equalsIgnoreCase("")) {
                ptDoc.setExtension("zip");
            } else {
                ptDoc.setExtension(agent.getExtention());
            }
            dao.updatePartDocument(ptDoc);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new BizException(ex);
        } finally {
            closeFtp();
        }
    }

    /**
     * Clears the field before closing so a repeated call does nothing; errors while closing are
     * only printed.
     */
    private void closeFtp() {
        FtpClient client = ftp;
        ftp = null;
        if (client != null) {
            try {
                client.closeServer();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private DocumentServer getDocumentServerInfo(String documentType) throws BizException {
        try {
            // The type is upper-cased again here, so callers may pass it in any case.
            return new DocumentDao(getAccount()).findDocumentServerPoByPk(documentType.toUpperCase());
        } catch (DBAccessException e) {
            e.printStackTrace();
            throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
        }
    }

    private String getPartDescription(String partNumber, String documentType) throws BizException {
        try {
            String desc = "";
            // First looks up the description using the document type as the part type, in the
            // company's system language.
            BB2Part part = new BB2Part(partNumber.trim().toUpperCase(), documentType.trim().toUpperCase(), "INVENTORY");
            String systemDefaultLanguageCode = new CompanySettingsDao(getAccount()).getCompanySettings().getSystemLanguage();
            desc = CommonUtil.getPartDescription(part, systemDefaultLanguageCode, getSystem());
            // A null or blank result triggers a retry with part type "P/A", and that second result
            // is returned even if it is also blank.
            if (desc == null || desc.trim().equalsIgnoreCase("")) {//没有取到找P/A的内容
                part = new BB2Part(partNumber.trim().toUpperCase(), "P/A", "INVENTORY");
                desc = CommonUtil.getPartDescription(part, systemDefaultLanguageCode, getSystem());
            }
            return desc;
        } catch (DBAccessException e) {
            e.printStackTrace();
            throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
        }
    }

    private AllPartDocuments getPartDocumentPo(DocumentInfoAgent agent) throws BizException {
        try {
            // Returns null when no record matches; database errors become FIND_DB_ERROR.
            return new DocumentDao(getAccount()).getPartDocumentPo(agent.getDocumentPk());
        } catch (DBAccessException e) {
            e.printStackTrace();
            throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
        }
    }
}
