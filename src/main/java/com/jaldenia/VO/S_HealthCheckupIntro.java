/*
 * Holds an int status plus title, person, msg, intro and specials strings.
 */
package com.jaldenia.VO;

public class S_HealthCheckupIntro extends BaseVO {

    public String title;
    public String person;
    public String msg;
    public int status;
    public String intro;
    public String specials;
}
