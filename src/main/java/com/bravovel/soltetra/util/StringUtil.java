package com.bravovel.soltetra.util;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public class StringUtil
{
    /**
     * Unescapes any Java literals found in the {@code String}. For example, it
     * will turn a sequence of {@code '\'} and {@code 'n'} into a newline
     * character, unless the {@code '\'} is preceded by another {@code '\'}.
     *
     * @param input the {@code String} to unescape, may be null
     * @return a new unescaped {@code String}, {@code null} if null string input
     */
    public static String unescapeJava(String input)
    {
        if (input == null)
        {
            return null;
        }
        try
        {
            // The output is never longer than the input, so this capacity avoids resizing.
            StringWriter writer = new StringWriter(input.length());
            unescapeJava(writer, input);
            return writer.toString();
        } catch (IOException ioe)
        {
            // this should never ever happen while writing to a StringWriter
            throw new RuntimeException(ioe);
        }
    }

    /**
     * <p/>
     * Unescapes any Java literals found in the {@code String} to a
     * {@code Writer}.</p> <p/>
     * <p/>
     * For example, it will turn a sequence of {@code '\'} and
     * {@code 'n'} into a newline character, unless the {@code '\'} is
     * preceded by another {@code '\'}.</p> <p/>
     *
     * @param out the {@code Writer} used to output unescaped characters
     * @param str the {@code String} to unescape, may be null
     * @throws IllegalArgumentException if the Writer is {@code null}
     * @throws IOException              if error occurs on underlying Writer
     */
    public static void unescapeJava(Writer out, String str) throws IOException
    {
        if (out == null)
        {
            throw new IllegalArgumentException("The Writer must not be null");
        }
        if (str == null)
        {
            return;
        }
        int sz = str.length();
        StringBuilder unicode = new StringBuilder(4);
        boolean hadSlash = false;
        boolean inUnicode = false;
        for (int i = 0; i < sz; i++)
        {
            char ch = str.charAt(i);
            if (inUnicode)
            {
                // if in unicode, then we're reading unicode
                // values in somehow
                unicode.append(ch);
                if (unicode.length() == 4)
                {
                    // unicode now contains the four hex digits
                    // which represents our unicode character
                    try
                    {
                        int value = Integer.parseInt(unicode.toString(), 16);
                        out.write((char) value);
                        unicode.setLength(0);
                        inUnicode = false;
                        hadSlash = false;
                    } catch (NumberFormatException nfe)
                    {
                        throw new RuntimeException("Unable to parse unicode value: " + unicode, nfe);
                    }
                }
                continue;
            }
            if (hadSlash)
            {
                hadSlash = false;
                switch (ch)
                {
                    case '\\':
                        out.write('\\');
                        break;
                    case '\'':
                        out.write('\'');
                        break;
                    case '\"':
                        out.write('"');
                        break;
                    case 'r':
                        out.write('\r');
                        break;
                    case 'f':
                        out.write('\f');
                        break;
                    case 't':
                        out.write('\t');
                        break;
                    case 'n':
                        out.write('\n');
                        break;
                    case 'b':
                        out.write('\b');
                        break;
                    case 'u':
                    {
                        // uh-oh, we're in unicode country....
                        inUnicode = true;
                        break;
                    }
                    // An unknown escape drops the backslash: "\q" gives "q", and "\0" gives "0"
                    // because octal escapes are not handled.
                    default:
                        out.write(ch);
                        break;
                }
                continue;
            }
            else if (ch == '\\')
            {
                // The backslash itself is not written; the next character decides what it becomes.
                hadSlash = true;
                continue;
            }
            out.write(ch);
        }
        if (hadSlash)
        {
            // then we're in the weird case of a \ at the end of the
            // string, let's output it anyway.
            out.write('\\');
        }
    }


    /**
     * True when at most 20% of characters fall outside printable ASCII, newline, tab and carriage
     * return. text must be non-null and non-empty. Integer division truncates: 9 of 43 is 20.9%
     * but gives 20 and passes; 3 of 14 gives 21 and fails. Counting is per UTF-16 unit, so a
     * character outside the BMP counts twice.
     */
    public static boolean isEnglish20Percents (String text) {
        int countOfSymbols = 0;
        for (int i = 0; i < text.length(); i++) {

            if (!isEnglishOrSymbolMultiline(text.charAt(i))) {
                countOfSymbols ++;
            }
        }
        return ((countOfSymbols*100) / text.length()) <= 20;
    }

    private static boolean isEnglishOrSymbolMultiline(char c) {
        // 32 to 126 is printable ASCII, space through tilde.
        return (c >= 32 && c <= 126) || c=='\n' || c == '\t' || c == '\r';
    }
}
