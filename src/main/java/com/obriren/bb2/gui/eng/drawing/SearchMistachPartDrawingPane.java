/*
 * Search box with a single part-from combo box. Its result window lists mismatched part drawings,
 * paging through the server with the part-from value chosen here.
 */
package com.obriren.bb2.gui.eng.drawing;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

public class SearchMistachPartDrawingPane extends HomePageMultiRowSearchPane {
    public SearchMistachPartDrawingPane() {
        super( new String[] { EngineeringUtil.getString( "DwfHomePageByPNSearchPane.PartFrom" ) },
               new JComponent[] { new PartFromComboBox() },
               EngineeringUtil.getString( "SearchMistachPartDrawingPane.2SearchMismatchPartDrawing" ) );
    }

    /**
     * Overrides the list window so that its count and page queries both use the part-from value
     * read from field 0, the only field this pane defines.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        DwfDrawingListUI ui =
            new DwfDrawingListUI( false ) {
                private String getPartFrom() {
                    // Index 0 is the PartFromComboBox passed to the constructor above.
                    return( String )getValue( 0 );
                }

                public int getTotalCount() throws ServerActionException {
                    return EngServerActionManager.getInstance().getMismatchedPartDrawingWithPartInfoResultsCount( getPartFrom() );
                }

                // Fetches one page of rows starting at firstIndex; getTotalCount uses the same
                // part-from value, so both describe the same result set.
                public Collection queryFromServer( int firstIndex, int length ) throws ServerActionException {
                    return EngServerActionManager.getInstance().findMismatchedPartDrawingWithPartInfoResults( getPartFrom(),
                                                                                                             firstIndex,
                                                                                                             length );
                }

                public String getHeaderTitle() {
                    return EngineeringUtil.getString( "SearchMistachPartDrawingPane.MismatchedPartDwawing" );
                }
            };
        return ui;
    }
}
