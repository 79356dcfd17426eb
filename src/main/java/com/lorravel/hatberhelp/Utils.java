/*
 * Static helpers shared by the app's screens: dp to pixel conversion, reading an asset file as
 * text, and reading a JSON entry out of a zip in the app's external files directory.
 * parseClassName takes the leading number from a class label, and containsIgnoreCase does a
 * substring test that ignores case.
 */
package com.lorravel.hatberhelp;

import android.content.Context;

import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.IOException;
import java.io.InputStream;

public class Utils {

    /**
     * The product is truncated: 10 dp at density 1.5 gives 15, and 1 dp at the same density gives
     * 1.
     */
    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static String loadDataFromAssets(Context context, String fileName){
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);

            // The buffer is sized by available() and filled by one read call, and the bytes are
            // decoded with the platform default charset.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer);

        } catch (IOException ex) {
            // On failure this returns null, while getJsonStringFromZip returns an empty string.
            return null;
        }


        return json;
    }

    public static String getJsonStringFromZip(Context context, String fileName){
        String json = "";
        try {
            // For fileName "algebra" this opens <external files dir>/algebra.zip and reads the
            // entry algebra.json from its root.
            String mainPath = context.getExternalFilesDir(null).getAbsolutePath()+"/" + fileName + ".zip";
            String path = fileName + ".json";
            ZipResourceFile zipFile = new ZipResourceFile(mainPath);
            InputStream is = zipFile.getInputStream(path);
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return json;
    }
    /**
     * "7 class" gives 7 and "ab cd" gives -1, but text without a space throws
     * StringIndexOutOfBoundsException, because substring then receives -1.
     */
    public static int parseClassName(String className){
        int separateIndex = className.indexOf(" ");
        String numbers = className.substring(0, separateIndex);

        try {
            return Integer.parseInt(numbers);
        } catch (NumberFormatException e) {
            return -1;
        }
    }


    /**
     * Scans start positions from the last possible one down to 0 and runs the full case-blind
     * compare only where the first character matches in either case. For "Algebra" and "GEB",
     * positions 4 and 3 are skipped and position 2 matches. An empty search string returns true,
     * and a search string longer than str returns false.
     */
    public static boolean containsIgnoreCase(String str, String searchStr) {

        int len = searchStr.length();
        if (len == 0) {
            return true;
        }

        char firstLo = Character.toLowerCase(searchStr.charAt(0));
        char firstUp = Character.toUpperCase(searchStr.charAt(0));

        for (int i = str.length() - len; i >= 0; i--) {

            char ch = str.charAt(i);
            if (ch != firstLo && ch != firstUp) {
                continue;
            }

            if (str.regionMatches(true, i, searchStr, 0, len)) {
                return true;
            }
        }

        return false;
    }

}
