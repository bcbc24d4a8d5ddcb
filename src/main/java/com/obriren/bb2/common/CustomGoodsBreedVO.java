package com.obriren.bb2.common;

import java.io.Serializable;

public class CustomGoodsBreedVO extends VO implements Serializable {
}
