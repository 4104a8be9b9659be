/*
 * A channel's display name and numeric stream id.
 */
package com.ib.pro.parent.parentmodel;

public class EPGChannel {

    public String name;
    public int stream_id;
}
