/*
 * Checks and manages staged non-conformance code records held on the server before they are
 * imported. Each server-facing method forwards to the CompanySettingServerActionManager singleton.
 * Rows are fetched page by page along with a total count, then edited or deleted one at a time and
 * checked against existing and duplicate codes. A single importNccode call moves them all over.
 * checkFormat inspects the NonConformanceCodeVO wrapped in each ImportDataVO, and
 * getElementAttributes defines the two table columns that show it through "bb2.data." property
 * paths.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.ImportDataVO;
import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Pattern;

import twaver.ElementAttribute;

public class ImportNCCodeFromTemporaryUI extends AbstractImportDataFromTemporaryUI {

    /*
     * (non-Javadoc)
     * @see
     * com.obriren.bb2.gui.tools.importdata.AbstractImportDataFromTemporaryUI
     * #checkFormat
     * (com.obriren.bb2.common.ImportDataVO)
     */
    @Override
    public String checkFormat(ImportDataVO idvo) {
        // Messages build up in this string; an empty result means both the code and the
        // description passed.
        String error = "";
        NonConformanceCodeVO vo = (NonConformanceCodeVO) idvo.getData();
        String code = vo.getCode();
        String description = vo.getLocalDescription();

        // Pattern.matches needs the whole code to fit one alternative: exactly one ASCII letter or
        // exactly two digits. For example "A" and "07" pass, while "7", "AB" and "A1" get the
        // format message.
        if (code == null || "".equals(code)) {
            error = "The Code Can't be Empty";
        } else if (!Pattern.matches("[a-zA-Z]", code)
                && !Pattern.matches("[0-9]{2}", code)) {
            error = "Iligal format, should be one Letter or two digigt";
        }

        // The description check runs whatever the code result, so a row can carry both messages;
        // when only the description is missing, the message starts with a newline.
        if (description == null || "".equals(description)) {
            error += "\nDescription Needed";
        }

        return error;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.obriren.bb2.gui.tools.importdata.AbstractImportDataFromTemporaryUI
     * #
     * getDataFromServer(int, int)
     */
    @Override
    public Collection getDataFromServer(int firstIndex, int maxLength)
            throws ServerActionException {
        // Fetches one page of staged rows, with firstIndex as the offset and maxLength as the page
        // size, passed unchanged to the server.
        return CompanySettingServerActionManager.getInstance().findTempNccode(
                firstIndex, maxLength);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.obriren.bb2.gui.tools.importdata.AbstractImportDataFromTemporaryUI #
     * getDataSizeFromServer
     * ()
     */
    @Override
    public int getDataSizeFromServer() throws ServerActionException {
        // Total number of staged rows, read separately from the paged fetch in getDataFromServer.
        return CompanySettingServerActionManager.getInstance()
                .getTempNccodeCount();
    }

    /*
     * (non-Javadoc)
     * @see com.obriren.bb2.gui.tools.importdata.AbstractImportDataFromTemporaryUI
     * # getElementAttributes()
     */
    @Override
    public ArrayList<ElementAttribute> getElementAttributes() {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";

        // Column paths start with "bb2.data." because each row object is an ImportDataVO whose
        // getData holds the NonConformanceCodeVO that checkFormat reads.
        attributes.add(HyperElementTable.createClientProperty(prefix
                + "data.code",
                QualityUtil.getString("NonConformanceCodeVO.Code"), true));

        attributes
                .add(HyperElementTable.createClientProperty(
                        prefix + "data.localDescription", QualityUtil
                                .getString("NonConformanceCodeVO.localDescription"),
                        true, true));

        return attributes;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.obriren.bb2.gui.tools.importdata.AbstractImportDataFromTemporaryUI
     * #importData()
     */
    @Override
    public boolean importData() throws ServerActionException {
        // Moves all staged codes in one server call; the result is always true, so a failure
        // reaches the caller only as a ServerActionException.
        CompanySettingServerActionManager.getInstance().importNccode();
        return true;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.obriren.bb2.gui.tools.importdata.AbstractImportDataFromTemporaryUI
     * #deleteData
     * (com.obriren.bb2.common.ImportDataVO)
     */
    @Override
    public void deleteData(ImportDataVO vo) throws ServerActionException {
        // A staged row is removed by the identifier from getIi, not by its code.
        CompanySettingServerActionManager.getInstance().deleteTempNccode(
                vo.getIi());
    }

    /*
     * (non-Javadoc)
     * @see
     * com.obriren.bb2.gui.tools.importdata.AbstractImportDataFromTemporaryUI
     * #updateData
     * (com.obriren.bb2.common.ImportDataVO)
     */
    @Override
    public void updateData(ImportDataVO vo) throws ServerActionException {
        // Sends the whole edited ImportDataVO back to replace the staged row.
        CompanySettingServerActionManager.getInstance().updateTempNccode(vo);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.obriren.bb2.gui.tools.importdata.AbstractImportDataFromTemporaryUI
     * #getAlreadyExistRecord()
     */
    @Override
    public Collection<ImportDataVO> getAlreadyExistRecord()
            throws ServerActionException {
        // This method and getDuplicateRecord return the server's collection unchanged, with no
        // filtering on the client.
        return CompanySettingServerActionManager.getInstance()
                .findExistNccode();
    }

    /*
     * (non-Javadoc)
     * @see
     * com.obriren.bb2.gui.tools.importdata.AbstractImportDataFromTemporaryUI
     * #getDuplicateRecord()
     */
    @Override
    public Collection<ImportDataVO> getDuplicateRecord()
            throws ServerActionException {
        return CompanySettingServerActionManager.getInstance()
                .findDuplicateTempNccode();
    }

}
