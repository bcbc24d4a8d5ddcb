/*
 * Draws a table cell as a centred download icon and, when the cell's action fires, downloads the
 * PartDocumentVO that the cell holds.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartDocumentVO;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;

import javax.swing.JTable;

public class PartDocumentDownloadRenderer extends CenteredHyperRenderer implements CustomRenderer
{

    /**
     * Values that are not a PartDocumentVO are ignored, so the action does nothing for them.
     */
    public void actionPerformed(Component parent, Object value)
    {
        if (value instanceof PartDocumentVO)
        {
            PartDocumentVO vo = (PartDocumentVO) value;
            // The extension check ignores case, so "zip" and "ZIP" both take the zip path, while a
            // null extension falls through to the plain downloadDocument.
            if (vo.getExtension() != null && "zip".equalsIgnoreCase(vo.getExtension())) //$NON-NLS-1$
                DocumentUtil.downloadInsideZipDocument(parent, vo);
            else
                DocumentUtil.downloadDocument(parent, vo);
        }
    }

    @Override
    public Component getTableCellRendererComponent(JTable owner, Object value, boolean isSelected, boolean focusedTable,
            int row, int col)
    {
        // The superclass sets up styling for the cell first, and then the icon replaces the text.
        // The same renderer instance is returned for every cell.
        super.getTableCellRendererComponent(owner, value, isSelected, focusedTable, row, col);
        setIcon(IconStore.DOWNLOAD_ICON);
        setText(""); //$NON-NLS-1$
        return this;
    }

}
