/*
 * Commits an accounts-receivable payment run by posting each customer payment in it, optionally
 * booking and paying a wire-transfer fee, and marking the run committed. The constructor loads the
 * run, finds its customers and builds one AccountReceivablePayment per payment, filled with the
 * run's checking account and the customer's address, into arPaymentSet. execute then walks that
 * set, matches each payment to its run items, and hands each item to a prepay or invoice receipt
 * executer. It records the resulting GL transaction number and AR status on the item, and saves
 * the payment with its first and last GL numbers. Afterwards it creates the fee payable and its
 * payment, and writes the run back.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AccountARPaymentDao;
import com.obriren.bb2.access.dao.AccountARPaymentRunDao;
import com.obriren.bb2.access.dao.AccountARPrepayDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.ARPaymentRun;
import com.obriren.bb2.access.po.ARPaymentRunItem;
import com.obriren.bb2.access.po.AccountReceivablePayment;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.ARPaymentRunExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.AddPayableWithoutReceiverAgent;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PaymentAgent;
import com.obriren.bb2.common.PrepayPaymentAgent;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/** 
 * 
	This executer is to release AR Payment Run Batch
	Param paymentRunNumber 
	Note there are 2 components , it will receive each payment of the run and post its transaction
	to GL, and then make payment for wire transfer bank fee.
	also need to add one ap invoice for the wire transfer bank fee.
 */
public class ReceivePaymentFromPaymentRunExecuter extends Executer {
   /**
    * Loaded once in the constructor and changed in place by execute: item status, transaction
    * number, AR status, wire-fee AP number and run status are all written to this object before it
    * is saved.
    */
   private ARPaymentRun paymentRun;
   /**
    * Raw set of AccountReceivablePayment objects built by the constructor; its iteration order,
    * which is not defined for a HashSet, decides the order of payment numbers in the fee
    * description.
    */
   private HashSet arPaymentSet=new HashSet();
   
   /**
    * Prepay reference of the run item being processed, for example "ARP100.2"; set only in the
    * prepay branch of execute.
    */
   private String arp="";
   /**
    * Part of arp before the first dot ("ARP100" in the example above); reused for the status
    * lookup within the same run item.
    */
   private String arpNumber="";
   /**
    * Part of arp after the first dot ("2" in the example above).
    */
   private String itemNumber="";

   /**
    * Builds the payment set up front, so execute needs no further input; rejects a run whose
    * status is already COMMITTED, compared without regard to case.
    */
   public ReceivePaymentFromPaymentRunExecuter(String paymentRunNumber, BB2Account account) throws BizException {
      setAccount(account);
      append(new NotEmptyStringChecker("USER_INPUT", paymentRunNumber))
      .append(new ARPaymentRunExistChecker("USER_INPUT", paymentRunNumber, true));
      // The run is loaded straight after the checkers are appended and is used without a null
      // test.
      paymentRun = getARPaymentRun(paymentRunNumber);

      if (paymentRun.getStatus().equalsIgnoreCase("COMMITTED")) {
         throw new BizException("ACCOUNT_PAYMENT_RUN",
                                BIZReason.PAYMENT_RUN_ALREADY_COMMITTED,
                                paymentRunNumber);
      }

      // Registers a check that the run has at least one item; execute still throws
      // EMPTY_ITEM_COLLECTION if no payments were collected.
      append(new NotEmptyCollectionChecker("PAYMENT_RUN_ITEMS",
                                           paymentRun.getPaymentRunItems()));

      // Distinct customer ids on the run's items; a null or empty result leaves arPaymentSet
      // empty.
      String idArray[]=findCustomerIdFromPaymentRunItem(paymentRunNumber);
      
      if (idArray!=null && idArray.length>0){
         for (int i=0;i<idArray.length;i++){
            //get receiving address
            append(new AddressIdExistChecker("CUSTOMER_ID", idArray[i]));
            // One address lookup per customer, copied onto every payment of that customer below.
            CustomerVendorAddressInfo addressInfo= getCustomerInfo(idArray[i]);

            //get payment info
            List arPaymentList=getPaymentInfoFromPaymentRunItem(paymentRunNumber,idArray[i]);

            if (arPaymentList!=null && arPaymentList.size()>0){
               Iterator iter=arPaymentList.iterator();
               while(iter.hasNext()){
                  AccountReceivablePayment item=(AccountReceivablePayment)iter.next();
                  // The deposit account and its company unit come from the run, not from the
                  // payment row.
                  item.setGaChecking(paymentRun.getGaChecking());
                  item.setCompanyUnitOfGaChecking(paymentRun.getCompanyUnitOfGaChecking());
                  item.setAddr1(addressInfo.getAddress());
                  item.setAddr2(addressInfo.getAddress2());
                  item.setCity(addressInfo.getCity());
                  item.setName(addressInfo.getName());
                  item.setCountry(addressInfo.getCountry());
                  item.setState(addressInfo.getState());
                  item.setZip(addressInfo.getZip());
                  // Transaction numbers start blank; execute fills Tn1 and Tn2 from the GL numbers
                  // of the matching run items.
                  item.setTn1("");
                  item.setTn2("");
                  arPaymentSet.add(item);
               }
            
            }

         }
      }
   }

