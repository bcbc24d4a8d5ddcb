/*
 * Homepage search panel that collects five part criteria: part number, part type, traceable level,
 * category IDs and specification IDs. It turns them into a paged result list UI. getSearchResultUI
 * first validates the level field and returns null if the check fails. Otherwise it returns an
 * anonymous PartTraceableResultListUI whose getters read the inputs by position, and whose count
 * and page queries pass those same criteria to EngServerActionManager.
 */
package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class TraceaHomepageSearchByPartPane extends HomePageMultiRowSearchPane
{
    public TraceaHomepageSearchByPartPane()
    {
        super(new String[] {
                EngineeringUtil.getString("TraceaHomepageSearchByPartPane.PartNumber"),                                                    
                EngineeringUtil.getString("TraceaHomepageSearchByPartPane.PartType"),                                                  
                EngineeringUtil.getString("TraceaHomepageSearchByPartPane.TraceableLevel"),
                EngineeringUtil.getString("TraceaHomepageSearchByPartPane.CategoryIds"),
                EngineeringUtil.getString("TraceaHomepageSearchByPartPane.SpecificataionIds")},  
            new JComponent[] {
                new JTextField(),
                new PartTypeComboBox(),
                new NumberTextField(),
                new CategoryIdPopupButton(),
                new SpecificationIdPopupButton()},
            EngineeringUtil.getString("TraceaHomepageSearchByPartPane.2SearchbyPart"));
        ((NumberTextField)getInputComponent(2)).setText(BigDecimal.ZERO, 0);
    }
    
    public ClientUI getSearchResultUI() throws ServerActionException
    {
        // If the level fails ClientUtil.isDoubleDigit, the field is reset to zero and null is
        // returned, so no result UI is built from that value.
        if(!ClientUtil.isDoubleDigit(EngineeringUtil.getString("TraceaHomepageSearchByPartPane.TracelLevel") ,(NumberTextField)getInputComponent(2), this))
        {
            ((NumberTextField)getInputComponent(2)).setText(BigDecimal.ZERO, 0);
            return null;
        }
        
        // The getters call getValue on each use instead of storing values. Indices 0 to 4 line up
        // with the five inputs listed in the constructor, and the casts assume the value type each
        // input yields.
        PartTraceableResultListUI ui = new PartTraceableResultListUI() {
            public String getPartNumber()
            {
                return (String)getValue(0);
            }

            public String getPartType()
            {
                return (String)getValue(1);
            }

            public int getTraceLevel()
            {
                // The level arrives as text and is parsed here, e.g. "3" gives 3.
                return Integer.valueOf((String)getValue(2));
            }

            public String[] getCategoryIds()
            {
                return (String[])getValue(3);
            }

            public Short[] getSpecificationIds()
            {
                return (Short[])getValue(4);
            }
            
            // Count and page queries send identical criteria, so the total and the pages describe
            // the same search.
            public int getTotalCount() throws ServerActionException
            {
                return EngServerActionManager.getInstance().getTraceableCategoriesByPartCount(
                       getPartNumber(),
                       getPartType(),
                       getTraceLevel(),
                       getCategoryIds(),
                       getSpecificationIds());
            }
        
            // firstIndex and maxLength are passed through unchanged for paging.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
            {
                return EngServerActionManager.getInstance().findTraceableCategoriesByPart(
                        getPartNumber(),
                        getPartType(),
                        getTraceLevel(),
                        getCategoryIds(),
                        getSpecificationIds(),
                        firstIndex,
                        maxLength);
            }
        };
        
        return ui;
        
    }

}
