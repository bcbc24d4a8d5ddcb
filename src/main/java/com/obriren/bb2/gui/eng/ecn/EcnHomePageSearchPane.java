/*
 * Multi-field ECN search. The constructor pairs nine labels with nine input widgets.
 * getSearchResultUI builds a paged EcnListUI whose private getters read those inputs back by
 * position through getValue. Position is the contract: label i, component i and getValue(i) must
 * stay aligned, so inserting a field means shifting every later index. The count call receives
 * eight values and the page query nine; the language code goes only to the page query.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class EcnHomePageSearchPane extends HomePageMultiRowSearchPane {
    public EcnHomePageSearchPane() {
        // The label order here must match the component order below and the getValue indexes in
        // getSearchResultUI.
        super(new String[] { 
        		         EngineeringUtil.getString("EcnHomePageSearchPane.ECN"),
                         EngineeringUtil.getString("EcnHomePageByPNSearchPane.PartNumber"),
                         EngineeringUtil.getString("EcnHomePageByPNSearchPane.Type"),
                         EngineeringUtil.getString("EcnHomePageSearchPane.Originator"),
                         EngineeringUtil.getString("EcnHomePageSearchPane.Status"),
                         EngineeringUtil.getString("PartHomePage.Language"),
                         EngineeringUtil.getString("EcnHomePageSearchPane.ImportECN"),
                         EngineeringUtil.getString("EcnHomePageSearchPane.ImportCompanyID"),
                         EngineeringUtil.getString("EcnHomePageSearchPane.ECNDescription") 
                         }, 
              new JComponent[] {
                         new JTextField(),
                         new PartNumberBrowsePane(),
                         new PartTypeWithAllComboBox(),
                         new JTextField(),
                         new GeneralStatusComboBox(new String [] {"ALL", "CANCELLED", "NOT APPROVED", "OPEN", "CLOSED", "HOLD", "OBSOLETE"}),
                         new LanguageComboBox(),
                         new JTextField(),
                         new JTextField(),
                         new JTextField()
                         }, 
              		     EngineeringUtil.getString("EcnHomePageByPNSearchPane.2SearchbyPN"));

            
    }
    
    /**
     * 
     * @return ClientUI
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The getters are called inside getTotalCount and queryFromServer, so each call uses what
        // getValue returns at that moment.
        EcnListUI ui = new EcnListUI() {
            private String getEcnNumber() {
            	// Index 0 is the ECN number text field.
            	return (String) getValue(0);
            }
            
            private String getPartNumber() {
                // Index 1 is the part number browse pane.
                return (String) getValue(1);
            }

            private String getPartType() {
                // Index 2 is the part type combo box, which includes an "all" choice.
                return (String) getValue(2);
            }
            
            private String getOriginator() {
            	return (String) getValue(3);
            }
            
            private String getStatus() {
            	// Index 4 is the status combo box.
            	return (String) getValue(4);
            }
            
            private String getLanguageCode() {
            	// Index 5 is the language combo box; it is read only by queryFromServer.
            	return (String) getValue(5);
            }
            
            private String getImportEcn() {
            	// Indexes 6 and 7 are the import ECN and import company id text fields.
            	return (String) getValue(6);
            }
            
            private String getImportCompany() {
            	return (String) getValue(7);
            }
            
            private String getECNDescription() {
            	// Index 8, the last, is the ECN description text field.
            	return (String) getValue(8);
            }

            /**
             * getTotalCount
             * 
             * @return int
             */
            public int getTotalCount() throws ServerActionException {            	
                // The count takes every filter except the language code, in the same order the
                // query uses for them.
                return EngServerActionManager.getInstance()
                		                     .getEcnCountByConditions(getEcnNumber(), getPartNumber(), getPartType(), getOriginator(), 
                		                    		                  getStatus(), getImportEcn(), getImportCompany(), getECNDescription());
            }

            /**
             * query
             */
            public Collection queryFromServer(int firstIndex,
                    int length) throws ServerActionException {
            	// The page query adds the language code after the status and then the paging
            	// arguments.
            	return EngServerActionManager.getInstance()
                                             .findEcnByConditions(getEcnNumber(), 
                                                                  getPartNumber(), 
                                                                  getPartType(), 
                                                                  getOriginator(), 
                		                                          getStatus(), 
                		                                          getLanguageCode(),
                		                                          getImportEcn(),
                		                                          getImportCompany(),
                		                                          getECNDescription(),
                		                                          firstIndex, 
                		                                          length);
            }

            /**
             * getHeaderTitle
             * 
             * @return String
             */
            public String getHeaderTitle() {
                // The header uses the list's generic return text rather than a search-specific
                // title.
                return
                        EngineeringUtil.getString("EcnListUI.ReturnText");
            }
        };
        return ui;
    }
}
