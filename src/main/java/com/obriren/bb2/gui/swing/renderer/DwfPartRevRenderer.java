/*
 * Hyperlink renderer that flags rows whose drawing or work-instruction revision is missing or out
 * of step with the part revision, and opens the part revision view when the link is acted on.
 * needHighlight overrides the HighlightHyperRenderer hook and decides from the row object alone,
 * while actionPerformed, from MRPActionRenderer, acts on the cell value. The revision checks match
 * those in DwfRevRenderer, with an extra case for work-instruction results.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartDwfWithPartInfoResult;
import com.obriren.bb2.common.PartDwgWithPartInfoResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionListResult;
import com.obriren.bb2.gui.eng.part.PartActionManager;

import java.awt.Component;

/**
 * DWF图号Renderer
 */
public class DwfPartRevRenderer extends HighlightHyperRenderer implements MRPActionRenderer {

    /*
     * (non-Javadoc)
     *
     * @see com.obriren.bb2.gui.swing.renderer.HighlightHyperRenderer#needHighlight(java.lang.Object)
     */
    public boolean needHighlight(Object vo) {
        // For DWF results, the row is highlighted when either revision is null or empty, or when
        // the two differ. For example, revision "B" against part revision "C" highlights, but "C"
        // against "C" does not.
        if (vo instanceof PartDwfWithPartInfoResult) {
            PartDwfWithPartInfoResult dwfResult = (PartDwfWithPartInfoResult) vo;
            if (dwfResult.getRevision() == null) {
                return true;
            } else if (dwfResult.getRevision().equals("")) {
                return true;
            } else if (dwfResult.getPartRevision() == null) {
                return true;
            } else if (dwfResult.getPartRevision().equals("")) {
                return true;
            } else if (!dwfResult.getRevision().equals(dwfResult.getPartRevision())) {
                return true;
            }
        } else if (vo instanceof PartDwgWithPartInfoResult) {
            // DWG results use the same rule on their own revision pair.
            PartDwgWithPartInfoResult dwgResult = (PartDwgWithPartInfoResult) vo;
            if (dwgResult.getRevision() == null) {
                return true;
            } else if (dwgResult.getRevision().equals("")) {
                return true;
            } else if (dwgResult.getPartRevision() == null) {
                return true;
            } else if (dwgResult.getPartRevision().equals("")) {
                return true;
            } else if (!dwgResult.getRevision().equals(dwgResult.getPartRevision())) {
                return true;
            }
        } else if (vo instanceof WorkInstructionListResult) {
            // Work-instruction results apply the same rule to the part revision and the
            // work-instruction revision, with the part revision checked first.
            WorkInstructionListResult wiResult = (WorkInstructionListResult) vo;
            if (wiResult.getPartRev() == null) {
                return true;
            } else if (wiResult.getPartRev().equals("")) {
                return true;
            } else if (wiResult.getWorkInstructionRev() == null) {
                return true;
            } else if (wiResult.getWorkInstructionRev().equals("")) {
                return true;
            } else if (!wiResult.getPartRev().equals(wiResult.getWorkInstructionRev())) {
                return true;
            }
        }
        // Any other type, and any pair of equal non-empty revisions, is left unhighlighted.
        return false;
    }

    public void actionPerformed(Component parent, Object value) {
        // A bare PartPK always opens the revision view. A BB2Part opens it only when its source
        // equals "INVENTORY" exactly, case-sensitive, and other values are ignored.
        if (value instanceof PartPK) {
            PartActionManager.showPartRevision((PartPK) value);
        } else if (value instanceof BB2Part) {
            BB2Part part = (BB2Part) value;
            if ("INVENTORY".equals(part.getPartFrom())) {
                PartActionManager.showPartRevision(part.getPartPk());
            }
        }
    }

}
