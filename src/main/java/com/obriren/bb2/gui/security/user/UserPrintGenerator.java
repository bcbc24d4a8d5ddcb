/*
 * Renders one user into a PDF. The general block puts the employee photo beside a label/value
 * table, and optional role and permission sections follow. TemplateGenerator calls addCustomInfo,
 * which adds the three parts in that order. All user data comes from the setting pane's data,
 * while the pane's checkboxes decide whether roles and permissions are printed.
 */
package com.obriren.bb2.gui.security.user;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.print.ItextTableBuilder;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.security.role.RoleTree;
import com.obriren.bb2.gui.server.HRServerActionManager;

public class UserPrintGenerator extends TemplateGenerator {

    /**
     * Source of the print data and of the role and permission checkboxes.
     */
    private UserPrintSettingPane ui = null;
    private UserUIVO voData;
    private BizboxUserVO vo;

    protected UserPrintGenerator(UserPrintSettingPane ui) {
        this.ui = ui;
        // Assumes the pane's data is already a UserUIVO, such as the one its checkInputAndGetData
        // builds; any other type fails this cast.
        this.voData = (UserUIVO) ui.getData();
        vo = voData.getUserVo();
    }

    private void addGeneralTable(Document document) throws Exception {
        EmployeeCardVO employee = null;
        // A null or blank refId skips the HR lookup, so no photo is printed.
        if (vo.getRefId() != null && !"".equals(vo.getRefId().trim())) {
            employee = HRServerActionManager.getInstance().getEmployeeBasicInfoAndPic(vo.getRefId());
        }
        // Outer layout: widths 12:70 give the photo column about 15% and the details column about
        // 85% of the width.
        PdfPTable pdfTable = new PdfPTable(2);
        int[] header = {12, 70};
        pdfTable.setWidths(header);

        // Inner details table, label column 25 to value column 70, roughly 26% to 74%.
        PdfPTable table = new PdfPTable(2);
        pdfTable.setWidthPercentage(100);
        header = new int[]{25, 70};
        table.setWidths(header);

        PdfPTable tablePic = new PdfPTable(1);
        // The left cell holds a one-column table with the picture, or an empty cell when there is
        // none.
        pdfTable.addCell(tablePic);
        if (employee != null && employee.getPicture() != null) {
            Image image = Image.getInstance(employee.getPicture().getImage(), null);
            PdfPCell cell = new PdfPCell();
            cell.addElement(image);
            cell.setMinimumHeight(10f);
            cell.setPadding(15f);
            tablePic.addCell(cell);
        } else {
            tablePic.addCell("");
        }

        table.setWidthPercentage(100);
        // Each row is a label phrase in the value font, then the value; enums go through
        // SecurityUtil and times through ClientUtil's local format.
        table.addCell(getPhraseFromText(SecurityUtil.getString("UserUIGeneralPane.EmployeeID"),
                PrintConstant.VALUE_FONT));
        table.addCell(vo.getRefId());

        table.addCell(getPhraseFromText(SecurityUtil.getString("UserUIGeneralPane.UserName"),
                PrintConstant.VALUE_FONT));
        table.addCell(vo.getUserName());

        table.addCell(getPhraseFromText(SecurityUtil.getString("UserUIGeneralPane.CompanyUnit"),
                PrintConstant.VALUE_FONT));
        table.addCell(vo.getCompanyUnitId());

        table.addCell(getPhraseFromText(SecurityUtil.getString("UserPrintGenerator.lastIP"),
                PrintConstant.VALUE_FONT));
        table.addCell(vo.getIp());

        table.addCell(getPhraseFromText(SecurityUtil.getString("UserPrintGenerator.status"),
                PrintConstant.VALUE_FONT));
        table.addCell(SecurityUtil.getUserStatusString(vo.getStatus()));

        table.addCell(getPhraseFromText(SecurityUtil.getString("UserPrintGenerator.createTime"),
                PrintConstant.VALUE_FONT));
        table.addCell(ClientUtil.getTimeLocalString(vo.getCreateTime()));

        table.addCell(getPhraseFromText(SecurityUtil.getString("UserPrintGenerator.lastLogin"),
                PrintConstant.VALUE_FONT));
        table.addCell(ClientUtil.getTimeLocalString(vo.getLastLogin()));

        table.addCell(getPhraseFromText(SecurityUtil.getString("UserPrintGenerator.lastLogout"),
                PrintConstant.VALUE_FONT));
        table.addCell(ClientUtil.getTimeLocalString(vo.getLastLogout()));

        table.addCell(getPhraseFromText(SecurityUtil.getString("UserPrintGenerator.expireTime"),
                PrintConstant.VALUE_FONT));
        table.addCell(ClientUtil.getTimeLocalString(vo.getExpireDate()));

        table.addCell(getPhraseFromText(SecurityUtil.getString("UserPrintGenerator.locked"),
                PrintConstant.VALUE_FONT));
        // Flags print as Y or N.
        table.addCell((vo.isLocked() ? "Y" : "N"));

        table.addCell(getPhraseFromText(SecurityUtil.getString("UserPrintGenerator.type"),
                PrintConstant.VALUE_FONT));
        table.addCell(SecurityUtil.getUserTypeString(vo.getType()));

        table.addCell(getPhraseFromText(SecurityUtil.getString("UserPrintGenerator.CanUpdateClosedOrders"),
                PrintConstant.VALUE_FONT));
        // Only a value of exactly 1 prints Y, so 0 or 2 both print N.
        table.addCell((vo.getCanUpdateAnything() == 1 ? "Y" : "N"));

        table.addCell(getPhraseFromText(SecurityUtil.getString("UserPrintGenerator.comments"),
                PrintConstant.VALUE_FONT));
        table.addCell(vo.getComment());
        
        // The details table becomes the outer table's second cell, beside the photo.
        pdfTable.addCell(table);

        document.add(pdfTable);
    }

