package com.obriren.bb2.biz;

public class CommonUtil {
}
