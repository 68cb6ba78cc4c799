/*
 * Reports whether a string is an email address by delegating to Commons Validator's shared
 * EmailValidator instance.
 */
package com.ibm.stringutils;

import org.apache.commons.validator.EmailValidator;

public class EmailUtils {

    public static boolean isEmail(String candidate) {
        return EmailValidator.getInstance().isValid(candidate);
    }

}
