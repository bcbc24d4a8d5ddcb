package com.obriren.bb2.common;

import java.io.Serializable;

public class CustomAssetVO extends VO implements Serializable {
}
