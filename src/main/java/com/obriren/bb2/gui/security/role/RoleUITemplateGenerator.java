/*
 * Writes a role to an Excel workbook through the jxl library: a sheet named after the role id
 * holds the id in its first cell, and XlsPrintUtil lays out the role's permission tree on the same
 * sheet.
 */
package com.obriren.bb2.gui.security.role;

import com.obriren.bb2.common.RoleVO;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.print.XlsPrintUtil;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class RoleUITemplateGenerator extends TemplateGenerator
{
    RoleUIPrintSettingPane parent;
    RoleVO vo = null;
    public RoleUITemplateGenerator(RoleUIPrintSettingPane parent)
    {
        this.parent = parent;
        // The role is taken from the RoleUI when the generator is built, so that screen must
        // already hold a role.
        this.vo = parent.parent.vo;
    }
    
    public void addXLSData(WritableWorkbook workbook) throws Exception
    {
        WritableSheet sheet = workbook.createSheet(vo.getRoleId(), 0);
        
        // A fresh tree is built for printing, which loads the full permission list from the server
        // again.
        RoleTree tree = new RoleTree(false);
        tree.installRolePermissionData(vo.getRolePermissions());
        tree.expandAll();
        
        addXLSCell(sheet, 0, 0, vo.getRoleId(), getFont8());
        sheet.setColumnView(0, 60);
        
        XlsPrintUtil.addTreeToSheet(sheet, 1, tree);
    }
}
