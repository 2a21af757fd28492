package dw.system;

import com.dralelor.core.script.capi.adapter.Adapter2;
import com.dralelor.core.script.capi.adapter.SimpleAdapterFactory;

/**
 * The status of a call that a script made: OK, or an error with its message.
 */
public class Status extends Adapter2<com.dralelor.beehive.core.capi.common.Status, Status.Factory> {

    /**
     * Private, so instances come only from Factory.ctor.
     */
    private Status(Status.Factory factory, com.dralelor.beehive.core.capi.common.Status internal) {
        super(factory, internal);
    }

    /**
     * Returns true if the status is an error.
     *
     * @return true if the status is an error.
     */
    public boolean isError() {
        return this.impl.isError();
    }

    /**
     * Returns the message of the status.
     *
     * @return the message, null for an OK status.
     */
    public String getMessage() {
        return this.impl.getMessage();
    }

    public static class Factory extends SimpleAdapterFactory<Status, com.dralelor.beehive.core.capi.common.Status> {
        public Status ctor(com.dralelor.beehive.core.capi.common.Status internal) {
            return new Status(this, internal);
        }

        public Status createOKStatus() {
            // An OK status is the host status made with no arguments.
            return wrap(new com.dralelor.beehive.core.capi.common.Status());
        }

        public Status createERRORStatus(String message) {
            // The code is always "ERROR"; the message goes to the host status exactly as passed.
            return wrap(new com.dralelor.beehive.core.capi.common.Status("ERROR", message));
        }
    }
}
