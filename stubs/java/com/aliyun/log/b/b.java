// Stand-in for the Aliyun short-video SDK's file checksum helper (class b): the CRC64 of a file as text.
package com.aliyun.log.b;

import com.aliyun.log.checksum.Crc64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class b {
    /**
     * @return the unsigned CRC64 in decimal, or "0" when the file can't be read
     */
    public static String a(String path) {
        Crc64 crc = new Crc64();
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(path)) {
            int len;
            while ((len = in.read(buffer)) > 0) {
                crc.update(buffer, 0, len);
            }
        } catch (IOException e) {
            return "0";
        }
        return Long.toUnsignedString(crc.getValue());
    }
}
