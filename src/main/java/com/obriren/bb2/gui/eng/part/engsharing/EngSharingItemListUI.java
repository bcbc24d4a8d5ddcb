/*
 * A paged list of the parts shared under one engineering sharing, scoped by the company id of the
 * EngineeringSharingVO given to setVO. Counting, paging, quick search, the delete-all button, the
 * add form and the printed page header all read that VO, so setVO must be called before any of
 * them runs. Adding opens EngSharingItemAddUI in a dialog. Deleting sends every selected row's key
 * in one batch call. Printing writes a four-column table with the sharing's details above each
 * page.
 */
package com.obriren.bb2.gui.eng.part.engsharing;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.EngineeringSharingItemPK;
import com.obriren.bb2.common.EngineeringSharingItemVO;
import com.obriren.bb2.common.EngineeringSharingVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.base.StringLeftRenderer;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.PrintPageEvents;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TimeRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableCellRenderer;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * <p/> class for engsharingitem list ui
 *
 *
 */
public class EngSharingItemListUI extends AbstractListUI {
    /**
     * Delete-all button; init() places it just before the refresh button.
     */
    private ListUIOperationButton btnDelectAll = new ListUIOperationButton(IconStore.DELETEALL_ICON, EngineeringUtil.getString("EngSharingItemListUI.DeleteAll"));
    /**
     * The sharing whose items are listed; it stays null until setVO is called.
     */
    private EngineeringSharingVO vo;

    /**
     * default
     */
    public EngSharingItemListUI() {
        init();
    }

