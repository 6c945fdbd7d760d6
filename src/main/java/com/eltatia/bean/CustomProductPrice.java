package com.eltatia.bean;

/**
 * Result of GeneralDao.getCustomPriceData. No caller reads a field of it yet.
 */
public class CustomProductPrice {

}
