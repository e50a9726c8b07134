/*
 * Pushes import event 9002 with no payload on the logger found for VideoImporter's class name, and
 * does nothing when none is found.
 */
package com.aliyun.qupai.import_core;

import com.aliyun.log.core.AliyunLogger;
import com.aliyun.log.core.f;

class ImportStartLogTask implements Runnable {
    final VideoImporter importer;

    ImportStartLogTask(VideoImporter importer) {
        this.importer = importer;
    }

    @Override
    public void run() {
        AliyunLogger aliyunLogger = f.b(VideoImporter.class.getName());
        if (aliyunLogger != null) {
            aliyunLogger.pushLog(null, "debug", "svideo_pro", "import", 9002);
        }
    }
}