    private void addRoleInfo(Document document) throws Exception {
        // The section, title included, is printed only when the Roles box is ticked and there is
        // at least one role.
        if (ui.cbRole.isSelected()) {
            if (voData.getRoles() != null && !voData.getRoles().isEmpty()) {
                document.add(getTitle(SecurityUtil.getString("UserPrintGenerator.Role"),
                        PrintConstant.TITLE_FONT));
                // With neither select nor related-user columns this table has four columns, and
                // the four widths below must match that count.
                UserRolesTable table = new UserRolesTable(false, false);
                table.installTableData(voData.getRoles());
                ItextTableBuilder builder = new ItextTableBuilder(document, table);
                builder.setPrintBorder(true);
                PdfPTable pdfTable = builder.getItextTable();
                pdfTable.setSpacingBefore(0f);
                // Relative widths for role id, name, description and system: 15, 20, 20 and 5 out
                // of 60.
                int[] header = {15, 20, 20, 5};
                pdfTable.setWidths(header);
                document.add(pdfTable);
            }
        }
    }

    private void addPermissionInfo(Document document) throws Exception {
        // Same rule as roles: the Permissions box must be ticked and the list must be non-empty.
        if (ui.cbPermission.isSelected()) {
            if (voData.getPermissions() != null && !voData.getPermissions().isEmpty()) {
                document.add(getTitle(SecurityUtil.getString("UserPrintGenerator.Permission"),
                                    PrintConstant.TITLE_FONT));
                RoleTree tree = new RoleTree(false);
                tree.installPermissionData(voData.getPermissions());
                // The tree is fully expanded before the builder turns it into a table.
                tree.expandAll();
                ItextTableBuilder builder = new ItextTableBuilder(document, tree);
                PdfPTable pdfTable = builder.getItextTable();
                document.add(pdfTable);
            }
        }
    }

    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        // This order fixes the page layout: general block first, then roles, then permissions.
        addGeneralTable(document);
        addRoleInfo(document);
        addPermissionInfo(document);
    }
}
