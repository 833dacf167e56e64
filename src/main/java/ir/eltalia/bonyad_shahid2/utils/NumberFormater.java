package ir.eltalia.bonyad_shahid2.utils;

public class NumberFormater {

    /**
     * Turns the digits 0-9 into Persian digits and leaves every other character as it is.
     */
    public static String convertToPersianNumbers(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray())
            sb.append(c >= '0' && c <= '9' ? (char) ('۰' + (c - '0')) : c);
        return sb.toString();
    }
}
