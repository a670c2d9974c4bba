/*
 * Constants holding web page addresses. The contact and profile pages are built by appending paths
 * to WEB_AREEYA.
 */
package com.valrorel.areeya.custom;

public class Service {

    public static final String WEB_AREEYA = "https://www.property.example";
    public static final String WEB_CONTACT = WEB_AREEYA + "/contact-us.php";
    public static final String WEB_ABOUTME = WEB_AREEYA + "/company-profile.php";
    public static final String WEB_REPORT_PROBLEM = "http://testflight.studio.example/?page_id=683";
}
