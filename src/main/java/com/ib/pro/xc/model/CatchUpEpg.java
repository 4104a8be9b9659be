package com.ib.pro.xc.model;

/**
 * One programme; start and end as the XC server gives them, "yyyy-MM-dd HH:mm:ss".
 */
public class CatchUpEpg {

    /**
     * title arrives base64-encoded and is decoded in place after loading.
     */
    public String title, start, end;
}
