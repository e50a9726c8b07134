/*
 * Computes MD5 digests as hex strings from a file's contents, a string or a byte array. Any
 * failure is logged and yields "" instead of throwing.
 */
package tv.rr.app.ugc.utils;

import java.io.FileInputStream;
import java.security.MessageDigest;

public class MD5Utils {

    public static String getFileMd5(String filePath) {
        if (filePath == null || filePath.length() == 0) {
            return "";
        }
        String md5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Reads the file in 4096-byte blocks so it is never held in memory whole. The loop
            // ends when read returns -1 at end of file.
            byte[] b = new byte[4096];
            FileInputStream fis = new FileInputStream(filePath);
            int len;
            while ((len = fis.read(b, 0, b.length)) > 0) {
                md.update(b, 0, len);
            }
            fis.close();
            // On any exception, including a missing file, the error is logged and md5 stays "".
            md5 = HexUtils.toHexString(md.digest());
        } catch (Exception e) {
            LogUtils.e("getFileMd5", e);
        }
        return md5;
    }

    public static String getMd5(String stringSource) {
        if (stringSource == null || stringSource.length() == 0) {
            return "";
        }
        // getBytes() uses the platform default charset, so non-ASCII text hashes according to that
        // charset.
        return getMd5(stringSource.getBytes());
    }

    /**
     * Any exception, such as a null array, is logged and "" is returned.
     */
    public static String getMd5(byte[] byteSource) {
        String md5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(byteSource);
            md5 = HexUtils.toHexString(md.digest());
        } catch (Exception e) {
            LogUtils.e("getMd5", e);
        }
        return md5;
    }
}
