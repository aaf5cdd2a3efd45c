/*
 * Holds title, name and img strings.
 */
package com.jaldenia.VO;

public class S_HealthAd extends BaseVO {

    public String title;
    public String name;
    public String img;
}
