/*
 * Checked exception thrown by the server that carries, besides a message or a cause, a Reason code
 * and an optional parameter object. Each constructor combines an optional cause or message with an
 * optional reason and parameter. When a constructor gets no reason, it leaves UNKNOWN_EXCEPTION,
 * and when it gets no parameter, it leaves null.
 */
package com.obriren.bb2.common;

/**
 * This exception is used by Server.
 */
public class BB2ServerException extends Exception {
    
    /**
     * Shared default reason, kept by every constructor that takes no Reason.
     */
    public static final Reason UNKNOWN_EXCEPTION = new Reason("UNKNOWN_EXCEPTION");
    
    private Reason reason = UNKNOWN_EXCEPTION;
    
    /**
     * Free-form extra detail for the handler; it is the only field that can change after
     * construction, through setParameter.
     */
    private Object parameter = null;

    public BB2ServerException(Exception source) {
        super(source);
    }
    
    public BB2ServerException(Exception source, Object parameter) {
        super(source);
        this.parameter = parameter;
    }
    
    public BB2ServerException(String str) {
        super(str);
    }
    
    public BB2ServerException(String str, Object parameter) {
        super(str);
        this.parameter = parameter;
    }
    
    public BB2ServerException(Exception source, Reason reason) {
        super(source);
        this.reason = reason;
    }
    
    public BB2ServerException(Exception source, Reason reason, Object parameter) {
        super(source);
        this.reason = reason;
        this.parameter = parameter;
    }
    
    /**
     * Has no message and no cause, so getMessage returns null and the reason is the only
     * description.
     */
    public BB2ServerException(Reason reason) {
        this.reason = reason;
    }
    
    
    public BB2ServerException(Reason reason, Object parameter) {
        this.reason = reason;
        this.parameter = parameter;
    }


    public BB2ServerException(String str, Reason reason) {
        super(str);
        this.reason = reason;
    }
    
    public BB2ServerException(String str, Reason reason, Object parameter) {
        super(str);
        this.reason = reason;
        this.parameter = parameter;
    }
    

    public Reason getReason() {
        return reason;
    }

    public Object getParameter() {
        return parameter;
    }
    
    public void setParameter(Object parameter) {
    	this.parameter = parameter;
    }
	
}
