/*
 * Prepares a new part-manufacturer value object from a part key and a manufacturer id. The filling
 * and checking are left to a chain of checkers and filters. The constructor creates the object and
 * sets the id. It then appends checks that the id is non-empty and the key non-null, an upper-case
 * filter on the id, existence and deleted-state checks on the manufacturer, a filter given version
 * 1, and a filter supplying the manufacturer name through setManufacturerName. execute does no
 * work of its own and returns the object.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.ManufacturerIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.ManufacturerIdExistChecker;
import com.obriren.bb2.biz.addr.checker.ManufacturerNameNotEmptyFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.common.VersionFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class InitPartManufacturerVoByAddressIdExecuter extends Executer {

    private static Logger logger = Logger
            .getLogger(InitPartManufacturerVoByAddressIdExecuter.class);

    private PartManufacturerVO vo = null;

    public InitPartManufacturerVoByAddressIdExecuter(PartPK partPk,
            String manufacturerId, BB2Account account) throws BizException {
        super(account);

        // The object is built before the chain because the filters need it as their target and
        // take its current id and name as inputs.
        this.vo = new PartManufacturerVO(partPk);
        this.vo.setManufacturerId(manufacturerId);

        super
                .append(
                        new NotEmptyStringChecker("Manufacturer Id", manufacturerId))
                .append(
                        new NotNullChecker("PartManufacturer's PartPK", partPk))
                .append(
                        new ToUpcaseTextFilter(vo, "Manufacturer Id",
                                "setManufacturerId", vo.getManufacturerId()))
                .append(
                        new ManufacturerIdExistChecker(
                                "Manufacturer Address Id", manufacturerId))
                .append(
                        new ManufacturerIdDeletedChecker(
                                "Manufacturer Address Id", manufacturerId))
                .append(
                        new VersionFilter(vo, "Part Manufacturer Version Filter", "setVersion", new Integer(1)))
                .append(
                        new ManufacturerNameNotEmptyFilter(vo, "Vendor Name",
                                "setManufacturerName",
                                vo.getManufacturerName(), vo.getManufacturerId()));
    }

    public Object execute() throws BizException {
        return this.vo;
    }
}
