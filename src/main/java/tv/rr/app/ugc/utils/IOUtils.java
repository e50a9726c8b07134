/*
 * Closes a Closeable when it isn't null, logging an IOException from close instead of throwing it,
 * so it can be called from finally blocks.
 */
package tv.rr.app.ugc.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO 工具
 */
public class IOUtils {

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtils.e("close", e);
            }
        }
    }
}
