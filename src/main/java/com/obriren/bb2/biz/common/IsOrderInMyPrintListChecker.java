package com.obriren.bb2.biz.common;

import com.obriren.bb2.access.dao.MyPrintListDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * Checks whether the order is in the user's my print list
 * 
 */
public class IsOrderInMyPrintListChecker extends NotEmptyStringChecker {

	 /** 
     * logger 
     */
    private static Logger logger = Logger.getLogger(IsOrderInMyPrintListChecker.class);
	
    /**
     * Defaults to true: the order must be in the list unless a caller asks otherwise.
     */
    private boolean existIsMyWish=true;
    
	/**
     * constructor
     * 
     * @param name
     *            field name
     * @param value
     *            field value
	 * @param existIsMyWish true -- should be existed in MyPrintList
	 *                                 false --should NOT be in MyPrintList
     */
    public IsOrderInMyPrintListChecker(String name, String value,boolean existIsMyWish) {
        // The parent chain rejects a null or blank order number before the database lookup in
        // execute.
        super(name, value);      
      
        this.existIsMyWish=existIsMyWish;
        
    }
    
    /**
     * constructor
     * 
     * @param name
     *            field name
     * @param value
     *            field value
     */
    public IsOrderInMyPrintListChecker(String name, String value) {
        super(name, value);      
      
        // Same as passing true: the order is required to be in the list.
        this.existIsMyWish=true;
        
    }
    

	
    /**
     * Execute method
     * The order should be existed in MyPrintList
     * 
     * @throws BizException
     */
    @Override
    public void execute() throws BizException {
        // Runs the non-empty check first, so the DAO is never queried with a blank order number.
        super.execute();
       //1 check the order number
        String orderNumber=(String)getValue();
        try{
          
            //2 check whether the order exisits in user's my printlist
            MyPrintListDao mydao=new MyPrintListDao(getAccount());
            // The lookup is scoped to the current user's list, not to every user's list.
            boolean isExist=mydao.isOrderInMyPrintList(orderNumber, getUserName());
            // true means the order must be present, and false means it must be absent; a match
            // with the wish passes silently.
            if(existIsMyWish&&!isExist){
                logger.debug("##MyprintList " + getName() + " " + getValue() + " doesn't exist");
                // The error field is the fixed key "MY_PRINT_LIST" rather than the checker's field
                // name.
                throw new BizException("MY_PRINT_LIST", BIZReason.ORDER_NOT_IN_MY_PRINTLIST,orderNumber);
                
            }else if(!existIsMyWish&&isExist){
                logger.debug("##MyprintList " + getName() + " " + getValue() + " has exist");
                // Used when adding to the list, so the same order is not added twice.
                throw new BizException("MY_PRINT_LIST", BIZReason.ORDER_ALREADY_IN_MY_PRINTLIST,orderNumber);
                
            }
            
        }catch(DBAccessException ex){
            //3 exception handling 
            throw new BizException(ex,"MY_PRINT_LIST");            
            
        }      
        
    }

}
