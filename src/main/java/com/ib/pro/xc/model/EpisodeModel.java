/*
 * Episode fields; the series player builds its stream URL from id and container_extension.
 */
package com.ib.pro.xc.model;

public class EpisodeModel {

    public String id, title, container_extension;
}