   @Override
   public Object execute() throws BizException {
      try {
    	 // Comma-separated payment numbers of all payments, for example "P1,P2"; used as the fee
    	 // invoice number, check number and description.
    	 String paymentNumberString="";
    	 // Zero only before the first payment, so the first number is added without a leading
    	 // comma.
    	 int firstOneFlag=0;
         //make payments
         if (arPaymentSet==null || arPaymentSet.size()<=0){
       	    throw new BizException("ACCOUNT_PAYMENT_RUN",
    		BIZReason.EMPTY_ITEM_COLLECTION); 
         }
         
         // Each payment is saved once, after all its run items are posted.
         Iterator iter=arPaymentSet.iterator();
         while(iter.hasNext()){
        	 
        	 AccountReceivablePayment item=(AccountReceivablePayment)iter.next();
        	 
           if (firstOneFlag ==0){
              paymentNumberString=paymentNumberString+item.getPaymentNumber();
              firstOneFlag++;
           }else{
             paymentNumberString=paymentNumberString+","+item.getPaymentNumber();
           }
        	 
           String currentGlNo="";  
        	 // Scans every run item for each payment, so a payment may cover several invoices or
        	 // prepay items.
        	 Iterator iter1= paymentRun.getPaymentRunItems().iterator();
        	 
        	 int start=0; 
        	 while (iter1.hasNext()){
        		 ARPaymentRunItem paymentRunItem=(ARPaymentRunItem)iter1.next();
        		 // A run item belongs to this payment when both payment number and customer id
        		 // match, ignoring case.
        		 if (paymentRunItem.getPaymentNumber().equalsIgnoreCase(item.getPaymentNumber())
        	    		 && paymentRunItem.getCustomerId().equalsIgnoreCase(item.getCustomerId())){
        	    	 System.out.print("paymentRunItem.getPaymentNumber().equalsIgnoreCase(item.getPk().getPaymentNumber())"+
      		    		 "&& paymentRunItem.getCustomerId().equalsIgnoreCase(item.getPk().getCustomerId())");
        	    	System.out.print("paymentRunItem.getPaymentNumber():"+paymentRunItem.getPaymentNumber());
        	    	System.out.print("item.getPk().getPaymentNumber():"+item.getPaymentNumber());
        	    	System.out.print("paymentRunItem.getCustomerId():"+paymentRunItem.getCustomerId()+"###"+item.getCustomerId());
        	    	// Run items whose AR number starts with "ARP" are prepay items; all others are
        	    	// posted as invoice receipts.
        	    	if (paymentRunItem.getPk().getArNumber().startsWith("ARP")){
        	    	   //this is AR Prepay
              	     PrepayPaymentAgent prepayAgent = new PrepayPaymentAgent();
              	     
                     prepayAgent.setAccountNumber(paymentRun.getGaChecking());
                     prepayAgent.setAddressId(paymentRunItem.getCustomerId());
                     prepayAgent.setBatchRunNumber(paymentRun.getPaymentRunNumber());
                     prepayAgent.setCheckNumber(paymentRunItem.getPaymentNumber());
                     prepayAgent.setComments(paymentRunItem.getMemo());
                     prepayAgent.setCompanyUnitId(paymentRun.getCompanyUnitOfGaChecking());
                     prepayAgent.setDatePaid(new Date(paymentRun.getTransactionDate().getTime()));
                     
                     // The trimmed reference is split at the first dot into prepay number and item
                     // number. A reference with no dot gives indexOf -1, and substring then throws
                     // StringIndexOutOfBoundsException.
                     arp=paymentRunItem.getPk().getArNumber().trim();
                     arpNumber=arp.substring(0,arp.indexOf("."));
                     itemNumber=arp.substring(arp.indexOf(".")+1, arp.length());
                     prepayAgent.setPrapayItemNumber(itemNumber); 
                     prepayAgent.setPrepayNumber(arpNumber);
                     prepayAgent.setTotalPaid(paymentRunItem.getPaid());

                     // Posts the prepay receipt through its own executer; the GL number is looked
                     // up afterwards rather than taken from its return value.
                     MakePayableForSOPrepayExecuter executer=new MakePayableForSOPrepayExecuter(prepayAgent
                        ,getAccount());
              	     executer.execute();
              	     
              	     //find transaction no
              	     currentGlNo=getCurrentGLNumberbyARP(arpNumber,itemNumber);
        	    	}else{
        	    		// Invoice receipt: the full AR number is passed as is, with the payment
        	    		// number as check number and the run number as batch.
        	    		PaymentAgent agent=new PaymentAgent();
        	    		
        	    		agent.setCompanyUnitId(paymentRun.getCompanyUnitOfGaChecking());
        	    		agent.setAccountNumber(paymentRun.getGaChecking());
        	    		agent.setAddressId(paymentRunItem.getCustomerId());
        	    		agent.setArApNumber(paymentRunItem.getPk().getArNumber());
        	    		agent.setCheckNumber(paymentRunItem.getPaymentNumber());
        	    		agent.setComments(paymentRunItem.getMemo());
        	    		agent.setDatePaid(new Date(paymentRun.getTransactionDate().getTime()));
        	    		agent.setTotalPaid(paymentRunItem.getPaid());
        	    		agent.setBatchRunNumber(paymentRun.getPaymentRunNumber());

        	    		// The GL transaction number is then fetched by AR number, so it must be
        	    		// read after this execute has posted.
        	    		ReceivePaymentExecuter executer = new ReceivePaymentExecuter(agent, getAccount());
                   executer.execute();
                     
              	     //find transaction no
                   currentGlNo=getCurrentGLNumber(paymentRunItem.getPk().getArNumber());
        	    	}
              	     // start counts the matching run items of this payment, so Tn1 holds the
              	     // first GL number and Tn2 the last.
              	     if (start==0){
              	        item.setTn1(currentGlNo);
              	     }
              	     start++;
              	     
                 // Marks the item committed right after its own posting, before the rest of the
                 // run is processed.
                 paymentRunItem.setTransactionNo(currentGlNo);
        	     paymentRunItem.setStatus("COMMITTED");
        	     
        	     //find arstatus
        	     String status="";
        	     // Same prefix test as above, so arpNumber and itemNumber still hold this item's
        	     // values here.
        	     if (paymentRunItem.getPk().getArNumber().startsWith("ARP")){
        	     	 status=getARPItemStatus(arpNumber,itemNumber); 
        	     }else{
        	     	 status=getInvoiceStatus(paymentRunItem.getPk().getArNumber()); 
        	     }
        	     
        	     // Stores the invoice or prepay status read after posting, so it reflects this
        	     // payment.
        	     paymentRunItem.setArStatus(status);
        	 }

        }
        //set payment
        item.setTn2(currentGlNo);

        // Saves the payment with Tn1 and Tn2 set; if no run item matched, Tn2 is blank and Tn1
        // keeps its blank start value.
        AccountARPaymentDao arPaymentdao=new AccountARPaymentDao(getAccount());
        arPaymentdao.addAccountReceivablePayment(item);

          
        }

        
         //make wire transfer fees
         if (paymentRun!=null && paymentRun.getWireFeeAccount()!=null && !paymentRun.getWireFeeAccount().trim().equalsIgnoreCase("")
        		 && paymentRun.getTotalWireFee().compareTo(BigDecimal.ZERO)!=0){
      	   
        	 // Reached only when the run has a non-blank wire-fee account and a nonzero total fee,
        	 // for example a fee of 25.00.
        	 AddPayableWithoutReceiverAgent apAgent = new AddPayableWithoutReceiverAgent();

            // Supplies the AP batch number for the fee invoice.
            AccountingSettings po=getAccountingSettings();
 
 	        // The company's own id is used as vendor, so the fee payable is owed to the company
 	        // itself.
 	        CompanyVO co=getCompanySettings();
 
            apAgent.setBatchNumber(po.getApBatch());
            apAgent.setCompanyUnitId(paymentRun.getCompanyUnitOfWireFeeAcc());
            apAgent.setDebitAccount(paymentRun.getWireFeeAccount());

            apAgent.setDescription("AR WIRE TRANSFER BANK FEE , WIRE XFER#: "+paymentNumberString+
          		  ", AR PAYMENTRUN#: "+paymentRun.getPaymentRunNumber());
            apAgent.setInvoiceDate(paymentRun.getTransactionDate());
            apAgent.setTransactionDate(paymentRun.getTransactionDate());
            apAgent.setTaxRate(BigDecimal.ZERO);

            apAgent.setVendorAmount(paymentRun.getTotalWireFee());
            // With payments P1 and P2 on run R1, the description reads "AR WIRE TRANSFER BANK FEE
            // , WIRE XFER#: P1,P2, AR PAYMENTRUN#: R1".
            apAgent.setVendorId(co.getId());
            apAgent.setVendorInvoice(paymentNumberString);

            AddPayableWithoutReceiverExecuter executer = new AddPayableWithoutReceiverExecuter(apAgent,
                getAccount());
            // The executer returns the new AP number, which is saved on the run even when blank or
            // null.
            String apNumber=(String)executer.execute();
            
            // after ap creation
            paymentRun.setWireFeeApNumber(apNumber);
            
            // Pays the fee invoice at once from the run's checking account, for the full fee
            // amount.
            if (apNumber!=null && !apNumber.trim().equalsIgnoreCase("")){
            // make payment for the invoice
                PaymentAgent agent=new PaymentAgent();
        		
        		agent.setCompanyUnitId(paymentRun.getCompanyUnitOfGaChecking());
        		agent.setAccountNumber(paymentRun.getGaChecking());
        		agent.setAddressId(co.getId());
        		agent.setArApNumber(apNumber);
        		agent.setCheckNumber(paymentNumberString);
        		agent.setComments("AR WIRE TRANSFER BANK FEE , WIRE XFER#: "+paymentNumberString+
              		  ", AR PAYMENTRUN#: "+paymentRun.getPaymentRunNumber());
        		agent.setDatePaid(new Date(paymentRun.getTransactionDate().getTime()));
        		agent.setTotalPaid(paymentRun.getTotalWireFee());
        		// Blank batch run number keeps this fee payment apart from the run's customer
        		// receipts.
        		agent.setBatchRunNumber("");
        		
        		MakePaymentExecuter executer1 = new MakePaymentExecuter(agent, getAccount());
                String transactionNumber=(String)executer1.execute();
            }
         }

        //update payment run status,all items need in COMMITTED status
      	 boolean allItemCommited=true;
      	 // Any run item whose payment was not in arPaymentSet keeps its earlier status, which
      	 // holds the run open.
      	 Iterator paymentRunIter=paymentRun.getPaymentRunItems().iterator();
      	 while(paymentRunIter.hasNext()){
      		 ARPaymentRunItem arPmItem=(ARPaymentRunItem) paymentRunIter.next();
      		 if (!arPmItem.getStatus().equalsIgnoreCase("COMMITTED")){
      			allItemCommited=false;
      		 }
      	 }
      	 // The run becomes COMMITTED only when every item is committed; otherwise its status is
      	 // left as it was.
      	 if (allItemCommited){
      		paymentRun.setStatus("COMMITTED");
      	 }

      	// Written last, after all postings, so the saved run carries the item results and the fee
      	// AP number.
      	updateARPaymentRunPo(paymentRun);

        return paymentRun.getPaymentRunNumber();
      } catch (DBAccessException e) {
         // Keeps the DAO exception as the cause.
         throw new BizException(e,
                                "ACCOUNT_PAYMENT_RUN",
                                BIZReason.SAVE_TO_DB_ERROR);
      }
   }

