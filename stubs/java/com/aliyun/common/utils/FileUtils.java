// Stand-in for the Aliyun short-video SDK's FileUtils: the temporary folder.
package com.aliyun.common.utils;

public class FileUtils {
    public static String getTempDirectoryPath() {
        return System.getProperty("java.io.tmpdir");
    }
}
