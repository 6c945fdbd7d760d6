package com.eltatia.bean;

/**
 * Stage held by an ActivityWorkFlow node. Callers only test it for null.
 */
public class ClientStageBean {

}
