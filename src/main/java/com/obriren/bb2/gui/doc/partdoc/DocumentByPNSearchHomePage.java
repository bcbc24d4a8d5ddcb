/*
 * Search form on the document home page with six criteria, each shown as a label beside its input
 * component. getSearchResultUI builds an anonymous DocumentListUI that reads the criteria by
 * position through getValue. It passes them in one fixed order to the server's paged document
 * query and to its count query, and lists the criteria that have a value in the header title.
 */
package com.obriren.bb2.gui.doc.partdoc;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.LanguageWithAllComboBox;
import com.obriren.bb2.gui.company.DocumentTypeWithNullComboBox;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.server.DocumentServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class DocumentByPNSearchHomePage extends HomePageMultiRowSearchPane {
	public DocumentByPNSearchHomePage() {
		// The label and component arrays are parallel; position i here is the index later passed
		// to getValue.
		super(new String[] {
			DocumentUtil.getString("DocumentByPNSearchHomePage.DocumentNumber"),
			DocumentUtil.getString("DocumentByPNSearchHomePage.DocumentType"),
			DocumentUtil.getString("DocumentByPNSearchHomePage.Language"),
			DocumentUtil.getString("DocumentByPNSearchHomePage.SecurityLevel"),
			DocumentUtil.getString("DocumentByPNSearchHomePage.Description"),
			DocumentUtil.getString("DocumentByPNSearchHomePage.Comments")
		}, new JComponent[] {
			new JTextField(),
			new DocumentTypeWithNullComboBox(),
			new LanguageWithAllComboBox(0),
			new DocumentPublicComboBox(),
			new JTextField(),
			new JTextField()
		}, DocumentUtil.getString("DocumentByPNSearchHomePage.SearchDocument"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The instance initializer removes the quick search pane from the list's operation pane.
		DocumentListUI ui = new DocumentListUI(){{
			getOperationPane().deleteQuickSearchPane();
		}
			// Each getter casts to String, so every criterion component must yield a String or
			// null; each call goes back to getValue rather than storing the value.
			private String getDocumentNumber(){
				return (String)getValue(0);
			}
			
			private String getDocumentType() {
				return (String)getValue(1);
			}
			
			private String getLanguage(){
				return (String)getValue(2);
			}
			
			private String getSecurityLevel() {
				return (String)getValue(3);
			}
			
			private String getDescription(){
				return (String)getValue(4);
			}
			
			private String getComments() {
				return (String)getValue(5);
			}

			// firstIndex and maxLength page through the matches; the six criteria go in the same
			// order as in getTotalCount, so the count and the pages agree.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return DocumentServerActionManager.getInstance().findAllDocuments(
					getDocumentNumber(),
					getDocumentType(),
					getLanguage(),
					getSecurityLevel(),
					getDescription(),
					getComments(),
					firstIndex, 
					maxLength
				);
			}

			public int getTotalCount() throws ServerActionException {
				return DocumentServerActionManager.getInstance().getAllDocumentsCount(
					getDocumentNumber(),
					getDocumentType(),
					getLanguage(),
					getSecurityLevel(),
					getDescription(),
					getComments()
				);
			}
		
			// Appends the label and value for each criterion that isNullObject does not reject.
			// For example, number A12 and type DWG alone give the search title, then the number
			// label and A12, then the type label and DWG.
			public String getHeaderTitle() {
				String title = DocumentUtil.getString("DocumentByPNSearchHomePage.SearchDocument");
				if (!ClientUtil.isNullObject(getDocumentNumber())) {
					title += " " + DocumentUtil.getString("DocumentByPNSearchHomePage.DocumentNumber") + " " + getDocumentNumber();
				}
				if (!ClientUtil.isNullObject(getDocumentType())) {
					title += " " + DocumentUtil.getString("DocumentByPNSearchHomePage.DocumentType") + " " + getDocumentType();
				}
				if (!ClientUtil.isNullObject(getLanguage())) {
					title += " " + DocumentUtil.getString("DocumentByPNSearchHomePage.Language") + " " + getLanguage();
				}
				if (!ClientUtil.isNullObject(getSecurityLevel())) {
					title += " " + DocumentUtil.getString("DocumentByPNSearchHomePage.SecurityLevel") + " " + getSecurityLevel();
				}
				if (!ClientUtil.isNullObject(getDescription())) {
					title += " " + DocumentUtil.getString("DocumentByPNSearchHomePage.Description") + " " + getDescription();
				}
				if (!ClientUtil.isNullObject(getComments())) {
					title += " " + DocumentUtil.getString("DocumentByPNSearchHomePage.Comments") + " " + getComments();
				}
				return title;
			}
		};
		return ui;
		
	}
}
