/*
 * Hands out one lazily created instance through a nested holder class, whose static field is set
 * the first time getInstance reaches it. getUploadContent has an empty body.
 */
package tv.rr.app.ugc.function.my.product.upload;

public class UploadHelper {
    private UploadHelper() {
    }

    public static UploadHelper getInstance() {
        return UploadHeleperIntanse.intanse;
    }

    public void getUploadContent() {

    }

    private static class UploadHeleperIntanse {
        private static UploadHelper intanse = new UploadHelper();
    }
}
