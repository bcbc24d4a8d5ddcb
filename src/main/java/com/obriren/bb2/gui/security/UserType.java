/*
 * Wraps a user type code, given as an Integer or a Byte, so that toString gives its localized
 * customer, employee or unknown label; a null argument fails on unboxing.
 */
package com.obriren.bb2.gui.security;

public class UserType
{
    private int type;
    
    public UserType(Integer status)
    {
        type = status;
    }
    
    public UserType(Byte status)
    {
        type = status;
    }
    
    public void setType(Integer type)
    {
        this.type = type;
    }
    
    public int getType()
    {
        return type;
    }
    
    public String toString()
    {
        return SecurityUtil.getUserTypeString(type);
    }
}
