/*
 * Builds a document-log search form from twelve labelled inputs and turns the filled form into a
 * paged result list. The constructor hands the pane parallel arrays of labels and components, so
 * position i of one describes position i of the other. getSearchResultUI returns an anonymous
 * PartDocumentListUI whose private getters read the inputs back by those same positions. It feeds
 * them as identical filters to the server's count and page queries and echoes every set filter in
 * the list's header title.
 */
package com.obriren.bb2.gui.doc.partdoc;

import com.obriren.bb2.common.DocumentAction;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.LanguageWithAllComboBox;
import com.obriren.bb2.gui.company.DocumentTypeWithNullComboBox;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.server.DocumentServerActionManager;
import com.obriren.bb2.gui.swing.DocumentActionComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class DocumentLogFullSearchHomePage extends HomePageMultiRowSearchPane implements Cloneable {

    /**
     * Label and component arrays must stay the same length and order, because the result list
     * reads values back by index: inserting a field here shifts every getValue index used below.
     * The security-level slot uses the combo box with its blank all entry. The from-date picker
     * starts at the date ClientUtil.getMonthFirstDay returns, while the to-date picker is created
     * with no argument.
     */
    public DocumentLogFullSearchHomePage() {
        super(new String[]{
                    DocumentUtil.getString("PartDocumentHomePageSearchPane.PartNumber"),
                    DocumentUtil.getString("PartDocumentHomePageSearchPane.DocumentType"),
                    DocumentUtil.getString("PartDocumentHomePageSearchPane.Language"),
                    DocumentUtil.getString("PartDocumentHomePageSearchPane.Action"),
                    DocumentUtil.getString("PartDocumentHomePageSearchPane.Operator"),
                    
                    DocumentUtil.getString("PartDocumentHomePageSearchPane.wanIP"),
                    DocumentUtil.getString("PartDocumentHomePageSearchPane.lanIP"),
                    DocumentUtil.getString("PartDocumentHomePageSearchPane.macAddress"),                    
                    DocumentUtil.getString("UploadDocumentUI.SecurityLevel"),    
                    DocumentUtil.getString("PartDocumentHomePageSearchPane.description"),                    
                    DocumentUtil.getString("PartDocumentHomePageSearchPane.dateFrom"),
                    DocumentUtil.getString("PartDocumentHomePageSearchPane.dateTo")
                },
                new JComponent[]{
                    new PartNumberBrowsePane(),
                    new DocumentTypeWithNullComboBox(),
                    new LanguageWithAllComboBox(0),
                    new DocumentActionComboBox(DocumentAction.PartDocAction.PART_DOC_ACTION),
                    new JTextField(),                        
                    new JTextField(),                        
                    new JTextField(),                        
                    new JTextField(),
                    new DocumentPublicComboBox(),
                    new JTextField(),
                    new JDatePicker(ClientUtil.getMonthFirstDay()),
                    new JDatePicker()
                },
                DocumentUtil.getString("DocumentLogFullSearchHomePage.2SearchDocumentLog"));
    }

    /**
     * Nothing is queried here; the getters read the filters again each time getTotalCount,
     * queryFromServer or getHeaderTitle runs, and each call builds a new list UI.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        PartDocumentListUI ui = new PartDocumentListUI() {

            {
                // Instance initializer: runs after the PartDocumentListUI constructor and removes
                // its quick-search pane from the operation pane.
                getOperationPane().deleteQuickSearchPane();
            }

            // Positions 0 to 9 are cast to String and 10 to 11 to Date; each index must match the
            // component order set in the constructor, and a mismatch fails with ClassCastException
            // when the getter runs.
            private String getPartNumber() {
                return (String) getValue(0);
            }

            private String getDocumentType() {
                return (String) getValue(1);
            }

            private String getLanguage() {
                return (String) getValue(2);
            }

            private String getAction() {
                return (String) getValue(3);
            }

            private String getOperator() {
                return (String) getValue(4);
            }
            
            private String getwanIP() {
                return (String) getValue(5);
            }


            private String getlanIP() {
                return (String) getValue(6);
            }

            private String getmacAddress() {
                return (String) getValue(7);
            }

            // Comes from DocumentPublicComboBox, so the value is one of its item strings "",
            // "false" or "true", not the label the combo box renders.
            private String getSecurityLevel() {
                return (String) getValue(8);
            }
            private String getdescription() {
                return (String) getValue(9);
            }


            private Date getFromDate() {
                return (Date) getValue(10);
            }

            private Date getToDate() {
                return (Date) getValue(11);
            }

            // Passes the same twelve filters in the same order as queryFromServer, so the count
            // matches the rows the pages can return; changing one call without the other makes
            // them disagree.
            @Override
            public int getTotalCount() throws ServerActionException {
                return DocumentServerActionManager.getInstance().getfindPartDocumentLogCount(getPartNumber(),
                        getDocumentType(),
                        getLanguage(),
                        getAction(),
                        getOperator(),
                        getwanIP(),
                        getlanIP(),
                        getmacAddress(),
                        getSecurityLevel(),
                        getdescription(),
                        getFromDate(),
                        getToDate());

            }

            // Returns one page of log rows: firstIndex is the offset of the first row and length
            // the number of rows requested, both passed after the twelve filters.
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {

                return DocumentServerActionManager.getInstance().findPartDocumentLog(getPartNumber(),
                        getDocumentType(),
                        getLanguage(),
                        getAction(),
                        getOperator(),
                        getwanIP(),
                        getlanIP(),
                        getmacAddress(),
                        getSecurityLevel(),
                        getdescription(),
                        getFromDate(),
                        getToDate(),
                        firstIndex,
                        length);
            }
            
            // Starts from the document-log caption and appends a space, the filter's label, a
            // space and its value for each filter that ClientUtil.isNullObject does not report as
            // null, in form order. For example, part number P1 with only the from-date also set
            // gives the caption, the part-number label, P1, the from-date label and the formatted
            // date, joined by single spaces.
            public String getHeaderTitle() {
                String title = DocumentUtil.getString("DocumentLogFullSearchHomePage.DocumentLog");
                if (!ClientUtil.isNullObject(getPartNumber())) {
                    title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.PartNumber") + " " + getPartNumber();
                }
                if (!ClientUtil.isNullObject(getDocumentType())) {
                    title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.DocumentType") + " " + getDocumentType();
                }
                if (!ClientUtil.isNullObject(getLanguage())) {
                    title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.Language") + " " + getLanguage();
                }
                if (!ClientUtil.isNullObject(getAction())) {
                    title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.Action") + " " + getAction();
                }
                if (!ClientUtil.isNullObject(getOperator())) {
                    title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.Operator") + " " + getOperator();
                }
             
                if (!ClientUtil.isNullObject(getwanIP())) {
                    title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.wanIP") + " " + getwanIP();
                }
                if (!ClientUtil.isNullObject(getlanIP())) {
                    title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.lanIP") + " " + getlanIP();
                }
                if (!ClientUtil.isNullObject(getmacAddress())) {
                    title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.macAddress") + " " + getmacAddress();
                }
                
                // The raw item string ("true" or "false") is appended, not the Public or
                // CompanyOnly label the combo box displays; whether the blank all entry is skipped
                // depends on ClientUtil.isNullObject.
                if (!ClientUtil.isNullObject(getSecurityLevel())) {
                    title += " " + DocumentUtil.getString("UploadDocumentUI.SecurityLevel") + " " + getSecurityLevel();
                }
                if (!ClientUtil.isNullObject(getdescription())) {
                    title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.description") + " " + getdescription();
                }


                // Dates are formatted through ClientUtil.getDateLocalString rather than
                // Date.toString.
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.dateFrom") + " " + ClientUtil.getDateLocalString(getFromDate());
                }
                if (!ClientUtil.isNullObject(getToDate())) {
                    title += " " + DocumentUtil.getString("PartDocumentHomePageSearchPane.dateTo") + " " + ClientUtil.getDateLocalString(getToDate());
                }
                return title;
            };
        };
        return ui;
    }
}
