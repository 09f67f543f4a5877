/*
 * Plain data holder for one city row, read by the city list adapter.
 */
package com.belsatra.common.model.jentity;

public class CityEntity {
    public String pinyin;
    public String sortLetter;
    public int regionid;
    public String regionname;
    public int parentid;
}
