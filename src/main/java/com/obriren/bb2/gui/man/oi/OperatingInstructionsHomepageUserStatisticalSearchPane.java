/*
 * Per-user statistics search: a staff picker, a type combo and a responsibility field feed the
 * server's user-statistics count and find calls. The results show in a statistics list whose
 * header repeats this pane's caption.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.OperatingInstructionsTypeVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.oi.type.OperatingInstructionsTypeComboBox;
import com.obriren.bb2.gui.security.user.UserPickPane;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class OperatingInstructionsHomepageUserStatisticalSearchPane extends HomePageMultiRowSearchPane {

    /**
     * The type and responsibility labels reuse keys from the main search pane; only the staff
     * label has its own key.
     */
    public OperatingInstructionsHomepageUserStatisticalSearchPane() {
        super(
                new String[] {ManufacturingUtil.getString("OperatingInstructionsHomepageUserStatisticalSearchPane.Staff"),
                        ManufacturingUtil.getString("OperatingInstructionsHomepageSearchPane.OperatingInstructionType"),
                        ManufacturingUtil.getString("OperatingInstructionsHomepageSearchPane.Responsibility")},
                new JComponent[] {
                        new UserPickPane(),
                        new OperatingInstructionsTypeComboBox(),
                        new JTextField()},
                ManufacturingUtil.getString("OperatingInstructionsHomepageSearchPane.OperatingInstructionUserStatistical"));

    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        OperatingInstructionsUserStatisticalListUI listUI = new OperatingInstructionsUserStatisticalListUI() {
            // The picked value is cast to String, so the pick pane must yield a String or null
            // here, or the cast throws.
            private String getStaff() {
                return (String)getValue(0);
            }
            private String getType() {
                // Same conversion as in the main search: the selected type's ii as text, or null
                // when nothing is selected.
                OperatingInstructionsTypeVO vo = (OperatingInstructionsTypeVO)getValue(1);
                return vo != null && vo.getIi() != null ? ""+vo.getIi() : null;
            }
            private String getResponsibility() {
                return (String)getValue(2);
            }


            // Filters are read fresh on every call, in the order staff, type, responsibility,
            // which both server calls share.
            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getOperatingInstructionsUserStatisticalCount(getStaff(), getType(), getResponsibility());
            }

            public Collection queryFromServer(int firstItem, int count) throws ServerActionException {
                return ManServerActionManager.getInstance().findOperatingInstructionsUserStatistical(getStaff(), getType(), getResponsibility(), firstItem, count);
            }

            // The header uses the same string key as this search pane's caption.
            public String getHeaderTitle() {
                return ManufacturingUtil.getString("OperatingInstructionsHomepageSearchPane.OperatingInstructionUserStatistical");
            }
        };

        return listUI;
    }

}