   /**
    * Reads accounting settings through a fresh DAO; any DBAccessException becomes
    * FIND_ACCOUNTING_SETTINGS_ERROR.
    */
   private AccountingSettings getAccountingSettings() throws BizException {
      try {
         CompanySettingsDao dao =
            new CompanySettingsDao(getAccount());

         return dao.getAccountingSettingsPo();
      } catch (DBAccessException ex) {
         throw new BizException("ACCOUNT_SETTING",
                                BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
      }
   }

   private CompanyVO getCompanySettings() throws BizException {
      try {
         CompanySettingsDao dao =
            new CompanySettingsDao(getAccount());

         return dao.getCompanySettings();
      } catch (DBAccessException ex) {
         throw new BizException("COMPANY_SETTING",
                                BIZReason.FIND_COMPANY_SETTINGS_ERROR);
      }
   }

   /**
    * Loads the run by its number; a DBAccessException becomes FIND_AP_CHECK_RUN_ERROR.
    */
   private ARPaymentRun getARPaymentRun(String paymentRunNumber) throws BizException{
      try {
    	  AccountARPaymentRunDao accountPaymentDao=new AccountARPaymentRunDao(getAccount());
         return accountPaymentDao.getARPaymentRunPoByPk(paymentRunNumber);
      } catch (DBAccessException ex) {
         throw new BizException("ACCOUNT_PAYMENT_RUN",
                                BIZReason.FIND_AP_CHECK_RUN_ERROR);
      }
   }

   /**
    * Persists the run object through a new DAO; failures become SAVE_TO_DB_ERROR.
    */
   private void updateARPaymentRunPo(ARPaymentRun po) throws BizException {
      try {
         new AccountARPaymentRunDao(getAccount()).updateARPaymentRunPo(po);
      } catch (DBAccessException ex) {
         throw new BizException("ACCOUNT_PAYMENT_RUN",
                                BIZReason.SAVE_TO_DB_ERROR);
      }
   }

   /**
    * Looks up the current GL transaction number recorded for an AR invoice number.
    */
   private String getCurrentGLNumber(String arNumber) throws BizException {
      try {
         AccountGLDao dao = new AccountGLDao(getAccount());

         return dao.getCurrentTransactionNumber(arNumber);
      } catch (DBAccessException ex) {
         throw new BizException("ACCOUNT_TRANSACTION",
                                BIZReason.FIND_GENERAL_LEDGER_ERROR);
      }
   }
   
   /**
    * Looks up the current GL transaction number for a prepay number and item number pair.
    */
   private String getCurrentGLNumberbyARP(String arpNumber, String itemNumber) throws BizException {
       try {
          AccountGLDao dao = new AccountGLDao(getAccount());

          return dao.getCurrentTransactionNumber(arpNumber, itemNumber);
       } catch (DBAccessException ex) {
          throw new BizException("ACCOUNT_TRANSACTION",
                                 BIZReason.FIND_GENERAL_LEDGER_ERROR);
       }
    }

   /**
    * Returns the customer's name and address; the caller uses it without a null test.
    */
   private CustomerVendorAddressInfo getCustomerInfo(String customerId) throws BizException{
	   try{
		   AddressDao addressDao=new AddressDao(getAccount());
		   return addressDao.getCustomerVendorInfoPoById(customerId);  
	   }catch(DBAccessException e){
		   throw new BizException("ADDRESS",BIZReason.FIND_ADDRESS_ID_ERROR);
	   }
   }
   
   /**
    * Returns the payments for one customer within one run.
    */
   private List getPaymentInfoFromPaymentRunItem(String paymentRunNumber, String customerId) throws BizException{
 	   try{
   	       AccountARPaymentRunDao paymentArPaymentRunDao=new AccountARPaymentRunDao(getAccount()); 
   	       return paymentArPaymentRunDao.getPaymentInfoFromPaymentRunItem(paymentRunNumber,customerId);   						 
 	   }catch(DBAccessException e){
 		   throw new BizException("ACCOUNT_PAYMENT_RUN",BIZReason.FIND_PAYMENT_RUN_ERROR);
 	   }
    }
   
   /**
    * Returns the highest GL transaction number recorded for a check number.
    */
   private String getMaxTnNumber(String checkNumber) throws BizException {
      try {
         AccountGLDao dao = new AccountGLDao(getAccount());

         return dao.getMaxTransactionNumberByCheckNumber(checkNumber);
      } catch (DBAccessException ex) {
         throw new BizException("ACCOUNT_TRANSACTION",
                                BIZReason.FIND_GENERAL_LEDGER_ERROR);
      }
   }
   
   /**
    * Returns the lowest GL transaction number recorded for a check number.
    */
   private String getMinTnNumber(String checkNumber) throws BizException {
      try {
         AccountGLDao dao = new AccountGLDao(getAccount());

         return dao.getMinTransactionNumberByCheckNumber(checkNumber);
      } catch (DBAccessException ex) {
         throw new BizException("ACCOUNT_TRANSACTION",
                                BIZReason.FIND_GENERAL_LEDGER_ERROR);
      }
   }

   /**
    * Returns the customer ids found on the run's items.
    */
   private String[] findCustomerIdFromPaymentRunItem(String paymentRunNumber) throws BizException{
 	   try{
    	       AccountARPaymentRunDao paymentArPaymentRunDao=new AccountARPaymentRunDao(getAccount()); 
    	       return paymentArPaymentRunDao.findCustomerIdFromPaymentRunItem(paymentRunNumber);   						 
 	   }catch(DBAccessException e){
 		   throw new BizException("ACCOUNT_PAYMENT_RUN",BIZReason.FIND_PAYMENT_RUN_ERROR);
 	   }
    }
   
   /**
    * Reads the AR status of an invoice after its receipt is posted.
    */
   private String getInvoiceStatus(String arNumber) throws BizException{
 	  try{
 		  AccountARDao arDao=new AccountARDao(getAccount());
 		  return arDao.getArStatus(arNumber);
 	  }catch(DBAccessException e){
 		  throw new BizException("INVOICE",BIZReason.FIND_INVOICE_ERROR);  
 	  }
   }
   
   /**
    * Reads the status of one prepay item after its receipt is posted.
    */
   private String getARPItemStatus(String arpNumber, String itemNumber) throws BizException{
 	  try{
 		 AccountARPrepayDao arpItemDao=new AccountARPrepayDao(getAccount());
 		 return arpItemDao.getArPrepayItemStatus(arpNumber, itemNumber);
 	  }catch(DBAccessException e){
 		 throw new BizException("ACCOUNT_RECEIVABLE_PREPAY",BIZReason.FIND_ARP_ITEM_ERROR); 
 	  }
   }
   
}
