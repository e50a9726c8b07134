/*
 * Process-wide singleton that forwards onClear to one delegate that can be replaced. The holder
 * class creates the instance on the first getInstance call.
 */
package tv.rr.app.ugc.local;

public class DaoSessionClearListener implements ClearListener {

    private static class Holder {
        private static final DaoSessionClearListener instance = new DaoSessionClearListener();
    }

    public static DaoSessionClearListener getInstance() {
        return Holder.instance;
    }

    private ClearListener clearListener;

    @Override
    public void onClear() {
        // With no delegate set, onClear does nothing.
        if (clearListener != null) {
            clearListener.onClear();
        }
    }

    /**
     * Replaces any earlier delegate; passing null turns forwarding off.
     */
    public void setClearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }
}
