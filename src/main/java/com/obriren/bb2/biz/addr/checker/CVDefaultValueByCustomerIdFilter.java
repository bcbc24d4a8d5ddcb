/*
 * Fills a customer/vendor address VO with the stored defaults for a customer id. The constructor
 * hands the target VO and the id to BaseFilter with an empty method name. execute() loads the
 * stored record for that id and copies its remit id, address lines, city, state, zip, country,
 * weight unit, phones, fax, email, tax id, language, website, currency and comments onto the
 * target.
 */
package com.obriren.bb2.biz.addr.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorDescriptionVO;
import com.obriren.bb2.common.DBAccessException;

import java.util.Set;

/**
 * <p>
 * 由客户代码来控制客户的信息显示
 * </p>
 */
public class CVDefaultValueByCustomerIdFilter extends BaseFilter {

    public CVDefaultValueByCustomerIdFilter(Object addressVO, String name,
            String customerId) {
        super(addressVO, name, "", customerId);
    }

    @Override
    public void execute() throws BizException {
        // The stored record is fetched by the filter's value, the customer id passed to the
        // constructor; the target itself is the filter's source.
        CustomerVendorAddressVO oldAddressVO = this.getCustomerById((String) super
                .getValue());
        CustomerVendorAddressVO addressVO = (CustomerVendorAddressVO) super.getSource();
        //付款人
        addressVO.setRemitId(oldAddressVO.getRemitId());
        //地址
        addressVO.setAddress(oldAddressVO.getAddress());
        addressVO.setAddress2(oldAddressVO.getAddress2());
        //城市
        addressVO.setCity(oldAddressVO.getCity());
        //州、省份
        addressVO.setState(oldAddressVO.getState());
        //邮编
        addressVO.setZip(oldAddressVO.getZip());
        //国家
        addressVO.setCountry(oldAddressVO.getCountry());
        //重量单位
        addressVO.setWeightUnit(oldAddressVO.getWeightUnit());
        //电话
        addressVO.setPhone(oldAddressVO.getPhone());
        addressVO.setPhone2(oldAddressVO.getPhone2());
        //传真
        addressVO.setFax(oldAddressVO.getFax());
        //邮件
        addressVO.setEmail(oldAddressVO.getEmail());
        // 税号
        addressVO.setTaxId(oldAddressVO.getTaxId());
        //语言
        addressVO.setLanguage(oldAddressVO.getLanguage());
        //客户网址主页
        addressVO.setWebSite(oldAddressVO.getWebSite());
        //默认货币
        addressVO.setCurrency(oldAddressVO.getCurrency());
        //备注
        addressVO.setComments(oldAddressVO.getComments());
        
        //客户的Mul信息
        Set<CustomerVendorDescriptionVO> Muls = oldAddressVO.getMultiDescription();
        // Multi-description entries from the stored record are re-keyed with the target's id
        // before that set is given to the target, so a target with id "C002" gets entries keyed
        // "C002". When the stored record has no entries, the target's own descriptions stay
        // unchanged.
        if(Muls != null && Muls.size() > 0 ){
        	for(CustomerVendorDescriptionVO CVDes : Muls){
        		CVDes.getPk().setId(addressVO.getId());
        	}
        	addressVO.setMultiDescription(Muls);
        }
    }

    /**
     * 通过ID得到客户VO
     */
    public CustomerVendorAddressVO getCustomerById(String id)
            throws BizException {
        try {
            // The query runs through AddressDao with this filter's account. A database error is
            // reported as FIND_DB_ERROR under CUSTOMER.
            return new AddressDao(this.getAccount()).getCustomerVendorById(id);
        } catch (DBAccessException e) {
            throw new BizException("CUSTOMER", BIZReason.FIND_DB_ERROR);
        }
    }
}
