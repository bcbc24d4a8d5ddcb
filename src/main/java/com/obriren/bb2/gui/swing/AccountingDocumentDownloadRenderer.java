/*
 * Table renderer action that downloads an accounting document from the server and offers to open
 * or save it. actionPerformed copies the row's AccountingInfoDocumentVO into a MiscDocAgent
 * request and fetches the bytes. It then derives a file name from the report type and passes both
 * to the open/save dialog with the extension "pdf". Values of any other type are ignored.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.AccountingInfoDocumentVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Renderer that downloads an accounting document and offers to open or save it.
 */
public class AccountingDocumentDownloadRenderer extends DownloadRenderer implements CustomRenderer
{   
    public void actionPerformed(Component parent, Object value)
    {
        if(value instanceof AccountingInfoDocumentVO)
        {
            AccountingInfoDocumentVO vo = (AccountingInfoDocumentVO)value;
            MiscDocAgent agent = createAgent(vo);
            try
            {
                // download the document from the server
                byte[] document =
                        AccountingServerActionManager.getInstance().downloadAccInfoDocument(agent);
                // A null or empty download ends the action silently, with no dialog.
                if(document == null || document.length == 0)
                {
                    return;
                }
                String fileNameWithExtension = getFileName(vo);
                
                OpenAndSaveDialog.showOpenAndSaveDialog(this, document, "pdf", fileNameWithExtension);
            }
            catch(Exception ex)
            {
                ClientUtil.showException(ex);
            }
        }
    }

    /**
     * Every cell is treated as a hyperlink, whatever its row or column.
     */
    public boolean isHyperLinkable(JTable table, int row, int column)
    {
        return true;
    }
    
    // builds the file name from the report type; other documents keep their own name
    private String getFileName(AccountingInfoDocumentVO vo)
    {
    	String fileNameWithExtension="";
    	// Example with year code "Y1" and unit "U1": BALANCE_SHEET gives "Y1.BALANCE_SHEET", the
    	// side-by-side sheet gives "U1.Y1BALANCE_SHEET_SIDE_BY_SIDE", and CLOSING_STATEMENT gives
    	// "Y1.U1CLOSING_STATEMENT".
    	if(vo.getAccountingReportType().equals("BALANCE_SHEET"))
		{
			fileNameWithExtension = vo.getYearCode() 
										+ "."
										+ vo.getAccountingReportType();
		}
    	else if(vo.getAccountingReportType().equals("BALANCE_SHEET_SIDE_BY_SIDE"))
		{
			fileNameWithExtension = vo.getCompanyUnitId()
										+ "."
										+ vo.getYearCode() 
										+ vo.getAccountingReportType();
		}
    	else if(vo.getAccountingReportType().equals("CLOSING_STATEMENT"))
 		{
 			fileNameWithExtension = vo.getYearCode() 
 										+ "."
 										+ vo.getCompanyUnitId()
 										+ vo.getAccountingReportType();
 		}
    	else
    	{
    		fileNameWithExtension = vo.getDocName();
    	}
    	
    	return fileNameWithExtension;
    }
    
    /**
     * Copies the document's identifying fields and periods into the download request; the report
     * type becomes the agent's document type.
     */
    private MiscDocAgent createAgent(AccountingInfoDocumentVO vo)
    {
        MiscDocAgent agent = new MiscDocAgent();
        agent.setDocType(vo.getAccountingReportType());
        agent.setYearCode(vo.getYearCode());
        agent.setCompanyUnitId(vo.getCompanyUnitId());
        agent.setCurrentPeriodFrom(vo.getCurrentPeriodFrom());
        agent.setCurrentPeriodTo(vo.getCurrentPeriodTo());
        agent.setPriorPeriodFrom(vo.getPriorPeriodFrom());
        agent.setPriorPeriodTo(vo.getPriorPeriodTo());
        agent.setDocumentDate(vo.getDocumentDate());
        agent.setComments(vo.getComments());
        agent.setDocLength(vo.getDocLength());
        
        agent.setDocName(vo.getDocName());

        return agent;
    }
}
