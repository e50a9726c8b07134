// Stand-in for the Aliyun short-video SDK's AliyunImportCreator: makes importers.
package com.aliyun.qupai.import_core;

import android.content.Context;

public class AliyunImportCreator {
    /**
     * Each call gives a new, empty importer.
     */
    public static AliyunIImport getImportInstance(Context context) {
        return new VideoImporter(context);
    }
}