    /**
     * set the ui information
     */
    private void init() {
        JPanel pane = getMainPane();
        pane.setBorder(null);

        getMainPaneWithoutTitle();
        // After an OK confirmation, removes every sharing item of this company in one server call
        // and then reloads the list. On failure the error is shown and the list is not refreshed.
        btnDelectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {

                    int choice = JOptionPane.showConfirmDialog(EngSharingItemListUI.this,
                            BB2Translator.getString("AbstractActionManager.DeleteConfirm"),
                            BB2Translator.getString("AbstractActionManager.Delete"),
                            JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
                    if (choice == JOptionPane.OK_OPTION) {
                        EngServerActionManager.getInstance().deleteEngineeringSharingItemByCompanyId(vo.getCompanyId());
                        refresh();
                    }
                } catch (ServerActionException ex) {
                    ClientUtil.showException(ex);
                }
            }
        });

        // The refresh button is removed and added back so that it ends up after the delete-all
        // button in the operation pane.
        JButton refreshButton = this.getOperationPane().getRefreshButton();
        this.getOperationPane().remove(refreshButton);
        this.getOperationPane().add(btnDelectAll);
        this.getOperationPane().add(refreshButton);

        // Revalidates so the pane lays out the reordered buttons.
        this.revalidate();
    }

    /**
     * get the total count of the sharing items of the company
     *
     * @return int totalCount
     * @throws com.obriren.bb2.gui.ServerActionException
     *          : when get the total count of the sharing items
     */
    public int getTotalCount() throws ServerActionException {
        // Passes empty strings where getCountOnQuickSearch passes a part number. These arguments
        // match queryFromServer, so the total agrees with the pages shown.
        return EngServerActionManager.getInstance().getEngineeringSharingItemByCompanyIdCount(vo.getCompanyId(), "", "");
    }

    public boolean isEdit() {
        return false;
    }

    /**
     * @return AbstractActionManager
     * @see com.obriren.bb2.gui.base.AbstractActionManager
     */
    public AbstractActionManager createActionManager() {
        // Add and delete are enabled; update and the detail view are not; the list can be printed.
        AbstractActionManager actionManager = new AbstractActionManager(this) {
            protected ClientUI getDetailUI(Object vo) throws ServerActionException {
                return null;
            }

            protected ClientUI getAddUI() {
                // The add form gets this list so it can read the company id and hand the list on
                // to the part dialog.
                return AddUI.createAddDialog(new EngSharingItemAddUI(EngSharingItemListUI.this), EngineeringUtil.getString("EngSharingItemAddUI.Title"));
            }

            protected void deleteVO(Object vo) throws ServerActionException {
                // Deletes a single item by its primary key.
                EngServerActionManager.getInstance().deletedEngineeringSharingItem((((EngineeringSharingItemVO) vo).getPk()));
            }

            @Override
            public ActionListener getDeleteAction() {
                ActionListener deleteAction = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        AbstractListUI listUI = getListUI();
                        // With no row selected it returns without asking for confirmation.
                        if (listUI.getTable().getSelectedRowCount() < 1) {
                            return;
                        }
                        int choice = JOptionPane.showConfirmDialog(getListUI(), getDeleteMessage(), BB2Translator.getString("AbstractActionManager.Delete"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
                        if (choice == JOptionPane.OK_OPTION) {
                            HyperElementTable table = (HyperElementTable) getTable();
                            // Each selected element is a BB2Node carrying an
                            // EngineeringSharingItemVO as its user object; only that VO's key is
                            // collected.
                            List list = table.getDataBox().getSelectionModel().getAllSelectedElement();
                            ArrayList<EngineeringSharingItemPK> pkList = new ArrayList<EngineeringSharingItemPK>();
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                BB2Node node = (BB2Node) it.next();
                                EngineeringSharingItemVO vo = (EngineeringSharingItemVO) node.getUserObject();
                                pkList.add(vo.getPk());
                            }

                            // A failed batch delete is reported, but the list is still refreshed
                            // below so that the table shows what the server holds.
                            try {
                                EngServerActionManager.getInstance().deletedBatchEngineeringSharingItem(pkList);
                            } catch (ServerActionException se) {
                                ClientUtil.showException(getListUI(), se);
                            }

                            listUI.refresh();
                        }
                    }
                };
                return deleteAction;
            }

            protected boolean isDeletable() {
                return true;
            }

            protected boolean isAddable() {
                return true;
            }

            protected boolean isUpdateable() {
                return false;
            }

            protected boolean hasDetailUI() {
                return false;
            }

            public boolean isPrintable() {
                return true;
            }
        };
        return actionManager;
    }

    protected Class getVOClass() {
        // Each row's user object is an EngineeringSharingItemVO, which the delete action relies on
        // when it casts.
        return EngineeringSharingItemVO.class; 
    }

    /**
     * get data from server by pagination search
     *
     * @param firstIndex is the beginning point for search
     * @param maxLength  is telling the number of entries/rows that have to be found maximum
     * @return collection
     * @throws com.obriren.bb2.gui.ServerActionException
     *
     * @see java.util.Collection
     */
    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        // Fetches up to maxLength items starting at firstIndex, with descriptions in the client's
        // language. It uses the same filters as getTotalCount.
        return EngServerActionManager.getInstance().findEngineeringSharingItemByCompanyId(vo.getCompanyId(), "", "",
                ClientContext.getLanguageCode(), firstIndex, maxLength);
    }

    /**
     * get data from server by pagination search on quick search
     *
     * @param partNumber is the key of quick search
     * @param firstIndex is the beginning point for search
     * @param maxLength  is telling the number of entries/rows that have to be found maximum
     * @return collection
     * @throws com.obriren.bb2.gui.ServerActionException
     *
     * @see java.util.Collection
     */
    public Collection getDataOnQuickSearch(String partNumber, int firstIndex, int maxLength) throws ServerActionException {
         // The same query as queryFromServer, but the part number is passed as the second
         // argument. It pairs with getCountOnQuickSearch for paging.
         return EngServerActionManager.getInstance().findEngineeringSharingItemByCompanyId(vo.getCompanyId(), partNumber, "",
                ClientContext.getLanguageCode(), firstIndex, maxLength);
    }

    /**
     * Set the page events for printing
     *
     * @return PrintPageEvents
     */
    public PrintPageEvents getPageEvent() throws Exception {
        return new PrintPageEvents(getHeaderTitle(), true) {
            public void onEndPage(PdfWriter writer, Document document) {
                super.onEndPage(writer, document);
                // Four columns hold two label/value pairs per row.
                PdfPTable table = new PdfPTable(4);
                // The table spans the width between the left and right margins.
                float width = document.right() - document.left();
                table.setTotalWidth(width);
                table.getDefaultCell().setHorizontalAlignment(4);
                table.getDefaultCell().setBorder(com.lowagie.text.Rectangle.NO_BORDER);
                try {
                    float lableWidth = 70;
                    // Each label column is 70 points wide and each value column gets half the
                    // width minus 70. For example, a 500-point width gives 70, 180, 70, 180. If
                    // setting the widths fails, the stack trace is printed and the table is still
                    // written.
                    table.setWidths(new float[]{lableWidth, (width / 2) - lableWidth, lableWidth, (width / 2) - lableWidth});
                } catch (DocumentException e) {
                    e.printStackTrace();
                }

                // Three rows follow: id and name, valid-from and valid-to dates, and contact and
                // sharing rule.
                table.addCell(TemplateGenerator.getPhraseFromText(EngineeringUtil.getString("EngSharingDetialUI.ID"), PrintConstant.TITLE_FONT_8));
                table.addCell(creatPdfPCell(vo.getCompanyId()));
                table.addCell(TemplateGenerator.getPhraseFromText(EngineeringUtil.getString("EngSharingDetialUI.Address"), PrintConstant.TITLE_FONT_8));
                table.addCell(creatPdfPCell(vo.getCompanyName()));

                table.addCell(TemplateGenerator.getPhraseFromText(EngineeringUtil.getString("EngSharingDetialUI.FromDate"), PrintConstant.TITLE_FONT_8));
                table.addCell(creatPdfPCell(ClientUtil.getDateLocalSystemString(vo.getValidFrom())));
                table.addCell(TemplateGenerator.getPhraseFromText(EngineeringUtil.getString("EngSharingDetialUI.ToDate"), PrintConstant.TITLE_FONT_8));
                table.addCell(creatPdfPCell(ClientUtil.getDateLocalSystemString(vo.getValidTo())));

                table.addCell(TemplateGenerator.getPhraseFromText(EngineeringUtil.getString("EngSharingDetialUI.Contact"), PrintConstant.TITLE_FONT_8));
                table.addCell(creatPdfPCell(vo.getContact()));
                table.addCell(TemplateGenerator.getPhraseFromText(EngineeringUtil.getString("EngSharingDetialUI.SharingRule"), PrintConstant.TITLE_FONT_8));
                table.addCell(creatPdfPCell(vo.getEngineeringSharingRule()));

                table.getDefaultCell().setHorizontalAlignment(4);
                // Writes all rows at the left margin. The table's top is placed at top margin plus
                // table height plus 4, so the whole table sits 4 points above the top margin.
                table.writeSelectedRows(0, -1, document.left(),
                        document.top() + table.getTotalHeight() + 4, writer.getDirectContent());
            }
        };
    }


    /**
     * Value cells have no border except a 1-point bottom line, which underlines each value.
     */
    private PdfPCell creatPdfPCell(String text) {
        PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(text, PrintConstant.TITLE_FONT_8));
        cell.setBorder(com.lowagie.text.Rectangle.NO_BORDER);
        cell.setBorderWidthBottom(1);
        return cell;
    }

    /**
     * Get the tab title
     *
     * @return String
     */
    public String getHeaderTitle() {
        return EngineeringUtil.getString("EngSharingDetialUI.SharingPartsManually");
    }

    /**
     * get the count on quick search
     *
     * @param partNumber is the key of the quick search
     * @return int
     * @throws com.obriren.bb2.gui.ServerActionException
     *
     */
    public int getCountOnQuickSearch(String partNumber) throws ServerActionException {
        // The count counterpart of getDataOnQuickSearch, with the same arguments, so quick-search
        // paging stays consistent.
        return EngServerActionManager.getInstance().getEngineeringSharingItemByCompanyIdCount(vo.getCompanyId(), partNumber, "");
    }


    /**
     * create the HyperElementTable for list
     *
     * @return TTable
     * @see com.obriren.bb2.gui.swing.HyperElementTable
     */
    public TTable createTable() {
        final HyperElementTable table = new HyperElementTable();
        List<ElementAttribute> column = new ArrayList<ElementAttribute>();
           // The first column shows each item's part key through PartRenderer.
           column.add(HyperElementTable.createClientProperty(
                   "bb2.Object:com.obriren.bb2.common.PartPK:pk.partNumber+pk.partType",
                   EngineeringUtil.getString("EngSharingItemListUI.PartNumber"), false, new PartRenderer()));

        column.add(HyperElementTable.createClientProperty("bb2.partDescription",
                EngineeringUtil.getString("EngSharingItemListUI.PartDescription"), false, new StringLeftRenderer(), true));

        column.add(HyperElementTable.createClientProperty("bb2.optWho",
                EngineeringUtil.getString("EngSharingItemListUI.OptWho"), false, new DefaultTableCellRenderer()));

        column.add(HyperElementTable.createClientProperty("bb2.editDate",
                EngineeringUtil.getString("EngSharingItemListUI.EditDate"), false, new TimeRenderer()));

        // Columns are registered for BB2Node rows before initExtendColumn is called.
        table.registerElementClassAttributes(BB2Node.class, column);
        table.initExtendColumn();
        return table;
    }

    /**
     * Must be called before the list queries the server or opens the add form, because those read
     * the company id from this VO.
     */
    public void setVO(EngineeringSharingVO vo) {
        this.vo = vo;
    }

    /**
     * Throws a NullPointerException if setVO has not been called.
     */
    public String getCompanyId() {
        return vo.getCompanyId();
    }
}
