/*
 * Non-link highlight renderer that marks DWF or DWG rows whose drawing revision is null, empty or
 * different from the part revision, by overriding the HighlightRenderer needHighlight hook. It
 * applies the same checks as DwfPartRevRenderer, without the work-instruction case and without any
 * click action.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PartDwfWithPartInfoResult;
import com.obriren.bb2.common.PartDwgWithPartInfoResult;

/**
 * DWF图号Renderer
 */
public class DwfRevRenderer extends HighlightRenderer {

    /*
     * (non-Javadoc)
     *
     * @see com.obriren.bb2.gui.swing.renderer.HighlightRenderer#needHighlight(java.lang.Object)
     */
    @Override
    public boolean needHighlight(Object vo) {
        // The checks stop at the first condition that holds, so a null revision never reaches an
        // equals call. For example, "A" against "" highlights through the empty part-revision
        // branch.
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
        }
        // Other row types are never highlighted.
        return false;
    }

}
