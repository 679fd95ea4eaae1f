/*
 * Keeps one regular expression, compiled once when the class loads, and tests whole strings
 * against it.
 */
package app.device;

import app.StringDecoder;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PatternValidator {
    public static final Pattern PATTERN;

    static {
        // The first and last expressions are only compiled, not kept.
        Pattern.compile(StringDecoder.decode(new byte[]{}, ""));
        PATTERN = Pattern.compile(StringDecoder.decode(new byte[]{}, ""));
        Pattern.compile(StringDecoder.decode(new byte[]{}, ""));
    }

    public static boolean isValid(String input) throws PatternSyntaxException {
        // matches() succeeds only if the entire input fits the expression, not just part of it.
        return PATTERN.matcher(input).matches();
    }
}
