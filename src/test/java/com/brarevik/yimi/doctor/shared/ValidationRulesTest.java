package com.brarevik.yimi.doctor.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;

import org.junit.Test;

import unnamed.DateUtil;
import unnamed.InputValidator;

/** The input rules of the login, register, security and pay-password forms, and the date display. */
public class ValidationRulesTest {

    @Test
    public void phoneEmailPasswordAndUserName() {
        assertTrue(InputValidator.isValidPhone("13800000001"));
        assertFalse(InputValidator.isValidPhone("23800000001"));
        assertFalse(InputValidator.isMobile("1380000000"));
        assertTrue(InputValidator.isEmail("doctor01@example.com"));
        assertFalse(InputValidator.isValidEmail("doctor01@example"));
        assertFalse(InputValidator.isEmail("doctor01example.com"));
        assertTrue(InputValidator.isValidPassword("abc123"));
        assertFalse(InputValidator.isValidPassword("abc 123"));
        assertFalse(InputValidator.isValidPassword(""));
        assertTrue(InputValidator.isValidUserName("doctor_01"));
        assertFalse(InputValidator.isValidUserName("doctor-01"));
    }

    @Test
    public void digitCodesOfAGivenLength() {
        assertTrue(InputValidator.isValidLength("6222020200112233445", 19));
        assertFalse(InputValidator.isValidLength("622202020011223344", 19));
        assertTrue(InputValidator.hasLength("123456", 6));
        assertFalse(InputValidator.isValidCode("12345a", 6));
        assertFalse(InputValidator.isDigitsOfLength("1234567", 6));
    }

    @Test
    public void idNumberAndCardMask() throws ParseException {
        assertEquals("", InputValidator.validateIdNumber("11010519491231002X"));
        assertEquals("", InputValidator.validateIdNumber("110105491231002"));
        assertFalse(InputValidator.validateIdNumber("110105194912310021").isEmpty());
        assertFalse(InputValidator.validateIdNumber("12345").isEmpty());
        try {
            InputValidator.validateIdNumber("110105194913310021");
            throw new AssertionError("month 13 must not parse");
        } catch (ParseException expected) {
        }
        assertEquals("6222************3445", InputValidator.maskCardNumber("62220202001122333445", 4, 16));
        assertEquals("62**", InputValidator.formatCardNumber("6222", 2, 16));
        assertEquals("", InputValidator.maskCardNumber("", 4, 16));
    }

    @Test
    public void serverTimesAreShownInThePatternAsked() throws ParseException {
        assertEquals("2024-03-05 08:09", DateUtil.formatDate("2024-03-05 08:09:10", "yyyy-MM-dd HH:mm"));
        assertEquals("2024-03-05", DateUtil.formatDate("2024-03-05 08:09"));
        assertEquals("03月05日", DateUtil.format("2024-03-05", "MM月dd日"));
        try {
            DateUtil.formatDate("yesterday", "yyyy-MM-dd");
            throw new AssertionError("text that is no date must throw");
        } catch (ParseException expected) {
        }
    }
}
