/*
 * Moves part documents and drawings between the client and the document server over plain HTTP,
 * using query strings built from the session in ClientContext plus the part or document key.
 * Uploads go from uploadDocument or uploadDwgDrawing into doUpload, which opens a chunked POST on
 * the calling thread and streams the file in a SwingWorker that reports progress on the given bar.
 * Downloads first notify a server action manager, then build an address plus parameters and hand
 * it to ClientUtil.downloadFile under a file name made from the key. Failures end in
 * showException, which cuts any URL out of the message.
 */
package com.obriren.bb2.gui.doc;

import com.obriren.bb2.common.AllPartDocumentsVO;
import com.obriren.bb2.common.BB2Document;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartDocumentVO;
import com.obriren.bb2.common.PartDwgPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.DocumentServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.Component;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public class DocumentUtil
{
 
/**
 * Passed to URLEncoder.encode; an unknown charset name would make every address builder throw
 * before any connection opens.
 */
public static final String URL_CHARSET_NAME = "utf8";
    
    /**
     * Spaces become '+' and reserved characters are percent-escaped, so "A B/C" goes out as
     * "A+B%2FC"; a null argument throws, which aborts the whole request.
     */
    private static String getEncodedString(String str) throws Exception
    {
        return URLEncoder.encode(str, URL_CHARSET_NAME);
    }
    
    public static String getUploadAddress() throws Exception
    {
        return "http://" + ClientContext.getServer() + getPortString() + "/bb2/" + ClientContext.getCompany() + "/a.upload";
    }
    
    public static String getDownloadAddress() throws Exception
    {
        return "http://" + ClientContext.getServer() + getPortString() + "/bb2/" + ClientContext.getCompany() + "/a.download";
    }
    public static String getUploadDwgAddress() throws Exception
    {
        return "http://" + ClientContext.getServer() + getPortString() + "/bb2/" + ClientContext.getCompany() + "/a.uploaddwg";
    }
    
    public static String getDownloadDwgAddress() throws Exception
    {
        return "http://" + ClientContext.getServer() + getPortString() + "/bb2/" + ClientContext.getCompany() + "/a.downloaddwg";
    }
    
    public static String getInsidezipDownloadAddress() throws Exception
    {
    	return "http://" + ClientContext.getServer() + getPortString() + "/bb2/" + ClientContext.getCompany() + "/a.downloadContent";
    }
    
    
    /**
     * Returns nothing, so no port is put into the address and the http default applies; anything
     * returned here is inserted right after the server name.
     */
    private static String getPortString()
    {
        return "";
    }
    
    /**
     * Every lookup in this class uses the "DocumentCenter" group of the translator.
     */
    public static String getString(String key)
	{
		return BB2Translator.getString("DocumentCenter", key);
	}
	
	public static String getString(String key, String arg)
	{
		return BB2Translator.getString("DocumentCenter", key, arg);
	}
	
	public static String getString(String key, Object[] argument)
	{
		return BB2Translator.getString("DocumentCenter", key, argument);
	}
   
    /**
     * Only this path fills in the document fields for the server: type, part number, version,
     * language, extension and privilege code, together with the user, company, local IP and
     * hardware address. It passes no second stream to doUpload, so the body holds only the
     * document bytes.
     */
    public static void uploadDocument(final BB2Document document,final String extension,final FileInputStream fileInputStream, final JProgressBar progressBar,final String privilegeCode,final FinishAction finishAction) throws Exception
    {
        // The bar is reset to a 0 to 100 scale here because doUpload writes percentages into it.
        if(progressBar != null)
        {
            progressBar.setMinimum(0);
            progressBar.setMaximum(100);
            progressBar.setValue(0);
            progressBar.setString("Connect...");
        }
        final String userName = ClientContext.getUserName();
        final String system = ClientContext.getCompany();
        final String documentType = document.getDocumentType();
        final String partNumber = document.getPartNumber();
        final String partRev = document.getVersion();
        final String language = document.getLanguage();
		String urlString = getUploadAddress();
        urlString += "?un=" + getEncodedString(userName) + "&";
        urlString += "sm=" + getEncodedString(system)+ "&";
        urlString += "dc=" + getEncodedString(documentType)+ "&";
        urlString += "pn=" + getEncodedString(partNumber)+ "&";
        urlString += "rv=" + getEncodedString(partRev)+ "&";
        urlString += "lang=" +getEncodedString(language) + "&";
        urlString += "lan=" + getEncodedString(ClientUtil.getLocalIpAddress())+ "&";
        urlString += "mac=" + getEncodedString(ClientUtil.getHardwareAddress())+ "&";
        urlString += "ext=" + getEncodedString(extension) + "&";
        urlString += "pb=" + getEncodedString(privilegeCode);
        URL url = new URL(urlString);
        doUpload(url, fileInputStream,null, progressBar,finishAction);
    }
    /**
     * The length parameter becomes "dwglen". Since doUpload writes the drawing and then the small
     * file into one body with no separator, this value is the only marker in the request of where
     * the drawing ends.
     */
    public static void uploadDwgDrawing(PartDwgPK pk, FileInputStream fileInputStream,long length,FileInputStream smallFileInputStream,final JProgressBar progressBar,final FinishAction finishAction) throws Exception
    {
    	if(progressBar != null)
        {
            progressBar.setMinimum(0);
            progressBar.setMaximum(100);
            progressBar.setValue(0);
            progressBar.setString("Connect...");
        }
        final String userName = ClientContext.getUserName();
        final String system = ClientContext.getCompany();
        final String partNumber = pk.getPartNumber();
        final String partRev = pk.getRevision();
        final String partFrom =pk.getPartFrom();
        final String partType = pk.getPartType();
		String urlString = getUploadDwgAddress();
        urlString += "?un=" + getEncodedString(userName) + "&";
        urlString += "sm=" + getEncodedString(system)+ "&";
        urlString += "pn=" + getEncodedString(partNumber)+ "&";
        urlString += "pf=" + getEncodedString(partFrom)+ "&";
        urlString += "pa=" + getEncodedString(partType)+ "&";
        urlString += "rv=" + getEncodedString(partRev)+ "&";
        urlString += "dwglen=" + getEncodedString(Long.toString(length))+ "&";
        urlString += "lan=" + getEncodedString(ClientUtil.getLocalIpAddress())+ "&";
        urlString += "mac=" + getEncodedString(ClientUtil.getHardwareAddress());
        URL url = new URL(urlString);
        doUpload(url, fileInputStream,smallFileInputStream, progressBar,finishAction);
    }
    /**
     * The file size is taken from available() before anything is sent and serves as the
     * denominator for progress. Opening the output stream happens on the caller's thread, so a
     * connection failure throws from here. The body transfer, the response check and all later UI
     * work happen on the worker. The password travels in the "pd" request header rather than in
     * the query string.
     */
    public static void doUpload(URL url,final FileInputStream fileInput,FileInputStream picInput,final JProgressBar progressBar,final FinishAction finishAction) throws Exception
    {
    	int filelength = fileInput.available();
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("pd", getEncodedString(ClientContext.getPassword()));
        connection.setRequestProperty("Transfer-Encoding", "chunked");
        // Chunked streaming sends the body as it is written instead of buffering all of it in
        // memory first.
        connection.setChunkedStreamingMode(1024);
        final OutputStream out = connection.getOutputStream();

        SwingWorker worker = new SwingWorker()
        {

            protected Object doInBackground() throws Exception
            {
            	int blockSize = 1024*1024;
                int byteSend = 0;
                byte[] buff = new byte[blockSize];// 每次处理1M
                // The count added to byteSend is the one returned by the read that follows each
                // write, so the first 1 MB block is reported as 0%. For a 3 MB file the values
                // shown are 0, 33 and 66 before the final 100.
                int rc = fileInput.read(buff);
                while (rc != -1)
                {
                    out.write(buff, 0, rc);
                    final int progress = (int) (((float) byteSend / (float) filelength) * 100);
                    // Each progress value is copied into a final local and pushed to the event
                    // thread, because Swing components must not be touched from the worker.
                    SwingUtilities.invokeLater(new Runnable(){
                        public void run()
                        {
                            progressBar.setValue(progress);
                            progressBar.setString("Uploading: "+progress+"%");
                        }
                    });
                    rc = fileInput.read(buff);
                    byteSend += rc;
                }
                fileInput.close();
                // The small file is appended to the same body after the main file, with no
                // boundary. The stream is flushed and closed on both branches so the request is
                // complete before the response is read.
                if (picInput != null){
                	rc = picInput.read(buff);
                	 while (rc != -1)
                	 {
                		 out.write(buff, 0, rc);
                		 rc = picInput.read(buff);
                	 }
                	out.flush();
                	out.close();
                	picInput.close();
                }else{
                	out.flush();
                    out.close();
                }
                
                SwingUtilities.invokeLater(new Runnable(){
                    public void run()
                    {
                        progressBar.setValue(100);
                        progressBar.setString("finish");
                    }
                });
                int code = connection.getResponseCode(); // waits for the server to have stored the file
                // Any code other than 200 becomes text such as "500 Internal Server Error". That
                // text is shown on the bar and in a message.
                final String failure = code == HttpURLConnection.HTTP_OK ? null : code + " " + connection.getResponseMessage();
                connection.disconnect();
                if (failure != null)
                {
                    SwingUtilities.invokeLater(new Runnable(){
                        public void run()
                        {
                            progressBar.setString(failure);
                            CommonUI.showMessage(progressBar, failure);
                        }
                    });
                    // Returning here leaves the progress window open and skips finishAction, so a
                    // refused upload never reports completion.
                    return null;
                }
           
                
                SwingUtilities.invokeLater(new Runnable(){
                    public void run()
                    {
                        progressBar.setValue(100);
                        // The window that holds the progress bar is disposed before finishAction
                        // runs, so the callback runs after that window is gone.
                        ClientUtil.getClientUIForComponent(progressBar).dispose();
                        if(finishAction != null)
                        {
                            finishAction.finished();
                        }
                        
                    }
                });
                
                return null;
            }

            // get() rethrows whatever doInBackground threw, wrapped in an ExecutionException. Its
            // message therefore carries the original exception's class and text.
            protected void done()
            {
                try
                {
                    get();
                }
                catch (Exception ex)
                {
                    // a read or network error stopped the upload: it is shown as a refused one is
                    progressBar.setString(ex.getMessage());
                    showException(progressBar, ex);
                }
            }
        };
        worker.execute();
    }
   
    /**
     * Asks for a single entry from inside a zipped document, through the "a.downloadContent"
     * action. Unlike the other downloads, any failure is shown as a plain message, with the URL
     * cut off the same way, rather than through showException.
     */
    public static void downloadInsideZipDocument(final Component parent,final AllPartDocumentsVO document)
    {
        try
        {
            // The server notification runs first; if it throws, no file is fetched and the error
            // is reported below.
            DocumentServerActionManager.getInstance().downLoad();
            String urlString = getInsidezipDownloadAddress();
            urlString += generateUrlParameters(document);
            // A '/' in the document type is replaced so it cannot act as a path separator. Part
            // "P100", version "2", language "en" and type "SPEC/A" give "P100_2_en_SPEC_A".
            String givenFileName = document.getPk().getPartNumber() + "_" + document.getPk().getDocVersion() + "_" + document.getPk().getLanguage() + "_" + document.getPk().getDocumentType().replace('/', '_');
            ClientUtil.downloadFile(parent, urlString,givenFileName);
        }
        catch (Exception ex)
        {
        	String str = ex.getMessage();
        	if(str != null && str.contains("http://")){
        		str = str.substring(0, str.indexOf("http://"))+"...";
        	}
            CommonUI.showMessage(parent, str);
        }
    }
    /**
     * Same as the overload above, except that the version is read from the document itself rather
     * than from its key.
     */
    public static void downloadInsideZipDocument(final Component parent,final PartDocumentVO document)
    {
        try
        {
            DocumentServerActionManager.getInstance().downLoad();
            String urlString = getInsidezipDownloadAddress();
            urlString += generateUrlParameters(document);
            String givenFileName = document.getPk().getPartNumber() + "_" + document.getDocVersion() + "_" + document.getPk().getLanguage() + "_" + document.getPk().getDocumentType().replace('/', '_');
            ClientUtil.downloadFile(parent, urlString,givenFileName);
        }
        catch (Exception ex)
        {
            showException(parent,ex);
        }
    }
    
    /**
     * The file name, and the "rv" parameter in generateUrlParameters, both use the document's own
     * version. The AllPartDocumentsVO overload takes both from the key instead.
     */
    public static void downloadDocument(final Component parent,final PartDocumentVO document)
    {
        try
        {
            DocumentServerActionManager.getInstance().downLoad();
            String urlString = getDownloadAddress();
            urlString += generateUrlParameters(document);
            String givenFileName = document.getPk().getPartNumber() + "_" + document.getDocVersion() + "_" + document.getPk().getLanguage() + "_" + document.getPk().getDocumentType().replace('/', '_');
            ClientUtil.downloadFile(parent, urlString,givenFileName);
        }
        catch (Exception ex)
        {
            showException(parent,ex);
        }
    }
    
    public static void downloadDocument(final Component parent,final AllPartDocumentsVO document)
    {
        try
        {
            DocumentServerActionManager.getInstance().downLoad();
            String urlString = getDownloadAddress();
            urlString += generateUrlParameters(document);
            String givenFileName = document.getPk().getPartNumber() + "_" + document.getPk().getDocVersion() + "_" + document.getPk().getLanguage() + "_" + document.getPk().getDocumentType().replace('/', '_');
            ClientUtil.downloadFile(parent, urlString,givenFileName);
        }
        catch (Exception ex)
        {
            showException(parent,ex);
        }
    }
    
    /**
     * Unlike the other downloads, this one can stop before any transfer: when the company setting
     * is on and the part comes from "INVENTORY", the user needs the engineering-group permission
     * for the part. The download is then logged with the part's description before it is fetched.
     */
    public static void downloadDwg(final Component parent,final PartDwgPK pk)
    {
        try
        {
        	
        	//当数据安全开关打开的时候,对于inventory零部件的文档中心才有效,对于tool则不管.
        	if (CompanySettingsUtil.isShowEngGroupUser(MainUI.getInstance())&&pk.getPartFrom().trim().equalsIgnoreCase("INVENTORY"))
        	{
        		boolean userCurrentHasPermission = EngServerActionManager.getInstance().isCurrentUserHasEngGroupPermission( new PartPK( pk.getPartNumber(), pk.getPartType()));
        		if (!userCurrentHasPermission)
        		{
        			CommonUI.showMessage(MainUI.getInstance(), EngineeringUtil.getString("DocumentUtil.noPremission"));
        			return;
        		}
        	}
        	
        	String log = pk.toString();
        	String desciription = "";
        	
        	// This branch compares without trimming. Anything whose partFrom is not exactly
        	// "INVENTORY", ignoring case, is looked up as a tool.
        	if(pk.getPartFrom().equalsIgnoreCase("INVENTORY"))
        	{
        		PartBasicInfo ibi = EngServerActionManager.getInstance().getPartBasicInfo(new  PartPK(pk.getPartNumber(), pk.getPartType()) );
        		if (ibi!=null)
        		{
        			desciription = ibi.getDescription();
        		}
        	}
        	else
        	{
        		ToolBasicInfo tbi = ManServerActionManager.getInstance().getToolBasicInfo(new  PartPK(pk.getPartNumber(), pk.getPartType()));
        		if (tbi!=null)
        		{
        			desciription = tbi.getDescription();
        		}
        	}
        	
        	// The last two characters of the key's text are replaced with the description and a
        	// closing "]]". A text ending "...rev=B]]" with description "Bolt" becomes
        	// "...rev=B,partDescription=Bolt]]". If no info was found, the description stays
        	// empty.
        	log = log.substring(0,log.length()-2) + ",partDescription=" + desciription + "]]";
        	
        	EngServerActionManager.getInstance().downLoadDWG(log);
            String urlString = getDownloadDwgAddress();
            urlString += generateUrlParameters(pk);
            // Drawing files are named from the part number and revision only, such as "P100_B".
            String givenFileName = pk.getPartNumber() + "_" + pk.getRevision();
            ClientUtil.downloadFile(parent, urlString,givenFileName);
        }
        catch (Exception ex)
        {
            showException(parent,ex);
        }
    }
    /**
     * Builds the query string that follows a download address, starting with "?". Parameter order
     * does not matter to a query string, so "ext" may come before "mac" here while uploadDocument
     * sends them the other way round.
     */
    public static String generateUrlParameters(AllPartDocumentsVO document) throws Exception
    {
        final String userName = ClientContext.getUserName();
        final String system = ClientContext.getCompany();
        
        String urlString = "?un=" + getEncodedString(userName) + "&";
        urlString += "sm=" + getEncodedString(system)+ "&";
        urlString += "dc=" + getEncodedString(document.getPk().getDocumentType())+ "&";
        urlString += "pn=" + getEncodedString(document.getPk().getPartNumber())+ "&";
        urlString += "rv=" + getEncodedString(document.getPk().getDocVersion())+ "&";
        urlString += "lang=" +getEncodedString(document.getPk().getLanguage()) + "&";
        urlString += "lan=" + getEncodedString(ClientUtil.getLocalIpAddress())+ "&";
        urlString += "ext=" + getEncodedString(document.getExtension()) + "&";
        urlString += "mac=" + getEncodedString(ClientUtil.getHardwareAddress());
        return urlString;
    }
    private static String generateUrlParameters(PartDocumentVO document) throws Exception
    {
        final String userName = ClientContext.getUserName();
        final String system = ClientContext.getCompany();
        
        String urlString = "?un=" + getEncodedString(userName) + "&";
        urlString += "sm=" + getEncodedString(system) + "&";
        urlString += "dc=" + getEncodedString(document.getPk().getDocumentType())+ "&";
        urlString += "pn=" + getEncodedString(document.getPk().getPartNumber())+ "&";
        urlString += "rv=" + getEncodedString(document.getDocVersion())+ "&";
        urlString += "lang=" +getEncodedString(document.getPk().getLanguage()) + "&";
        urlString += "lan=" + getEncodedString(ClientUtil.getLocalIpAddress())+ "&";
        urlString += "ext=" + getEncodedString(document.getExtension()) + "&";
        urlString += "mac=" + getEncodedString(ClientUtil.getHardwareAddress());
        return urlString;
    }
    /**
     * Drawings are identified by where the part comes from ("pf") and its type ("pa") as well as
     * number and revision. This parameter set carries no document type, language or extension.
     */
    private static String generateUrlParameters(PartDwgPK pk) throws Exception
    {
        final String userName = ClientContext.getUserName(); 
        final String system = ClientContext.getCompany();
        final String partNumber = pk.getPartNumber();
        final String partRev = pk.getRevision();
        final String partType = pk.getPartType();
        final String partFrom = pk.getPartFrom();
        String urlString = "";
        urlString +=  "?un=" + getEncodedString(userName) + "&";
        urlString +=  "sm=" + getEncodedString(system)+ "&";
        urlString +=  "pf=" + getEncodedString(partFrom)+ "&";
        urlString +=  "pn=" + getEncodedString(partNumber)+ "&";
        urlString +=  "pa=" + getEncodedString(partType)+ "&";
        urlString +=  "rv=" + getEncodedString(partRev)+ "&";
        urlString +=  "lan=" + getEncodedString(ClientUtil.getLocalIpAddress())+ "&";
        urlString +=  "mac=" + getEncodedString(ClientUtil.getHardwareAddress());
        return urlString;
    }
    
    /**
     * The picker's selection is cast to AllPartDocumentsVO, so whatever the picker built from this
     * DocumentTarget returns must be of that type or null.
     */
    public static AllPartDocumentsVO pickDocument(final  Component parent)
    {
    	PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent), new DocumentTarget(""));
        ui.setVisible(true);
        AllPartDocumentsVO vo = (AllPartDocumentsVO)ui.getSelectedObject();
        return vo;
    }
    
    public static void showException(Component parent,Exception ex)
    {
    	String str = ex.getMessage();
    	if(str != null && str.contains("http://")){
    		str = str.substring(0, str.indexOf("http://"))+"...";
    		CommonUI.showWarning(parent, str);
    	}else{
    		CommonUI.showException(parent, ex);
    	}
    	
    }

}
