// Stand-in for the platform's event builder (the platform is not part of this project).
package z9.db;

import org.joda.time.DateTime;

import z9.om.cred.Cred;
import z9.om.dev.Dev;
import z9.om.evt.Evt;
import z9.om.evt.EvtCode;
import z9.om.evt.EvtCodeAndSubCode;
import z9.om.evt.EvtCredRef;

/** Builds an {@link Evt}; {@link DbFacade#saveEvt} saves it. */
public class EvtBuilder {
    private final Evt evt = new Evt();

    public EvtBuilder(EvtCode evtCode) {
        evt.setEvtCode(evtCode);
    }

    public EvtBuilder(EvtCodeAndSubCode evtCodeAndSubCode) {
        evt.setEvtCode(evtCodeAndSubCode.evtCode);
        evt.setEvtSubCode(evtCodeAndSubCode.evtSubCode);
    }

    /** The device of the event; the event also takes the device's account. */
    public EvtBuilder dev(Dev dev) {
        evt.setDev(dev);
        evt.setAccount(dev == null ? null : dev.getAccount());
        return this;
    }

    public EvtBuilder credAndCredHolder(Cred cred) {
        evt.setCred(cred);
        evt.setCredHolder(cred == null ? null : cred.getCredHolder());
        return this;
    }

    public EvtBuilder evtCredRef(EvtCredRef evtCredRef) {
        evt.setEvtCredRef(evtCredRef);
        return this;
    }

    public EvtBuilder data(String data) {
        evt.setData(data);
        return this;
    }

    public EvtBuilder externalEvtCodeId(String externalEvtCodeId) {
        evt.setExternalEvtCodeId(externalEvtCodeId);
        return this;
    }

    public EvtBuilder externalEvtCodeText(String externalEvtCodeText) {
        evt.setExternalEvtCodeText(externalEvtCodeText);
        return this;
    }

    /** When the hardware says the event happened. */
    public EvtBuilder hwDateTime(DateTime hwDateTime) {
        evt.setHwDate(hwDateTime == null ? null : hwDateTime.toDate());
        return this;
    }

    public Evt getEvt() {
        return evt;
    }
}
