/*
 * Pushes import event 9003 with no payload on the logger found for VideoImporter's class name,
 * then calls updateRequestID on that same logger, and skips both when none is found.
 */
package com.aliyun.qupai.import_core;

import com.aliyun.log.core.AliyunLogger;
import com.aliyun.log.core.f;

class ImportEndLogTask implements Runnable {
    final VideoImporter importer;

    ImportEndLogTask(VideoImporter importer) {
        this.importer = importer;
    }

    @Override
    public void run() {
        AliyunLogger aliyunLogger = f.b(VideoImporter.class.getName());
        if (aliyunLogger != null) {
            aliyunLogger.pushLog(null, "debug", "svideo_pro", "import", 9003);
            aliyunLogger.updateRequestID();
        }
    }
}
