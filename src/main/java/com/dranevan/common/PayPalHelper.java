/*
 * Holds two PayPal hosted-button donation URLs as static strings that other code reads directly.
 */
package com.dranevan.common;

public class PayPalHelper {
    /**
     * Unlike the Bible link, this one presets the donation amount to 20 in its query.
     */
    public static String sabbathSchoolDonationLink = "https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=SABBATH_SCHOOL_BUTTON_ID&&amount=20";
    public static String bibleDonationLink = "https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=BIBLE_BUTTON_ID";
}
