/*
 * Pins the string checks the login and bind-phone screens use: phone numbers must be exactly
 * eleven digits, start with 1 and have a second digit from 3 to 9, while blank and empty differ on
 * whitespace.
 */
package com.dorlatra.banliao.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The checks the login and bind-phone screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilsTest {

    @Test
    public void phoneNumberIsElevenDigitsStartingWith1ThenThreeToNine() {
        assertTrue(StringUtils.isPhoneNumber("13800138000"));
        assertTrue(StringUtils.isPhoneNumber("19912345678"));
        // Fails on its second digit 2; the next two fail at ten and twelve digits, and the spaced
        // form fails although it has eleven digits.
        assertFalse(StringUtils.isPhoneNumber("12800138000"));
        assertFalse(StringUtils.isPhoneNumber("1380013800"));
        assertFalse(StringUtils.isPhoneNumber("138001380001"));
        assertFalse(StringUtils.isPhoneNumber("138 0013 800"));
        // null is rejected rather than throwing.
        assertFalse(StringUtils.isPhoneNumber(null));
    }

    @Test
    public void blankIgnoresWhitespaceButEmptyDoesNot() {
        assertTrue(StringUtils.isBlank(null));
        assertTrue(StringUtils.isBlank(" \t\n"));
        assertFalse(StringUtils.isBlank(" a "));
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        // A lone space is blank but not empty.
        assertFalse(StringUtils.isEmpty(" "));
    }
}
